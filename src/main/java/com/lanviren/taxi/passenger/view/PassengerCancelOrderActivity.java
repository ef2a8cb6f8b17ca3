package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import bb.ViewContract;
import cf.ItemAdapterFactory;
import df.TextViewRef;
import ed.RecyclerSlot;
import ed.TextSlot;
import ef.AdapterRecyclerViewRef;
import fl.ViewInflater;
import app.activity.BaseMvpActivity;
import hj.CancelOrderView;
import jm.Lazy;
import jm.SynchronizedLazyImpl;
import qm.Function0;
import rf.KeyboardHelper;
import rm.Intrinsics;
import rm.Lambda;
import sa.com.rodud.client.R;
import yh.ActivityHelper;
import yh.ScreenEvent;
import yh.ScreenState;

/**
 * Screen listing reasons for cancelling an order. The title and the list are looked up lazily, so
 * they must not be read before onCreate sets passenger_cancel_order.
 */
public final class PassengerCancelOrderActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements CancelOrderView {
    public final Lazy title;
    public final Lazy reasonsList;

    /**
     * Builds one ReasonViewHolder per row from cancel_order_reason_item. The row is inflated
     * without attaching it to parent, because RecyclerView attaches item views itself.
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
                // The text view is found once per holder and reused each time the holder is
                // rebound.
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
                // findViewById returns null while no layout is set. The cast also fails if the id
                // belongs to a view that is not a TextView.
                return new TextViewRef<>((TextView) PassengerCancelOrderActivity.this.findViewById(R.id.cancel_order_page_title));
            }

            public TitleInitializer() {
                super(0);
            }
        }
        TitleInitializer titleInitializer = new TitleInitializer();
        Intrinsics.e(titleInitializer, "initializer");
        Intrinsics.e(titleInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<TextSlot>(titleInitializer);
        title = lazy;

        final class ReasonsListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new AdapterRecyclerViewRef<>(PassengerCancelOrderActivity.this, R.id.cancel_order_reasons_items_list, new ReasonsAdapter(), 0, false, null, 56);
            }

            public ReasonsListInitializer() {
                super(0);
            }
        }
        ReasonsListInitializer reasonsListInitializer = new ReasonsListInitializer();
        Intrinsics.e(reasonsListInitializer, "initializer");
        Intrinsics.e(reasonsListInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<RecyclerSlot>(reasonsListInitializer);
        reasonsList = lazy;
    }

    @Override
    public RecyclerSlot getReasonsList() {
        return (AdapterRecyclerViewRef) reasonsList.getValue();
    }

    @Override
    public TextSlot getTitle() {
        return (TextViewRef) title.getValue();
    }

    @Override
    public void sendEmail(String email, String subject, String body) {
        Intrinsics.e(email, "email");
        // Subject and body are passed on exactly as given.
        KeyboardHelper.sendEmail(this, email, subject, body);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setLayout(this, R.layout.passenger_cancel_order);
    }
}
