/*
 * Runs the passenger's taxi options screen: a list of selectable options plus deselect-all and
 * done buttons, handed to the presenter side through the TaxiOptionsContract getters. The
 * constructor only registers lazy factories, and each wrapper is built on its getter's first call
 * and reused after that. onCreate installs the layout, prepares both buttons and puts a divider
 * between list rows. Each row's holder turns setVisible into a selection highlight rather than
 * hiding the row.
 */
package com.lanviren.taxi.passenger.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseMvpActivity;
import adapter.DocumentsAdapterFactory;
import views.ButtonRef;
import views.TextViewRef;
import decoration.ListDividerDecoration;
import inflater.ViewInflater;
import item.StopItem;
import lists.RecyclerViewRef;
import item.ItemWrapper;
import contract.ViewContract;
import options.TaxiOptionsContract;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.ListSlot;
import slot.TextSlot;
import slot.ViewSlot;

public final class PassengerTaxiOptionsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<TaxiOptionsContract>> implements TaxiOptionsContract {
    /**
     * Each of these three fields holds a kotlin.Lazy whose value is a view wrapper; read them only
     * through the getters, which cast getValue to the contract types.
     */
    public final kotlin.Lazy deselectAllButton;
    public final kotlin.Lazy doneButton;
    public final kotlin.Lazy optionsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before touching the layout when the activity is already finishing once
        // super.onCreate returns, so no views are set up for a screen that is about to close.
        if (isFinishing()) return;

        ActivityHelper.setContentLayout(this, R.layout.passenger_taxi_options);

        setupButton(R.id.taxi_options_deselect_all);
        setupButton(R.id.taxi_options_done);
        ((RecyclerView) findViewById(R.id.taxi_options_options_list)).addItemDecoration(new ListDividerDecoration(this, R.drawable.passenger_options_list_divider));
    }

    public PassengerTaxiOptionsActivity() {
        kotlin.Lazy lazy;
        kotlin.Lazy lazy2;
        kotlin.Lazy lazy3;
        // LazyKt.lazy holds back each lambda until the first getValue, so constructing the
        // activity creates no wrappers; each lambda captures only this and a view id.
        lazy = kotlin.LazyKt.lazy(() -> new ButtonRef<>(this, R.id.taxi_options_deselect_all));

        this.deselectAllButton = lazy;

        lazy2 = kotlin.LazyKt.lazy(() -> new ButtonRef<>(this, R.id.taxi_options_done));

        this.doneButton = lazy2;

        // The list wrapper gets the row adapter defined below, then null in the position that the
        // trip-info screen fills with a GridLayoutManager, then true as its last flag.
        lazy3 = kotlin.LazyKt.lazy(() -> new RecyclerViewRef<>(this, R.id.taxi_options_options_list, new TaxiOptionAdapter(), null, true));

        this.optionsList = lazy3;
    }

    @Override
    public ButtonSlot getDeselectAllButton() {
        return (ButtonRef) this.deselectAllButton.getValue();
    }

    @Override
    public ButtonSlot getDoneButton() {
        return (ButtonRef) this.doneButton.getValue();
    }

    @Override
    public ListSlot<ItemWrapper<TaxiOptionsContract.OptionHolder, StopItem>> getOptionsList() {
        return (ListSlot) this.optionsList.getValue();
    }

    public static final class TaxiOptionAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Inflates taxi_option_item with attachToRoot false, because RecyclerView attaches
            // rows itself; every viewType gets the same holder type.
            return new OptionViewHolder(ViewInflater.inflate(parent, R.layout.taxi_option_item, parent, false, "from(parent.context).inf\u2026tion_item, parent, false)"));
        }

        public static final class OptionViewHolder extends RecyclerView.ViewHolder implements TaxiOptionsContract.OptionHolder {
            public final TextView nameView;
            public final ImageView iconView;
            public final ImageView tickView;
            public final TextSlot nameBinding;
            public final OptionVisibilityController visibilityController;

            @Override
            public ViewSlot getVisibilityController() {
                return this.visibilityController;
            }

            @Override
            public TextSlot getNameBinding() {
                return this.nameBinding;
            }

            @Override
            public slots.ImageSlot getIcon() {
                // Wraps the cached icon view in a new ImageButtonRef on every call, so two calls
                // never return the same instance.
                return new views.ImageButtonRef<>(iconView);
            }

            @Override
            public void setClickListener(Runnable listener) {
                // Replaces any earlier listener on the whole row; the clicked View is ignored and
                // the Runnable runs once per click.
                itemView.setOnClickListener(view -> listener.run());
            }

            public static final class OptionVisibilityController implements ViewSlot {
                public final View view;
                public final OptionViewHolder holder;

                @Override
                public void setEnabled(boolean enabled) {
                }

                // Highlights the selected option and shows its tick.
                @Override
                public void setVisible(boolean visible) {
                    int color = androidx.core.content.ContextCompat.getColor(this.view.getContext(), visible ? R.color.accent_positive : R.color.technical_1);
                    this.holder.nameView.setTextColor(color);
                    // SRC_IN keeps the icon's shape and alpha but paints every opaque pixel in the
                    // chosen colour, so text and icon always match.
                    this.holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a deselected row keeps the
                    // tick's space and the row layout does not shift between states.
                    this.holder.tickView.setVisibility(visible ? 0 : 4);
                }

                public OptionVisibilityController(View view, OptionViewHolder holder) {
                    this.view = view;
                    this.holder = holder;
                }
            }

            public OptionViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.taxi_option_name);
                this.iconView = (ImageView) itemView.findViewById(R.id.taxi_option_icon);
                this.tickView = (ImageView) itemView.findViewById(R.id.taxi_option_tick);
                this.nameBinding = new TextViewRef<>(itemView, R.id.taxi_option_name);
                // The controller needs this holder to reach nameView, iconView and tickView, which
                // are assigned just above, before the controller is created.
                this.visibilityController = new OptionVisibilityController(itemView, this);
            }
        }
    }
}
