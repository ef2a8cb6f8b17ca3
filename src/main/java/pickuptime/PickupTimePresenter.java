/*
 * Lets the user pick a pickup time between now and the configured number of days ahead, starting
 * from the draft's time or now. Book stores the picked time in the draft and reset clears it, and
 * both close the screen with RESULT_OK.
 */
package pickuptime;

import android.app.Activity;
import android.content.Context;

import java.util.TimeZone;

import app.AppComponents;
import order.OrderDraft;
import sa.com.rodud.client.R;
import screen.Presenter;
import slot.TimePickerSlot;

/**
 * Pickup time: from now to the set number of days ahead, stored in the order; reset is now.
 */
public class PickupTimePresenter extends Presenter<PickupTimeView> {
    private final Context context;
    private final OrderDraft draft;

    public PickupTimePresenter(AppComponents components) {
        context = components.context;
        draft = components.order;
    }

    @Override
    protected void onAttach(PickupTimeView view) {
        long now = System.currentTimeMillis();
        int days = context.getResources().getInteger(R.integer.pickup_time_days_ahead);
        TimePickerSlot picker = view.getWheelTimePicker();
        // Each day is 86,400,000 ms, and the long literal keeps the product in long arithmetic;
        // for 7 days the end is now plus 604,800,000 ms.
        picker.setRange(now, now + days * 86_400_000L);
        picker.setValue(draft.pickupTime == null ? now : draft.pickupTime);
        view.getLocalTimeHint().setValue(context.getString(R.string.pickup_time_local_hint,
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)));
        view.getBookButton().setClickListener(() -> {
            draft.pickupTime = picker.getValue();
            childManager.close(Activity.RESULT_OK, null);
        });
        view.getResetButton().setClickListener(() -> {
            // A null pickup time means now.
            draft.pickupTime = null;
            childManager.close(Activity.RESULT_OK, null);
        });
    }
}
