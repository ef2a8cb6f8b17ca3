/*
 * Shows the passenger's saved credit cards in a RecyclerView with swipe support, plus a title, a
 * swipe hint, a tips view and an empty placeholder. CardsAdapter creates a CardViewHolder for each
 * row; each holder wraps the row's subviews once, exposes them through the CardItem contract and
 * keeps its own swipe state. The activity's widgets sit in Lazy fields built on first read, so
 * every one of them depends on onCreate having set the cards layout, and onCreate also hides the
 * empty placeholder at start.
 */
package com.lanviren.taxi.passenger.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import contract.ViewContract;
import swipe.Swipeable;
import swipe.SwipeState;
import adapter.StopsAdapterFactory;
import views.ImageButtonRef;
import views.TextViewRef;
import widget.ViewRef;
import item.ItemWrapper;
import slot.ButtonSlot;
import slot.ExpirationSlot;
import slots.ImageSlot;
import slots.ListSlot;
import slot.TextSlot;
import slot.ViewSlot;
import lists.RecyclerViewRef;
import inflater.ViewInflater;
import app.activity.BaseMvpActivity;
import lazy.SynchronizedLazyImpl;
import cards.CreditCardsView;
import kotlin.Lazy;
import dimens.CornerRadiusCache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;

public final class PassengerCreditCardsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<CreditCardsView>> implements CreditCardsView {
    public final Lazy title;
    public final Lazy cardsList;
    public final Lazy swipeHelper;
    public final Lazy tipsView;

    /**
     * Adapter factory for the cards list; it keeps the activity context only to load the swipe
     * background drawable.
     */
    public static final class CardsAdapter implements StopsAdapterFactory {
        public final Context context;

        /**
         * Also implements Swipeable, so swipe code can ask each row whether it is swiped.
         */
        public static final class CardViewHolder extends RecyclerView.ViewHolder implements CreditCardsView.CardItem, Swipeable {
            /**
             * Each holder keeps its own swipe state, and isSwiped reports it.
             */
            public final SwipeState swipeState = new SwipeState();
            public final ImageView tickIcon;
            public final ImageSlot iconView;
            public final TextSlot numberView;
            public final ExpirationSlot expirationView;
            public final ViewSlot selectionView;
            public final ViewSlot nonActiveView;
            public final ViewSlot resubmitButton;

            @Override
            public boolean isSwiped() {
                return swipeState.swiped;
            }

            public CardViewHolder(View view) {
                super(view);
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // The row background is set in the constructor, so it is applied once per holder
                // rather than on every bind.
                view.setBackground(CornerRadiusCache.create(context));

                View tickView = view.findViewById(R.id.card_tick_selected);
                Intrinsics.checkNotNullExpressionValue(tickView, "itemView.findViewById(R.id.card_tick_selected)");
                // The checked lookup throws if card_item has no card_tick_selected, and the cast
                // assumes that view is an ImageView.
                tickIcon = (ImageView) tickView;

                iconView = new ImageButtonRef<>(view, R.id.card_icon);
                numberView = new TextViewRef<>(view, R.id.card_number);
                expirationView = new CardExpirationView(view, R.id.card_expiration_date);
                // The selection and non-active wrappers receive this holder as well as the row
                // view.
                selectionView = new CardSelectionView(view, this);
                nonActiveView = new CardNonActiveView(view, this, R.id.card_non_active_foreground);
                // Resubmit is a plain ViewRef; its clicks are wired separately in
                // setClickListeners.
                resubmitButton = new ViewRef<>(view, R.id.card_resubmit);
            }

            @Override
            public TextSlot getNumberView() {
                return numberView;
            }

            @Override
            public ImageSlot getIconView() {
                return iconView;
            }

            @Override
            public ViewSlot getSelectionView() {
                return selectionView;
            }

            @Override
            public ViewSlot getNonActiveView() {
                return nonActiveView;
            }

            @Override
            public ExpirationSlot getExpirationView() {
                return expirationView;
            }

            @Override
            public ViewSlot getResubmitButton() {
                return resubmitButton;
            }

