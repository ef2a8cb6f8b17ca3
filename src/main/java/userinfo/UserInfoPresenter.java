/*
 * Drives the profile screen around one Profile, edited, which is keyed by the signed-in account's
 * phone and which each field updates as the user types. On attach it wires the fields, the photo
 * pick, save, logout and delete, then loads the stored profile into both edited and the fields. A
 * picked photo is uploaded at once, while the other fields reach the server only through save,
 * which checks them first. Failures of loading, uploading and saving all show as the name field's
 * error.
 */
package userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import com.lanviren.taxi.passenger.view.PassengerAuthActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileDeletionActivity;

import app.AppComponents;
import images.ImageDocument;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Profile;

/**
 * The signed-in user's profile: shown, its photo picked, checked and saved.
 */
public class UserInfoPresenter extends Presenter<UserInfoView> {
    private final AppComponents components;
    /** The profile as the user edits it. */
    private final Profile edited;

    public UserInfoPresenter(AppComponents components) {
        this.components = components;
        // The phone is fixed for the presenter's life, and loads, uploads and saves all name the
        // profile by it.
        edited = new Profile(components.account.getPhone());
    }

    @Override
    protected void onAttach(UserInfoView view) {
        view.getTitleView().setValue(string(R.string.user_info_title));
        // The numbers show whole, with their dial codes.
        view.getPhoneLabel().setVisible(false);
        view.getPhoneValue().setVisible(false);
        view.getEmergencyLabel().setVisible(false);
        view.getEmergencyValue().setVisible(false);
        view.getPhoneHint().setValue(edited.phone);
        view.getPhoneHint().setEnabled(false);
        view.name().setValueListener(value -> edited.name = value);
        view.getEmailField().setValueListener(value -> edited.email = value);
        view.getReferralCodeField().setValueListener(value -> edited.referralCode = value);
        view.getEmergencyHint().setValueListener(value -> edited.emergencyPhone = value);
        // The avatar and the add-photo button start the same pick; forwardResult supplies the
        // request code, and the picked content returns through the result callback set below.
        Runnable pickPhoto = () -> view.forwardResult((screen, requestCode) ->
                screen.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode));
        view.getAvatar().setClickListener(pickPhoto);
        view.getAddPhotoButton().setClickListener(pickPhoto);
        view.setResultCallback(result -> {
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK uploads, so a cancelled pick changes nothing; the result's value
                // goes to the server as a string, and the profile the server answers with supplies
                // the new avatar.
                components.server.setAvatar(edited.phone, result.value.toString(), Callback.of(this::showAvatar, view.name()::setError));
            }
        });
        view.getOptionsMenu().addItem(string(R.string.save), this::save);
        view.getLogoutButton().setClickListener(() -> {
            // Sign-out runs first, so the auth screen opens after the account has signed out.
            components.account.signOut();
            childManager.restart(PassengerAuthActivity.class, null);
        });
        view.getDeleteProfileButton().setClickListener(() -> childManager.open(PassengerProfileDeletionActivity.class, null));
        components.server.getProfile(edited.phone, Callback.of(profile -> {
            // Each value goes into edited as well as into the field, so a save right after loading
            // sends the stored values even if setValue does not reach the value listeners.
            view.name().setValue(edited.name = profile.name);
            view.getEmailField().setValue(edited.email = profile.email);
            view.getReferralCodeField().setValue(edited.referralCode = profile.referralCode);
            view.getEmergencyHint().setValue(edited.emergencyPhone = profile.emergencyPhone);
            showAvatar(profile);
        }, view.name()::setError));
    }

    private void showAvatar(Profile profile) {
        edited.avatar = profile.avatar;
        if (profile.avatar != null) {
            view.getAvatarImage().setValue(ImageDocument.uri(Uri.parse(profile.avatar)));
        }
    }

    /** Saves once the name is given and the e-mail, if any, is well formed. */
    private void save() {
        boolean nameGiven = edited.name != null && !edited.name.trim().isEmpty();
        boolean emailValid = edited.email == null || edited.email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(edited.email).matches();
        // Both errors are set, or cleared with null, before the check, so both fields show their
        // state at once.
        view.name().setError(nameGiven ? null : string(R.string.user_info_name_required));
        view.getEmailField().setError(emailValid ? null : string(R.string.user_info_email_invalid));
        if (nameGiven && emailValid) {
            components.server.saveProfile(edited, Callback.of(saved -> childManager.close(Activity.RESULT_OK, null), view.name()::setError));
        }
    }

    private String string(int id) {
        return components.context.getString(id);
    }
}
