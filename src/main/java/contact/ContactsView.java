/*
 * Declares the slots and actions the contacts presenter drives: two text slots, two list slots
 * filled with ContactItem and SocialItem rows, and three calls that act on an e-mail address with
 * a subject and body, a URL or a phone number.
 */
package contact;

import slot.TextSlot;
import slots.ClickableSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The get-in-touch screen as its presenter sees it: the contacts, the social links, and the
 * apps that take an e-mail, a link or a phone number.
 */
public interface ContactsView {
    TextSlot getTitleView();

    TextSlot getMessage();

    ListSlot getItemsList();

    ListSlot getSocialsList();

    void sendEmail(String email, String subject, String body);

    void openUrl(String url);

    void callPhone(String phone);

    /** A contact row. */
    interface ContactItem extends ClickableSlot {
        TextSlot getText();
    }

    /** A social link row. */
    interface SocialItem extends ClickableSlot {
        TextSlot getName();

        ImageSlot getImage();
    }
}
