/*
 * Starts account deletion. A click on delete marks the screen busy and sends the account's phone
 * to the server. Once the server answers, it clears busy and opens the confirmation screen.
 * setBusy is the only switch for the progress view and both buttons.
 */
package deletion;

import android.app.Activity;

import com.lanviren.taxi.passenger.view.PassengerProfileDeletionConfirmationActivity;

import app.AppComponents;
import screen.Presenter;
import server.Callback;

/**
 * Asks the server to start deleting the account, then opens the confirmation by code; cancel
 * closes the screen.
 */
public class ProfileDeletionPresenter extends Presenter<ProfileDeletionView> {
    private final AppComponents components;

    public ProfileDeletionPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(ProfileDeletionView view) {
        view.getCancelButton().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        view.getDeleteButton().setClickListener(() -> {
            // Both buttons are disabled while the request runs, so the request cannot be sent
            // twice and the screen cannot be cancelled midway.
            setBusy(true);
            components.server.requestAccountDeletion(components.account.getPhone(), new Callback<Void>() {
                @Override
                public void onResult(Void value) {
                    setBusy(false);
                    childManager.open(PassengerProfileDeletionConfirmationActivity.class, null);
                }

                @Override
                public void onError(String message) {
                    // The error message is dropped; the user can only try again.
                    setBusy(false);
                }
            });
        });
    }

    private void setBusy(boolean busy) {
        view.getProgress().setVisible(busy);
        view.getDeleteButton().setEnabled(!busy);
        view.getCancelButton().setEnabled(!busy);
    }
}
