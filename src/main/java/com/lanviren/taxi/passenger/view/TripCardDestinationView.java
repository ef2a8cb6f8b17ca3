/*
 * Text ref for a trip card's destination address whose visibility also drives its enclosing
 * destination view.
 */
package com.lanviren.taxi.passenger.view;

import android.view.View;
import android.widget.TextView;

import views.TextViewRef;
import sa.com.rodud.client.R;
import viewutil.ViewVisibility;

public final class TripCardDestinationView extends TextViewRef<TextView> {

    public final View destinationAddressView;

    public TripCardDestinationView(View rootView, int id) {
        super(rootView, id);

        destinationAddressView = rootView.findViewById(R.id.trip_card_destination_address);
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(view, visible);
        ViewVisibility.setVisible(destinationAddressView, visible);
    }
}
