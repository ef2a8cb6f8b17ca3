/*
 * Shows a passenger's promotions screen: a list of coupon cards, a list of referral cards, an
 * add-promo button and a plain-text share action, all exposed through the PromosView slots. Each
 * list wrapper is built lazily on first access by a Kotlin Lazy whose initializer names the list
 * id, a card factory and an item decoration. The card factories inflate one card layout per view
 * holder. Each holder wraps its card's text views in TextViewRef slots, so items are filled
 * through the same slot interfaces. Because the initializers resolve view ids, the list getters
 * belong after onCreate has set the content layout.
 */
package com.lanviren.taxi.passenger.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapterFactory;
import app.activity.BaseMvpActivity;
import inflater.ViewInflater;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lists.ItemSpacing;
import lists.ListRef;
import contract.ViewContract;
import promos.PromosView;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import screen.ScreenUtils;
import screen.ActivityHelper;
import slot.ButtonSlot;
import slots.ListSlot;
import slot.TextSlot;
import views.ButtonRef;
import views.TextViewRef;

public final class PassengerPromosActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<PromosView>> implements PromosView {

    /**
     * Lazily found coupons container; Activity.findViewById returns null if it is first read
     * before the layout is set.
     */
    public final Lazy couponsContainer;
    /**
     * Holds the CouponsAdapter built on the first getCoupons call; Kotlin's lazy caches it, so
     * later calls return the same instance.
     */
    public final Lazy couponsAdapter;
    /**
     * Holds the referral ListRef, likewise created once on the first getReferrals call.
     */
    public final Lazy referralsAdapter;

    /**
     * Only creates the initializers; nothing is looked up until a Lazy's getValue runs, so
     * construction can happen before any layout exists.
     */
    public PassengerPromosActivity() {
        final class ContainerInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return PassengerPromosActivity.this.findViewById(R.id.promos_coupons_container);
            }

