/*
 * Shows the passenger profile as a RecyclerView list whose rows each hold an icon and a name. A
 * lazy ListRef ties the list id to a ProfileItemAdapter. That factory inflates profile_item rows
 * and wraps each in a ProfileItemViewHolder, which exposes both views as ProfileView.ItemView
 * slots. onCreate sets the profile layout.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import profile.ProfileView;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenLayout;
import screen.ActivityHelper;
import screen.ScreenState;

public final class PassengerProfileActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements ProfileView {

    public final kotlin.Lazy itemsList$delegate;

    @Override
    public slots.ListSlot getItemsList() {
        return (lists.ListRef) this.itemsList$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenLayout.setLayout(this, R.layout.profile);
    }

    public PassengerProfileActivity() {
        final class ItemsListInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // A fresh ProfileItemAdapter is created together with the list ref, on the first
                // call to getItemsList.
                return new lists.ListRef<>(PassengerProfileActivity.this, R.id.profile_items_list, new PassengerProfileActivity.ProfileItemAdapter(), 1);
            }

            public ItemsListInitializer() {
                super(0);
            }
        }

        ItemsListInitializer initializer = new ItemsListInitializer();
        this.itemsList$delegate = kotlin.LazyKt.lazy(initializer);
    }

    /**
     * Static, so neither the factory nor its holders keep a reference to the activity.
     */
    public static final class ProfileItemAdapter implements adapter.ItemAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            // Called once per new holder; each call inflates its own profile_item view.
            View view = inflater.ViewInflater.inflate(parent, R.layout.profile_item, parent, false, "from(parent.context).inf\u2026file_item, parent, false)");
            return new ProfileItemAdapter.ProfileItemViewHolder(view);
        }

        public static final class ProfileItemViewHolder extends RecyclerView.ViewHolder implements ProfileView.ItemView {
            public final views.ImageButtonRef<ImageView> icon;
            public final views.TextViewRef<TextView> nameView;

            @Override
            public slots.ImageSlot getIcon() {
                return this.icon;
            }

            @Override
            public slot.TextSlot name() {
                return this.nameView;
            }

            /**
             * Both refs are resolved against the row view, not the activity, so each holder binds
             * to the icon and name inside its own row.
             */
            public ProfileItemViewHolder(View view) {
                super(view);
                this.icon = new views.ImageButtonRef<>(view, R.id.profile_item_icon);
                this.nameView = new views.TextViewRef<>(view, R.id.profile_item_name);
            }
        }
    }
}