            @Override
            public void setClickListeners(Runnable onClick, Runnable onResubmit) {
                // A null runnable clears the listener instead of leaving the old one, which
                // matters when a recycled holder is bound to a row without that action.
                itemView.setOnClickListener(onClick == null ? null : clicked -> onClick.run());
                // Looks card_resubmit up on the item view on each call and sets the listener
                // directly on that Android view.
                itemView.findViewById(R.id.card_resubmit).setOnClickListener(onResubmit == null ? null : clicked -> onResubmit.run());
            }

        }

        public CardsAdapter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // viewType is ignored, so every row uses the card_item layout.
            return new CardViewHolder(ViewInflater.inflate(parent, R.layout.card_item, parent, false, "from(parent.context).inf…card_item, parent, false)"));
        }

        @Override
        public Drawable getSwipeBackground() {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.item_swipe_remove_background);
            // Throws a NullPointerException if the drawable cannot be loaded, so callers never
            // receive null.
            Intrinsics.checkNotNull(drawable);
            return drawable;
        }
    }

    /**
     * Only creates Lazy wrappers; no view is touched until a getter runs, and that must happen
     * after onCreate.
     */
    public PassengerCreditCardsActivity() {
        Lazy lazy;

        final class TitleInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(PassengerCreditCardsActivity.this, R.id.cards_title);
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

        final class CardsListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                PassengerCreditCardsActivity activity;
                // Builds the RecyclerViewRef over cards_recycler with a new CardsAdapter that uses
                // this activity as its context.
                return new RecyclerViewRef<>(activity = PassengerCreditCardsActivity.this, R.id.cards_recycler, new CardsAdapter(activity), null, true);
            }

            public CardsListInitializer() {
                super(0);
            }
        }
        CardsListInitializer cardsListInitializer = new CardsListInitializer();
        Intrinsics.checkNotNullParameter(cardsListInitializer, "initializer");
        Intrinsics.checkNotNullParameter(cardsListInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<ListSlot<ItemWrapper<CreditCardsView.CardItem, CreditCardsView.CardSection>>>(cardsListInitializer);
        cardsList = lazy;

        final class SwipeHelperInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Holds a SwipeHelper built with this activity, which getSwipeHelper returns as a
                // TextSlot.
                return new SwipeHelper(PassengerCreditCardsActivity.this);
            }

            public SwipeHelperInitializer() {
                super(0);
            }
        }
        SwipeHelperInitializer swipeHelperInitializer = new SwipeHelperInitializer();
        Intrinsics.checkNotNullParameter(swipeHelperInitializer, "initializer");
        Intrinsics.checkNotNullParameter(swipeHelperInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<TextSlot>(swipeHelperInitializer);
        swipeHelper = lazy;

        final class TipsViewInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Wraps cards_tips in a TipsView, which getTipsView returns as a ButtonSlot.
                return new TipsView(PassengerCreditCardsActivity.this, R.id.cards_tips);
            }

            public TipsViewInitializer() {
                super(0);
            }
        }
        TipsViewInitializer tipsViewInitializer = new TipsViewInitializer();
        Intrinsics.checkNotNullParameter(tipsViewInitializer, "initializer");
        Intrinsics.checkNotNullParameter(tipsViewInitializer, "initializer");
        lazy = new SynchronizedLazyImpl<TipsView>(tipsViewInitializer);
        tipsView = lazy;
    }

    @Override
    public ButtonSlot getTipsView() {
        return (ButtonSlot) tipsView.getValue();
    }

    @Override
    public TextSlot getTitleView() {
        return (TextSlot) title.getValue();
    }

    @Override
    public ListSlot<ItemWrapper<CreditCardsView.CardItem, CreditCardsView.CardSection>> getCardsList() {
        // The raw ListSlot cast relies on cardsList's initializer returning a RecyclerViewRef of
        // card items.
        return (ListSlot) cardsList.getValue();
    }

    @Override
    public TextSlot getSwipeHelper() {
        return (TextSlot) swipeHelper.getValue();
    }

    @Override
    public ViewSlot getEmptyPlaceholder() {
        // Unlike the other widgets this one is not cached: each call makes a new ViewRef over the
        // same view.
        return new ViewRef<>(this, R.id.cards_empty_placeholder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setLayout(this, R.layout.cards);
        // Hides the empty placeholder right after the layout is set, so the screen opens without
        // it; showing it later goes through getEmptyPlaceholder.
        ActivityHelper.hideView(this, R.id.cards_empty_placeholder);
    }
}
