/*
 * Drives the code-entry screen. On attach it wires the toolbar to cancel the screen, fills the
 * message and the phone number from the screen's arguments, then watches the code field. Each
 * complete code goes to the server. A successful check signs the phone in and restarts the main
 * screen, and a profile without a name also gets the user-info screen opened; a failure's message
 * goes to the code field's error.
 */
package identitycode;

import android.app.Activity;

import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerUserInfoActivity;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;

/**
 * Checks the code, typed in or read from the SMS; a right one signs the user in.
 */
public class IdentityCodePresenter extends Presenter<IdentityCodeView> {
    /** The argument: the phone number the code was sent to. */
    public static final String EXTRA_PHONE = "phone";
    /** The length of the server's codes. */
    private static final int CODE_LENGTH = 4;

    private final AppComponents components;

    public IdentityCodePresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(IdentityCodeView view) {
        String phone = childManager.getArgs().getString(EXTRA_PHONE);
        view.getToolbar().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        view.getMessageView().setValue(components.context.getString(R.string.identity_code_message));
        view.identity().setValue(phone);
        view.getCodeField().setValueListener(code -> {
            // The listener fires on every edit, so a request goes out each time the text becomes
            // exactly four characters long; three or five characters send nothing.
            if (code.length() == CODE_LENGTH) {
                components.server.verifyCode(phone, code, Callback.of(profile -> {
                    components.account.signIn(phone);
                    childManager.restart(PassengerMainActivity.class, null);
                    if (profile.name == null) {
                        childManager.open(PassengerUserInfoActivity.class, null);
                    }
                }, view.getCodeField()::setError));
            }
        });
    }
}
