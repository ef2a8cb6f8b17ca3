/*
 * Fills the get-in-touch screen once attached. The title and message come from string resources,
 * then two separate server requests fill the contacts list and the social links list. Each result
 * becomes rows whose binders capture their own contact or link, so a row's click acts on that
 * item. A contact click goes through open, which chooses an e-mail, a call or a link by the
 * contact's kind; a social link always opens as a URL.
 */
package contact;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.SocialLink;
import server.SupportContact;

/**
 * The get-in-touch screen: support's contacts, each opened by its kind, and the social links.
 */
public class ContactsPresenter extends Presenter<ContactsView> {
    private final AppComponents components;

    public ContactsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(ContactsView view) {
        view.getTitleView().setValue(components.context.getString(R.string.get_in_touch_title));
        view.getMessage().setValue(components.context.getString(R.string.get_in_touch_message));
        // The two requests do not wait for each other; whichever answers first fills only its own
        // list.
        components.server.getSupportContacts(new Loaded<SupportContact>() {
            @Override
            public void onResult(List<SupportContact> contacts) {
                List<ItemWrapper<ContactsView.ContactItem, SupportContact>> items = new ArrayList<>();
                for (SupportContact contact : contacts) {
                    items.add(new ItemWrapper<>(contact, row -> {
                        row.getText().setValue(contact.value);
                        // The listener closes over this contact, so each row opens the contact it
                        // shows.
                        row.setClickListener(() -> open(contact));
                    }));
                }
                view.getItemsList().setItems(items);
            }
        });
        components.server.getSocialLinks(new Loaded<SocialLink>() {
            @Override
            public void onResult(List<SocialLink> links) {
                List<ItemWrapper<ContactsView.SocialItem, SocialLink>> items = new ArrayList<>();
                for (SocialLink link : links) {
                    items.add(new ItemWrapper<>(link, row -> {
                        row.getName().setValue(link.name);
                        row.getImage().setValue(ImageDocument.resource(R.drawable.ic_social_link));
                        row.setClickListener(() -> view.openUrl(link.url));
                    }));
                }
                view.getSocialsList().setItems(items);
            }
        });
    }

    private void open(SupportContact contact) {
        switch (contact.kind) {
            case EMAIL:
                view.sendEmail(contact.value, components.context.getString(R.string.get_in_touch_email_subject), "");
                break;
            case PHONE:
                view.callPhone(contact.value);
                break;
            // Any kind besides EMAIL and PHONE is treated as a link and opened with the contact's
            // value.
            default:
                view.openUrl(contact.value);
        }
    }

    /** A list load; a refused load leaves the list empty. */
    private abstract static class Loaded<T> implements Callback<List<T>> {
        @Override
        public void onError(String message) {
        }
    }
}