            public ContainerInitializer() {
                super(0);
            }
        }
        ContainerInitializer containerInitializer = new ContainerInitializer();
        this.couponsContainer = LazyKt.lazy(containerInitializer);
        final class CouponsListInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // Coupon spacing pairs size_S with size_2XS, both resolved from the activity's
                // resources at first access.
                PassengerPromosActivity.CouponCardFactory cardFactory = new PassengerPromosActivity.CouponCardFactory();
                Resources resources = PassengerPromosActivity.this.getResources();
                Integer spacingRes = R.dimen.size_2XS;
                ItemSpacing decoration = new ItemSpacing(resources, R.dimen.size_S, spacingRes);
                PassengerPromosActivity activity = PassengerPromosActivity.this;
                // The adapter is bound to the promos_coupons_list id in this activity, together
                // with the card factory and spacing.
                return new CouponsAdapter(activity, R.id.promos_coupons_list, cardFactory, decoration);
            }

            public CouponsListInitializer() {
                super(0);
            }
        }
        CouponsListInitializer couponsInitializer = new CouponsListInitializer();
        this.couponsAdapter = LazyKt.lazy(couponsInitializer);
        final class ReferralsListInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // Referral cards use ReferralCardFactory for their holders and
                // ReferralItemDecoration for margins and card width.
                return new ListRef<>(PassengerPromosActivity.this, R.id.promos_referrals_list,
                        new PassengerPromosActivity.ReferralCardFactory(), 0, false,
                        new PassengerPromosActivity.ReferralItemDecoration());
            }

            public ReferralsListInitializer() {
                super(0);
            }
        }
        ReferralsListInitializer referralsInitializer = new ReferralsListInitializer();
        this.referralsAdapter = LazyKt.lazy(referralsInitializer);
    }

    @Override
    public ListSlot getCoupons() {
        // The cast matches the type the initializer builds; a different initializer type would
        // fail here with ClassCastException.
        return (CouponsAdapter) this.couponsAdapter.getValue();
    }

    @Override
    public ListSlot getReferrals() {
        return (ListRef) this.referralsAdapter.getValue();
    }

    @Override
    public ButtonSlot getAddPromoButton() {
        // Builds a new ButtonRef on each call, unlike the lazily cached lists.
        return new ButtonRef<>(this, R.id.promos_add_promo);
    }

    @Override
    public void shareText(String text) {
        // Hands the text to the system ACTION_SEND intent as text/plain, so Android routes it to
        // an app that accepts shared text.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        this.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class runs first; the layout is then set so the lazy lookups can find their
        // ids.
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentLayout(this, R.layout.passenger_promos);
    }

    /**
     * Inflates the referral card into the parent without attaching it, because RecyclerView
     * attaches holders itself.
     */
    public static final class ReferralCardFactory implements ItemAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new PassengerPromosActivity.ReferralViewHolder(ViewInflater.inflate(parent,
                    R.layout.passenger_promos_referral_card, parent, false,
                    "from(parent.context).inf\u2026rral_card, parent, false)"));
        }
    }

    /**
     * Binds one referral card: each ReferralItem getter returns a slot that wraps a view inside
     * the card.
     */
    public static final class ReferralViewHolder extends RecyclerView.ViewHolder implements PromosView.ReferralItem {

        public final TextViewRef<TextView> companyNameView;
        public final TextViewRef<TextView> locationView;
        public final TextViewRef<TextView> invitesLeftView;
        public final TextViewRef<TextView> expiresView;
        public final TextViewRef<TextView> messageView;
        public final ShareMessageView shareMessage;
        /**
         * Code title view in the card, looked up only when it is first read.
         */
        public final Lazy referralCodeTitle;
        public final ReferralCodeView referralCode;
        public final ShareButtonView shareButton;

        public ReferralViewHolder(View view) {
            super(view);
            this.companyNameView = new TextViewRef<>(view, R.id.referral_company_name);
            this.locationView = new TextViewRef<>(view, R.id.referral_location);
            this.invitesLeftView = new TextViewRef<>(view, R.id.referral_invites_left);
            this.expiresView = new TextViewRef<>(view, R.id.referral_expires);
            this.messageView = new TextViewRef<>(view, R.id.referral_message);
            // ShareMessageView also finds the message container, so showing or hiding acts on the
            // whole block.
            this.shareMessage = new ShareMessageView(view, R.id.referral_share_message_text);
            ReferralCodeTitleInitializer titleInitializer = new ReferralCodeTitleInitializer(view);
            this.referralCodeTitle = LazyKt.lazy(titleInitializer);
            // ReferralCodeView receives the holder itself as well as the card view.
            this.referralCode = new ReferralCodeView(view, this, R.id.referral_code);
            this.shareButton = new ShareButtonView(view, R.id.referral_share_button);
        }

        @Override
        public TextSlot getLocation() {
            return this.locationView;
        }

        @Override
        public TextSlot getInvitesLeft() {
            return this.invitesLeftView;
        }

        @Override
        public TextSlot getMessage() {
            return this.messageView;
        }

        @Override
        public TextSlot getShareMessage() {
            return this.shareMessage;
        }

        @Override
        public TextSlot getCompanyName() {
            return this.companyNameView;
        }

        @Override
        public TextSlot getExpires() {
            return this.expiresView;
        }

        @Override
        public TextSlot getReferralCode() {
            return this.referralCode;
        }

        @Override
        public ButtonSlot getShareButton() {
            return this.shareButton;
        }
    }

    public static final class ReferralItemDecoration extends RecyclerView.ItemDecoration {

        // Each card spans the list width minus both side margins; the first and last cards get the side margin outside.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // -1 means the adapter position is unknown; the offsets and the width are then left
            // unchanged.
            int position = parent.getChildAdapterPosition(view);
            if (position == -1) {
                return;
            }
            int itemCount = state.getItemCount();
            Resources resources = view.getContext().getResources();
            int left;
            // Only the first card gets the side margin on its left; every later card relies on the
            // gap to the right of the card before it.
            if (position == 0) {
                left = getSideMargin(resources);
            } else {
                left = 0;
            }
            int lastPosition = itemCount - 1;
            // With three cards, positions 0 and 1 get size_S on the right and position 2 gets the
            // side margin; with one card, position 0 is also the last, so both of its sides get
            // the side margin.
            int right = position < lastPosition ? (int) resources.getDimension(R.dimen.size_S) : getSideMargin(resources);
            outRect.left = left;
            outRect.right = right;
            // Width is recomputed on each offsets pass: a 1080 px list with a 48 px side margin
            // gives 984 px cards.
            int width = parent.getMeasuredWidth() - getSideMargin(resources) * 2;
            view.getLayoutParams().width = width;
        }

        public final int getSideMargin(Resources resources) {
            // The side margin comes from size_L, truncated to whole pixels by the int cast.
            return (int) resources.getDimension(R.dimen.size_L);
        }
    }

    /**
     * Inflates coupon cards, unattached, for the coupons adapter.
     */
    public static final class CouponCardFactory implements ItemAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new PassengerPromosActivity.CouponViewHolder(ViewInflater.inflate(parent,
                    R.layout.passenger_promos_coupon_card, parent, false,
                    "from(parent.context).inf\u2026upon_card, parent, false)"));
        }
    }

    /**
     * Binds one coupon card; its four text slots are created once in the constructor and reused
     * whenever RecyclerView rebinds the holder.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder implements PromosView.CouponItem {

        public final TextViewRef<TextView> discountView;
        public final TextViewRef<TextView> tripsLeftView;
        public final TextViewRef<TextView> couponCompanyNameView;
        public final TextViewRef<TextView> couponExpiresView;

        @Override
        public TextSlot getTripsLeft() {
            return this.tripsLeftView;
        }

        @Override
        public TextSlot getCompanyName() {
            return this.couponCompanyNameView;
        }

        @Override
        public TextSlot getDiscount() {
            return this.discountView;
        }

        @Override
        public TextSlot getExpires() {
            return this.couponExpiresView;
        }

        public CouponViewHolder(View view) {
            super(view);
            this.discountView = new TextViewRef<>(view, R.id.coupon_discount);
            this.tripsLeftView = new TextViewRef<>(view, R.id.coupon_trips_left);
            this.couponCompanyNameView = new TextViewRef<>(view, R.id.coupon_companyName);
            this.couponExpiresView = new TextViewRef<>(view, R.id.coupon_expires);
        }
    }
}
