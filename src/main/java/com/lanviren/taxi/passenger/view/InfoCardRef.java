package com.lanviren.taxi.passenger.view;

public class InfoCardRef extends widget.ViewRef<android.view.View> implements model.InfoCardSlot { public InfoCardRef(android.app.Activity a, int id) { super(a, id); } }
