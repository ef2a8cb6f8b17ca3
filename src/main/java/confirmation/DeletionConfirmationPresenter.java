/*
 * Shows the code-sent message for the account's phone. The confirm button is enabled only while
 * the typed code is not empty, and a confirm sends the phone and the code to the server. On
 * success the account is signed out and the app restarts at the auth screen; on error the message
 * is shown on the code field.
 */
package confirmation;

import com.lanviren.taxi.passenger.view.PassengerAuthActivity;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;

/**
 * The code the server sent confirms deleting the account; then the user is signed out and back
 * at sign-in.
 */
public class DeletionConfirmationPresenter extends Presenter<DeletionConfirmationView> {
    private final AppComponents components;
    private String code = "";

    public DeletionConfirmationPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(DeletionConfirmationView view) {
        String phone = components.account.getPhone();
        view.getCodeTextView().setValue(components.context.getString(R.string.profile_deletion_code_sent, phone));
        // Disabled until the field's listener delivers the first non-empty code.
        view.getConfirmButton().setEnabled(false);
        view.getCodeTextField().setValueListener(code -> {
            // The code is trimmed, so "  1234 " is sent as "1234", and a code made only of spaces
            // leaves the button disabled.
            this.code = code.trim();
            view.getCodeTextField().setError(null);
            view.getConfirmButton().setEnabled(!this.code.isEmpty());
        });
        // The phone was read once at attach, but the code field is read when the button is
        // clicked, so the latest typed code is sent.
        view.getConfirmButton().setClickListener(() -> components.server.confirmAccountDeletion(phone, code,
                new Callback<Void>() {
                    @Override
                    public void onResult(Void value) {
                        // Signs out before restarting, so the auth screen starts with no account
                        // signed in.
                        components.account.signOut();
                        childManager.restart(PassengerAuthActivity.class, null);
                    }

                    @Override
                    public void onError(String message) {
                        view.getCodeTextField().setError(message);
                    }
                }));
    }
}
