/*
 * Declares the slots the profile presenter drives. Each getter returns the binding for one widget,
 * so the presenter can set values, listeners, errors and visibility without touching views.
 */
package userinfo;

import java.util.function.Consumer;

import actions.ActionHost;
import options.OptionsMenuSlot;
import results.ActivityResult;
import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ClickableSlot;
import slots.EditTextSlot;
import slots.ImageSlot;

/**
 * The profile screen as its presenter sees it: avatar, name, e-mail, referral code, phone and
 * emergency phone (each a dial-code button, number and flag), logout and delete.
 */
public interface UserInfoView {
    ViewSlot getEmergencyContainer();

    ButtonSlot getPhoneLabel();

    ButtonSlot getEmergencyLabel();

    ButtonSlot getDeleteProfileButton();

    ButtonSlot getAddPhotoButton();

    ButtonSlot getLogoutButton();

    /**
     * The presenter fills this field with the account's phone and disables it.
     */
    EditTextSlot getPhoneHint();

    EditTextSlot getEmergencyHint();

    EditTextSlot getEmailField();

    EditTextSlot getReferralCodeField();

    /**
     * Besides its own required-name error, this field shows failures of loading, uploading and
     * saving.
     */
    EditTextSlot name();

    ImageSlot getPhoneValue();

    ImageSlot getEmergencyValue();

    OptionsMenuSlot getOptionsMenu();

    /**
     * A click here starts the same photo pick as the add-photo button.
     */
    ClickableSlot getAvatar();

    /** The photo shown as the avatar. */
    ImageSlot getAvatarImage();

    TextSlot getTitleView();

    void onStatusChanged(boolean available);

    /** The callback gets the results of the actions forwarded below, such as a picked photo. */
    void setResultCallback(Consumer<ActivityResult<?>> callback);

    /** Runs an action that asks for a result, such as picking a photo. */
    void forwardResult(ActionHost.Action action);
}
