/*
 * A card top-up screen that gives the top-up view interface its title, card chooser, custom
 * amount, hint, money text, confirm button and a row of preset values. Each of these is built on
 * its first getter call through a Kotlin lazy holder and cached after that. onCreate must set the
 * layout before any getter runs. The preset values sit in a horizontal, non-scrolling RecyclerView
 * whose items are created by the nested adapter factory. Each item is a holder with a state-list
 * background that switches between a plain fill and a fill with an outline. The card chooser uses
 * a button wrapper that writes its value into a nested card-number text rather than the button
 * itself.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.ViewContract;

import androidx.core.content.ContextCompat;

import adapter.DocumentsAdapterFactory;

import views.ButtonRef;
import views.ImageButtonRef;
import views.TextViewRef;

import lists.RecyclerViewRef;
import lists.RecyclerViewRefBase;
import lists.ItemSpacing;

import drawables.GradientBuilder;

import inflater.ViewInflater;

import app.activity.BaseMvpActivity;
import kotlin.jvm.internal.Lambda;
import lazy.SynchronizedLazy;
import lazy.LazyProperty;

import views.ConfirmButtonRef;
import input.CustomAmountRef;

import kotlin.Lazy;
import kotlin.LazyKt;

import drawables.StateBuilder;

import theme.ThemeProvider;

import holders.Bindable;
import item.ItemWrapper;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;
import topup.CustomerTopUpByCardView;

import drawables.StateDrawableBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;

public final class CustomerTopUpByCardActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements CustomerTopUpByCardView {
    /**
     * This holds the raw RecyclerView, while valueListControllerLazy wraps that same view with its
     * adapter, layout manager and spacing.
     */
    public final LazyProperty valueListLazy;
    public final Lazy titleLazy;
    public final Lazy chooseCardIconLazy;
    public final Lazy chooseCardButtonLazy;
    public final Lazy valueListControllerLazy;
    public final Lazy customAmountLazy;
    public final Lazy hintLazy;
    public final Lazy moneyLazy;
    public final Lazy confirmButtonLazy;

    public CustomerTopUpByCardActivity() {
        final class TitleInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_title);
            }

            public TitleInitializer() {
                super(0);
            }
        }
        TitleInitializer titleInitializer = new TitleInitializer();
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        Intrinsics.checkNotNullParameter(titleInitializer, "initializer");
        // LazyKt.lazy defaults to synchronized mode, so each wrapper is created only once, even if
        // getters race.
        this.titleLazy = LazyKt.lazy(titleInitializer);
        final class ChooseCardIconInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ImageButtonRef<>(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_choose_card_icon);
            }

            public ChooseCardIconInitializer() {
                super(0);
            }
        }
        ChooseCardIconInitializer chooseCardIconInitializer = new ChooseCardIconInitializer();
        Intrinsics.checkNotNullParameter(chooseCardIconInitializer, "initializer");
        Intrinsics.checkNotNullParameter(chooseCardIconInitializer, "initializer");
        this.chooseCardIconLazy = LazyKt.lazy(chooseCardIconInitializer);
        final class ChooseCardButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // CardNumberHolder makes setValue on the choose-card button update the card number
                // shown inside it.
                return new CardNumberHolder(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_choose_card_button);
            }

            public ChooseCardButtonInitializer() {
                super(0);
            }
        }
        ChooseCardButtonInitializer chooseCardButtonInitializer = new ChooseCardButtonInitializer();
        Intrinsics.checkNotNullParameter(chooseCardButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(chooseCardButtonInitializer, "initializer");
        this.chooseCardButtonLazy = LazyKt.lazy(chooseCardButtonInitializer);
        final class ValueListControllerInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // valueListLazy is assigned last in the constructor, but this body only runs on
                // the first getValueList() call, after construction. Both reads return the same
                // cached view, so recyclerView and adapterRecyclerView are one instance.
                Object value = CustomerTopUpByCardActivity.this.valueListLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-valueListView>(...)");
                RecyclerView recyclerView = (RecyclerView) value;
                Object adapterValue = CustomerTopUpByCardActivity.this.valueListLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(adapterValue, "<get-valueListView>(...)");
                RecyclerView adapterRecyclerView = (RecyclerView) adapterValue;
                ValueListAdapter valueListAdapter = new ValueListAdapter(adapterRecyclerView);
                Resources resources = CustomerTopUpByCardActivity.this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                Integer endSpacing = R.dimen.size_L;
                ItemSpacing spacingDecoration = new ItemSpacing(resources, R.dimen.size_S, endSpacing);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the layout
                // unreversed, so the values run left to right.
                LinearLayoutManager layoutManager = new LinearLayoutManager(CustomerTopUpByCardActivity.this, 0, false);
                RecyclerViewRefBase recyclerViewRef = new RecyclerViewRef<>(recyclerView, valueListAdapter, layoutManager, false, spacingDecoration);
                // Scrolling is switched off after the wrapper is built, so the preset values stay
                // in place.
                recyclerViewRef.scrollEnabled = false;
                return recyclerViewRef;
            }

            public ValueListControllerInitializer() {
                super(0);
            }
        }
        ValueListControllerInitializer valueListControllerInitializer = new ValueListControllerInitializer();
        Intrinsics.checkNotNullParameter(valueListControllerInitializer, "initializer");
        Intrinsics.checkNotNullParameter(valueListControllerInitializer, "initializer");
        this.valueListControllerLazy = LazyKt.lazy(valueListControllerInitializer);
        final class CustomAmountInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new CustomAmountRef(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_custom_amount);
            }

            public CustomAmountInitializer() {
                super(0);
            }
        }
        CustomAmountInitializer customAmountInitializer = new CustomAmountInitializer();
        Intrinsics.checkNotNullParameter(customAmountInitializer, "initializer");
        Intrinsics.checkNotNullParameter(customAmountInitializer, "initializer");
        this.customAmountLazy = LazyKt.lazy(customAmountInitializer);
        final class HintInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_hint);
            }

            public HintInitializer() {
                super(0);
            }
        }
        HintInitializer hintInitializer = new HintInitializer();
        Intrinsics.checkNotNullParameter(hintInitializer, "initializer");
        Intrinsics.checkNotNullParameter(hintInitializer, "initializer");
        this.hintLazy = LazyKt.lazy(hintInitializer);
        final class MoneyInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_money);
            }

            public MoneyInitializer() {
                super(0);
            }
        }
        MoneyInitializer moneyInitializer = new MoneyInitializer();
        Intrinsics.checkNotNullParameter(moneyInitializer, "initializer");
        Intrinsics.checkNotNullParameter(moneyInitializer, "initializer");
        this.moneyLazy = LazyKt.lazy(moneyInitializer);
        final class ConfirmButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ConfirmButtonRef(CustomerTopUpByCardActivity.this, R.id.wallet_top_up_by_card_confirm_button);
            }

            public ConfirmButtonInitializer() {
                super(0);
            }
        }
        ConfirmButtonInitializer confirmButtonInitializer = new ConfirmButtonInitializer();
        Intrinsics.checkNotNullParameter(confirmButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(confirmButtonInitializer, "initializer");
        this.confirmButtonLazy = LazyKt.lazy(confirmButtonInitializer);
        final class ValueListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (RecyclerView) CustomerTopUpByCardActivity.this.findViewById(R.id.wallet_top_up_by_card_value_list);
            }

            public ValueListInitializer() {
                super(0);
            }
        }
        ValueListInitializer valueListInitializer = new ValueListInitializer();
        Intrinsics.checkNotNullParameter(valueListInitializer, "initializer");
        Intrinsics.checkNotNullParameter(valueListInitializer, "initializer");
        this.valueListLazy = new SynchronizedLazy<>(valueListInitializer);
    }

    @Override
    public TextSlot getTitleView() {
        return (TextSlot) this.titleLazy.getValue();
    }

    @Override
    public ImageSlot getChooseCardIcon() {
        return (ImageSlot) this.chooseCardIconLazy.getValue();
    }

    @Override
    public ButtonSlot getChooseCardButton() {
        return (ButtonSlot) this.chooseCardButtonLazy.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListSlot<ItemWrapper<Bindable, Long>> getValueList() {
        // The cast is unchecked. Each list item pairs a bindable holder with a Long.
        return (ListSlot<ItemWrapper<Bindable, Long>>) this.valueListControllerLazy.getValue();
    }

    @Override
    public EditTextSlot getCustomAmount() {
        return (EditTextSlot) this.customAmountLazy.getValue();
    }

    @Override
    public TextSlot getHint() {
        return (TextSlot) this.hintLazy.getValue();
    }

    @Override
    public TextSlot getMoney() {
        return (TextSlot) this.moneyLazy.getValue();
    }

    @Override
    public ButtonSlot getConfirmButton() {
        return (ButtonSlot) this.confirmButtonLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before any getter is called, because every lazy holder looks its view up
        // in this layout.
        ActivityHelper.setLayout(this, R.layout.wallet_top_up_by_card);
    }

    /**
     * The adapter factory builds every value item from one layout and hands each holder the list
     * it belongs to.
     */
    public static final class ValueListAdapter implements DocumentsAdapterFactory {
        public final RecyclerView recyclerView;

        public ValueListAdapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // false means the view is not attached to parent here, because the RecyclerView adds
            // item views itself.
            return new ValueItemHolder(ViewInflater.inflate(parent,
                    R.layout.wallet_top_up_by_card_money_item, parent, false,
                    "from(parent.context).inf\u2026oney_item, parent, false)"), this.recyclerView);
        }
    }

    public static final class ValueItemHolder extends RecyclerView.ViewHolder implements Bindable {
        public ValueItemHolder(View view, RecyclerView recyclerView) {
            super(view);
            // The cast requires the item layout's root view to be a TextView.
            TextView textView = (TextView) view;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            float dimension = context.getResources().getDimension(R.dimen.button_corner_radius);
            float[] radii = new float[8];
            for (int i = 0; i < 8; i++) {
                radii[i] = dimension;
            }
            // Unit 1 is COMPLEX_UNIT_DIP, so this is one dp in pixels, truncated. At a density of
            // 2.75 the float 2.75 becomes 2 px.
            int inset = (int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
            GradientBuilder fillBuilder = new GradientBuilder();
            fillBuilder.setColor(ContextCompat.getColor(context, R.color.technical_6));
            fillBuilder.setCornerRadii(radii);
            GradientDrawable fill = (GradientDrawable) fillBuilder.drawable;
            StateBuilder<Drawable, StateListDrawable> stateBuilder = new StateDrawableBuilder();
            // A StateListDrawable uses the first entry whose conditions match. This conditional
            // entry, the fill alone, therefore takes precedence whenever its false flag holds.
            stateBuilder.addState(fill, null, null, null, null, null, Boolean.FALSE, null);
            Drawable[] layers = new Drawable[2];
            // The fill is inset by the 1 dp computed above on every side.
            LayerDrawable insetFill = new LayerDrawable(new GradientDrawable[]{fill});
            insetFill.setLayerInset(0, inset, inset, inset, inset);
            layers[0] = insetFill;
            GradientBuilder strokeBuilder = new GradientBuilder();
            strokeBuilder.setStroke(context.getResources().getDimensionPixelSize(R.dimen.contour_size_S),
                    ThemeProvider.ThemeInstance.provide(context).getPalette().colorAt(2));
            strokeBuilder.setCornerRadii(radii);
            layers[1] = (GradientDrawable) strokeBuilder.drawable;
            // This entry has no conditions, so it matches every state the first entry does not. It
            // shows the inset fill under an outline stroke in the palette color.
            stateBuilder.addState(new LayerDrawable(layers), null, null, null, null, null, null, null);
            StateListDrawable background = stateBuilder.build();
            // On a state change the new drawable shows at once while the old one fades out over
            // 200 ms.
            background.setExitFadeDuration(200);
            background.setEnterFadeDuration(0);
            view.setBackground(background);
        }

        /**
         * The field initializer runs after super(view), so itemView is already set when this
         * ButtonRef wraps it.
         */
        public final ButtonRef<View> button = new ButtonRef<>(itemView);

        @Override
        public ButtonSlot getButton() {
            return button;
        }

        /**
         * Changing the item's selected state makes the background re-pick its state-list entry.
         */
        @Override
        public void setSelected(boolean selected) {
            itemView.setSelected(selected);
        }
    }

    public static final class CardNumberHolder extends ButtonRef<View> {
        public final TextView cardNumberText;

        public CardNumberHolder(Activity activity, int viewId) {
            super(activity, viewId);
            // The button layout must contain this card number view. If it is missing, the Kotlin
            // check throws a NullPointerException during the first getChooseCardButton() call.
            View cardNumber = view.findViewById(R.id.wallet_top_up_by_card_card_number);
            Intrinsics.checkNotNullExpressionValue(cardNumber, "view.findViewById(R.id.w\u2026p_up_by_card_card_number)");
            this.cardNumberText = (TextView) cardNumber;
        }

        @Override
        public void setValue(String str) {
            this.cardNumberText.setText(str);
        }
    }
}
