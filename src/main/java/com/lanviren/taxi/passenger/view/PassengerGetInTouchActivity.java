/*
 * Implements ContactsView for the passenger contact screen: a title, a message and two lists, one
 * of contact rows and one of social link rows. All four view references are Kotlin Lazy values
 * built on first access, so the getters are meant for use after onCreate has set the layout. Each
 * list gets its own single-type adapter. Its holder exposes a text slot, or an image and a name
 * slot, plus a click hook wired to the whole row.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapterFactory;
import app.activity.BaseMvpActivity;
import contact.ContactsView;
import contact.ContactsView.ContactItem;
import contact.ContactsView.SocialItem;
import contract.ViewContract;
import inflater.ViewInflater;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import lists.ListRef;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slots.ImageSlot;
import slots.ListSlot;
import slot.TextSlot;
import views.ImageButtonRef;
import views.TextViewRef;

/**
 * Contact screen with a contact list and a list of social links. Email, URL and phone actions are
 * handed to ActivityHelper with this activity as the context.
 */
public final class PassengerGetInTouchActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements ContactsView {
    public final Lazy itemsList;
    public final Lazy message;
    public final Lazy socialsList;
    public final Lazy title;

    /**
     * Builds contact rows. Its createViewHolder takes no view type, so every row in this list is
     * inflated from the same layout.
     */
    public static final class ContactItemAdapter implements ItemAdapterFactory {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new ContactItemViewHolder(ViewInflater.inflate(parent, R.layout.passenger_get_in_touch_item, parent, false, "from(parent.context).inf…ouch_item, parent, false)"));
        }

        public static final class ContactItemViewHolder extends RecyclerView.ViewHolder implements ContactItem {
            public final TextSlot text;

            public ContactItemViewHolder(View itemView) {
                super(itemView);

                // The text slot is looked up inside the inflated row, not in the activity.
                this.text = new TextViewRef<>(itemView, R.id.get_in_touch_item_text);
            }

            @Override
            public final TextSlot getText() {
                return this.text;
            }

            /**
             * Wraps the Runnable in an OnClickListener on the whole row. Setting it again replaces
             * the earlier listener, and a null Runnable would throw only when the row is clicked.
             */
            @Override
            public void setClickListener(Runnable listener) {
                itemView.setOnClickListener(view -> listener.run());
            }
        }
    }

    /**
     * Follows the same pattern as ContactItemAdapter for the social list, with an image and a name
     * in each row.
     */
    public static final class SocialAdapter implements ItemAdapterFactory {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new SocialViewHolder(ViewInflater.inflate(parent, R.layout.passenger_get_in_touch_social, parent, false, "from(parent.context).inf…ch_social, parent, false)"));
        }

        public static final class SocialViewHolder extends RecyclerView.ViewHolder implements SocialItem {
            public final ImageSlot image;
            public final TextSlot name;

            public SocialViewHolder(View itemView) {
                super(itemView);

                // Both slots are looked up inside the inflated row, not in the activity.
                this.image = new ImageButtonRef<>(itemView, R.id.get_in_touch_social_image);
                this.name = new TextViewRef<>(itemView, R.id.get_in_touch_social_name);
            }

            @Override
            public TextSlot getName() {
                return this.name;
            }

            @Override
            public ImageSlot getImage() {
                return this.image;
            }

            @Override
            public void setClickListener(Runnable listener) {
                // As with contact rows, the click is taken from the whole row view, and each call
                // replaces the previous listener.
                itemView.setOnClickListener(view -> listener.run());
            }
        }
    }

    @Override
    public TextSlot getTitleView() {
        // Each getter forces its Lazy, so the first call builds the reference and later calls
        // reuse it; the cast must match the type built in the constructor.
        return (TextViewRef) this.title.getValue();
    }

    @Override
    public TextSlot getMessage() {
        return (TextViewRef) this.message.getValue();
    }

    @Override
    public ListSlot getItemsList() {
        // Both list getters return ListRef instances that carry the adapter they were built with.
        return (ListRef) this.itemsList.getValue();
    }

    @Override
    public ListSlot getSocialsList() {
        return (ListRef) this.socialsList.getValue();
    }

    @Override
    public void sendEmail(String email, String subject, String body) {
        ActivityHelper.sendEmail(this, email, subject, body);
    }

    @Override
    public void openUrl(String url) {
        ActivityHelper.openUrl(this, url);
    }

    @Override
    public void callPhone(String phone) {
        ActivityHelper.dial(this, phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the plain content view without a toolbar, unlike the emergency and fares screens,
        // which call setContentViewWithToolbar.
        ActivityHelper.setContentView(this, R.layout.passenger_get_in_touch);
    }

    /**
     * Registers the four lazy initializers; each list reference gets a new adapter when it is
     * first built.
     */
    public PassengerGetInTouchActivity() {
        this.title = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerGetInTouchActivity.this, R.id.get_in_touch_title);
            }
        });
        this.message = LazyKt.lazy(new Function0<TextViewRef>() {
            public final TextViewRef invoke() {
                return new TextViewRef(PassengerGetInTouchActivity.this, R.id.get_in_touch_message);
            }
        });
        this.itemsList = LazyKt.lazy(new Function0<ListRef>() {
            public final ListRef invoke() {
                return new ListRef(PassengerGetInTouchActivity.this, R.id.get_in_touch_items_list, new ContactItemAdapter());
            }
        });
        this.socialsList = LazyKt.lazy(new Function0<ListRef>() {
            public final ListRef invoke() {
                return new ListRef(PassengerGetInTouchActivity.this, R.id.get_in_touch_socials_list, new SocialAdapter());
            }
        });
    }
}
