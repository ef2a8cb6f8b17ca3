/*
 * Exposes the sign-in screen's parts as slots that AuthPresenter fills and listens to, so the
 * presenter works on these slots rather than on views.
 */
package auth;

import navigation.Router;
import slot.ButtonSlot;
import slot.CheckboxSlot;
import slot.ViewSlot;
import slots.EditTextSlot;
import slots.ImageSlot;

/**
 * The sign-in screen as its presenter sees it: the phone number, the terms and the code request.
 */
public interface AuthView {
    CheckboxSlot getTermsCheckbox();

    /** The flag of the chosen region. */
    ImageSlot getCountryField();

    EditTextSlot getPhoneEditor();

    ButtonSlot getRequestCodeButton();

    Router getRouter();

    /**
     * Shown while the code request is pending and hidden on either answer.
     */
    ViewSlot getProgress();

    ButtonSlot getCompanyInfoButton();

    /** The dial-code button of the phone number. */
    ButtonSlot getPhoneField();

    ButtonSlot getTermsButton();

    void openUrl(String url);
}
