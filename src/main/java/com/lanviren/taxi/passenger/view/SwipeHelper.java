package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import sa.com.rodud.client.R;
import views.TextViewRef;

/**
 * The helper text under the cards list that tells how to swipe a card; it also lets the rows of
 * the list be swiped aside, telling each row's swipe listener.
 */
public final class SwipeHelper extends TextViewRef<TextView> {
    public SwipeHelper(Activity activity) {
        super(activity, R.id.cards_swipe_helper);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {
            @Override
            public int getSwipeDirs(RecyclerView list, RecyclerView.ViewHolder holder) {
                return row(holder).swipeListener == null ? 0 : super.getSwipeDirs(list, holder);
            }

            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                row(holder).swipeListener.run();
            }
        }).attachToRecyclerView(activity.findViewById(R.id.cards_recycler));
    }

    private static PassengerCreditCardsActivity.CardsAdapter.CardViewHolder row(RecyclerView.ViewHolder holder) {
        return (PassengerCreditCardsActivity.CardsAdapter.CardViewHolder) holder;
    }
}
