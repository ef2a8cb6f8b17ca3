/*
 * Shows the order-cancellation screen: a title and a list of reasons whose rows ReasonsAdapter
 * builds. Both views sit in Lazy fields whose initializers look views up by id, so they only work
 * after onCreate has set the layout. sendEmail hands an address, subject and body on to
 * ActivityHelper.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import contract.ViewContract;
import adapter.ItemAdapterFactory;
import views.TextViewRef;
import slots.ListSlot;
import slot.TextSlot;
import lists.ListRef;
import inflater.ViewInflater;
import app.activity.BaseMvpActivity;
import lazy.SynchronizedLazyImpl;
import cancelorder.CancelOrderView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;

public final class PassengerCancelOrderActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements CancelOrderView {
    public final Lazy title;
    public final Lazy reasonsList;

    /**
     * Row factory for the reasons ListRef: each call inflates one reason item into parent without
     * attaching it, leaving attachment to the RecyclerView.
     */
    public static final class ReasonsAdapter implements ItemAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new ReasonViewHolder(ViewInflater.inflate(parent, R.layout.cancel_order_reason_item, parent, false, "from(parent.context).inf…ason_item, parent, false)"));
        }

        public static final class ReasonViewHolder extends RecyclerView.ViewHolder implements CancelOrderView.ReasonItem {
            public final TextSlot reasonText;

            public ReasonViewHolder(View view) {
                super(view);
                // The text wrapper is built once per holder, so a recycled row reuses it instead
                // of searching its view again.
                reasonText = new TextViewRef<>(view, R.id.cancel_order_reason_item_text);
            }

            @Override
            public TextSlot getReasonText() {
                return reasonText;
            }
        }
    }

    public PassengerCancelOrderActivity() {
        Lazy lazy;

        final class TitleInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Finds the title through the activity's findViewById, which succeeds only once
                // the layout is set; the cast assumes the view is a TextView.
                return new TextViewRef<>((TextView) PassengerCancelOrderActivity.this.findViewById(R.id.cancel_order_page_title));
            }

            public TitleInitializer() {
                super(0);
            }
        }
        TitleInitializer titleInitializer = new TitleInitializer();
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<TextSlot>(titleInitializer);
        title = lazy;

        final class ReasonsListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // A new ReasonsAdapter is created on first access, and since the list is built
                // once, that one adapter serves it afterwards.
                return new ListRef<>(PassengerCancelOrderActivity.this, R.id.cancel_order_reasons_items_list, new ReasonsAdapter());
            }

            public ReasonsListInitializer() {
                super(0);
            }
        }
        ReasonsListInitializer reasonsListInitializer = new ReasonsListInitializer();
        Intrinsics.checkNotNullParameter(reasonsListInitializer, "initializer");
        Intrinsics.checkNotNullParameter(reasonsListInitializer, "initializer");
        lazy = LazyKt.lazy(reasonsListInitializer);
        reasonsList = lazy;
    }

    @Override
    public ListSlot getReasonsList() {
        return (ListRef) reasonsList.getValue();
    }

    @Override
    public TextSlot getTitleView() {
        return (TextViewRef) title.getValue();
    }

    @Override
    public void sendEmail(String email, String subject, String body) {
        // Only email is checked for null; subject and body pass to ActivityHelper as given.
        Intrinsics.checkNotNullParameter(email, "email");
        ActivityHelper.sendEmail(this, email, subject, body);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to run before the title or the reasons list is first read.
        ActivityHelper.setLayout(this, R.layout.passenger_cancel_order);
    }
}
