/*
 * Edits the draft's entrance and comment through local copies, so nothing reaches the draft unless
 * submit is pressed.
 */
package pickupdetails;

import android.app.Activity;

import app.AppComponents;
import order.OrderDraft;
import screen.Presenter;

/**
 * Pickup details: the order's entrance and comment, stored in the order on submit.
 */
public class PickupDetailsPresenter extends Presenter<PickupDetailsView> {
    private final OrderDraft draft;
    private String entrance;
    private String comment;

    public PickupDetailsPresenter(AppComponents components) {
        draft = components.order;
    }

    @Override
    protected void onAttach(PickupDetailsView view) {
        // The fields start from the draft's current values.
        entrance = draft.entrance;
        comment = draft.comment;
        view.getEntranceField().setValue(entrance);
        view.getCommentField().setValue(comment);
        // Each edit updates only the local copy; leaving without submit keeps the draft as it was.
        view.getEntranceField().setValueListener(value -> entrance = value);
        view.getCommentField().setValueListener(value -> comment = value);
        view.getSubmitButton().setClickListener(() -> {
            draft.entrance = entrance;
            draft.comment = comment;
            // Writes both values and closes with RESULT_OK.
            childManager.close(Activity.RESULT_OK, null);
        });
    }
}
