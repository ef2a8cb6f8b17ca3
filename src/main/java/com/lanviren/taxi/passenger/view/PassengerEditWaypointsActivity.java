/*
 * Backs a screen with two address fields and a list of place hints. The hints list is a single
 * HintsListRef that owns both a select-on-map button and the hint items. HintsAdapter tells it
 * which layouts to inflate, where to find the select-on-map label and how to wrap a hint row in a
 * WaypointViewHolder. The two fields and the hints list are created lazily on first access, and
 * the keyboard is hidden each time the screen pauses.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseMvpActivity;
import contract.ViewContract;
import input.EditTextRef;
import fields.HintsListRef;
import hints.PlaceHint;
import item.ItemWrapper;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;
import slot.TextSlot;
import views.ImageButtonRef;
import views.TextViewRef;
import waypoints.WaypointsView;

public final class PassengerEditWaypointsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements WaypointsView {
    public final Lazy firstAddressField;

    public final Lazy secondAddressField;

    public final Lazy hintsList;

    /**
     * Supplies layouts and a holder factory to HintsListRef. The select-on-map row and the hint
     * rows use different layouts.
     */
    public static final class HintsAdapter implements HintsListRef.HintsAdapterFactory {
        @Override
        public TextView findSelectOnMapText(View view) {
            // Finds the label inside an already inflated select-on-map row, and fails at once if
            // that layout has no such view.
            View findViewById = view.findViewById(R.id.select_address_select_on_map);
            Intrinsics.checkNotNullExpressionValue(findViewById, "item.findViewById(R.id.s…ct_address_select_on_map)");
            return (TextView) findViewById;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            // Each hint row view is wrapped in a new WaypointViewHolder, which binds the row's
            // image and text lines.
            return new WaypointViewHolder(view);
        }

        @Override
        public int getSelectOnMapLayoutId() {
            return R.layout.select_address_select_on_map_item;
        }

        @Override
        public int getHintLayoutId() {
            return R.layout.select_address_hint_item;
        }
    }

    /**
     * Hint row holder. The address image, first line and second line are bound by view id inside
     * the row.
     */
    public static final class WaypointViewHolder extends RecyclerView.ViewHolder implements WaypointsView.WaypointItem {
        public final ImageSlot imageSlot;

        public final TextSlot firstLine;

        public final TextSlot secondLine;

        public WaypointViewHolder(View view) {
            super(view);
            // Bound through an ImageButtonRef but exposed only as an ImageSlot.
            this.imageSlot = new ImageButtonRef<>(view, R.id.address_cell_image);
            this.firstLine = new TextViewRef<>(view, R.id.address_cell_first_address_line);
            this.secondLine = new TextViewRef<>(view, R.id.address_cell_second_address_line);
        }

        @Override
        public ImageSlot getImageSlot() {
            return this.imageSlot;
        }

        @Override
        public TextSlot getFirstLine() {
            return this.firstLine;
        }

        @Override
        public TextSlot getSecondLine() {
            return this.secondLine;
        }
    }

    public PassengerEditWaypointsActivity() {
        final class FirstAddressInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerEditWaypointsActivity.this, R.id.edit_waypoints_first_address);
            }

            public FirstAddressInitializer() {
                super(0);
            }
        }
        FirstAddressInitializer firstAddressInitializer = new FirstAddressInitializer();
        Intrinsics.checkNotNullParameter(firstAddressInitializer, "initializer");
        Intrinsics.checkNotNullParameter(firstAddressInitializer, "initializer");
        this.firstAddressField = new SynchronizedLazyImpl<>(firstAddressInitializer, null);
        final class SecondAddressInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerEditWaypointsActivity.this, R.id.edit_waypoints_second_address);
            }

            public SecondAddressInitializer() {
                super(0);
            }
        }
        SecondAddressInitializer secondAddressInitializer = new SecondAddressInitializer();
        Intrinsics.checkNotNullParameter(secondAddressInitializer, "initializer");
        Intrinsics.checkNotNullParameter(secondAddressInitializer, "initializer");
        this.secondAddressField = new SynchronizedLazyImpl<>(secondAddressInitializer, null);
        final class HintsListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Builds the hints list with this activity, the list's view id and a fresh
                // HintsAdapter.
                return new HintsListRef<>(PassengerEditWaypointsActivity.this, R.id.edit_waypoints_hints_list, new PassengerEditWaypointsActivity.HintsAdapter());
            }

            public HintsListInitializer() {
                super(0);
            }
        }
        HintsListInitializer hintsListInitializer = new HintsListInitializer();
        Intrinsics.checkNotNullParameter(hintsListInitializer, "initializer");
        Intrinsics.checkNotNullParameter(hintsListInitializer, "initializer");
        this.hintsList = new SynchronizedLazyImpl<>(hintsListInitializer, null);
    }

    @Override
    public ButtonSlot getHintsView() {
        // This getter and getHintsItems both read the same lazy HintsListRef. Whichever runs first
        // creates it, and the other receives that same instance.
        return ((HintsListRef) this.hintsList.getValue()).selectOnMapButton;
    }

    @Override
    public EditTextSlot getFirstAddressField() {
        return (EditTextSlot) this.firstAddressField.getValue();
    }

    @Override
    public ListSlot<ItemWrapper<WaypointsView.WaypointItem, PlaceHint>> getHintsItems() {
        // Each item is an ItemWrapper that pairs a WaypointItem holder with its PlaceHint.
        return ((HintsListRef) this.hintsList.getValue()).items;
    }

    @Override
    public EditTextSlot getSecondAddressField() {
        return (EditTextSlot) this.secondAddressField.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skips setting the layout if the activity is already finishing after super.onCreate.
        if (!isFinishing()) {
            ActivityHelper.setLayout(this, R.layout.passenger_edit_waypoints);
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the base class pauses, so it does not stay open while this
        // screen is paused.
        ActivityHelper.hideKeyboard(this);
        super.onPause();
    }
}
