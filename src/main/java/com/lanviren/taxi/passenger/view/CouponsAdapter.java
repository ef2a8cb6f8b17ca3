/*
 * Configures ListRef with a vertical orientation, the given factory for item views and the spacing
 * decoration between the coupon cards.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapterFactory;
import lists.ListRef;

/**
 * The coupons list of the promos screen: coupon cards one below the other.
 */
public final class CouponsAdapter extends ListRef<Object> {
    public CouponsAdapter(Activity activity, int id, ItemAdapterFactory factory, RecyclerView.ItemDecoration spacing) {
        super(activity, id, factory, RecyclerView.VERTICAL, false, spacing);
    }
}
