/*
 * Shows a list of stops that can be swiped, with an add-stop button and a done button. The list is
 * a RecyclerViewRef fed by StopsAdapter. Its holders paint each row with a rounded, themed card
 * background and track whether the row is swiped, and the adapter also supplies the drawable shown
 * behind a swiped row. The buttons and the list are built lazily on first access. Unless the
 * activity is already finishing, onCreate sets a layout that includes a toolbar and then calls
 * setupButton for both buttons.
 */
package com.lanviren.taxi.passenger.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StopsAdapterFactory;
import app.activity.BaseActivity;
import contract.ViewContract;
import dimens.CornerRadiusCache;
import drawables.GradientBuilder;
import inflater.ViewInflater;
import item.ItemWrapper;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lists.RecyclerViewRef;
import item.StopItem;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.ListSlot;
import slot.TextSlot;
import stops.StopsView;
import swipe.SwipeState;
import swipe.Swipeable;
import theme.ThemeProvider;
import views.ButtonRef;
import views.TextViewRef;

/**
 * Extends BaseActivity, from which setupButton in onCreate is inherited.
 */
public final class PassengerEditStopsActivity extends BaseActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<StopsView>> implements StopsView {
    public final Lazy addStopButton;

    public final Lazy doneButton;

    public final Lazy stopsList;

    public static final class StopsAdapter implements StopsAdapterFactory {
        /**
         * Used only to load the swipe background drawable.
         */
        public final Context context;

        /**
         * Row holder that also implements Swipeable. It keeps the swiped flag in its own
         * SwipeState, so the flag lives only as long as this holder.
         */
        public static final class StopViewHolder extends RecyclerView.ViewHolder implements StopsView.StopItemData, Swipeable {
            public final TextSlot firstLine;

            public final SwipeState swipeState = new SwipeState();

            public final TextSlot secondLine;

            public StopViewHolder(View view) {
                super(view);
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                GradientBuilder builder = new GradientBuilder();
                // The row fill is the theme colour at index 6, looked up for this row's context.
                builder.setColor(ThemeProvider.ThemeInstance.provide(context).colors.colorAt(6));
                // Every corner gets the card radius, read once and cached.
                float[] radii = new float[8];
                // GradientDrawable takes eight radii, an x and y pair for each of the four
                // corners. The first pass reads the dimension and stores it in the static cache.
                // The other seven passes, and every later holder, reuse the cached value, so a
                // different resource value after the first read is not picked up.
                for (int i = 0; i < 8; i++) {
                    Float cached = CornerRadiusCache.cornerRadius;
                    float dimension;
                    if (cached == null) {
                        dimension = context.getResources().getDimension(R.dimen.card_corner_radius);
                        CornerRadiusCache.cornerRadius = dimension;
                    } else {
                        dimension = cached;
                    }
                    radii[i] = dimension;
                }
                builder.setCornerRadii(radii);
                // The cast relies on the builder having produced a GradientDrawable from the
                // colour and radii set above.
                view.setBackground((GradientDrawable) builder.drawable);
                this.firstLine = new TextViewRef<>(view, R.id.address_cell_first_address_line);
                this.secondLine = new TextViewRef<>(view, R.id.address_cell_second_address_line);
            }

            @Override
            public boolean isSwiped() {
                return this.swipeState.swiped;
            }

            @Override
            public void setSwiped(boolean swiped) {
                this.swipeState.swiped = swiped;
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

        /**
         * Rejects a null context here, rather than when the swipe background is first requested.
         */
        public StopsAdapter(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Every view type gets the same row layout, so the type argument i is not used.
            View inflate = ViewInflater.inflate(viewGroup, R.layout.saved_place_item, viewGroup, false, "from(parent.context).inf…lace_item, parent, false)");
            return new StopViewHolder(inflate);
        }

        @Override
        public Drawable getSwipeBackground() {
            // Loaded anew on each call. checkNotNull throws if the resource yields null, so the
            // list never receives a null background.
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.edit_stops_item_remove_background);
            Intrinsics.checkNotNull(drawable);
            return drawable;
        }
    }

    public PassengerEditStopsActivity() {
        final class AddStopInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerEditStopsActivity.this, R.id.edit_stops_add_stop);
            }

            public AddStopInitializer() {
                super(0);
            }
        }
        AddStopInitializer addStopInitializer = new AddStopInitializer();
        Intrinsics.checkNotNullParameter(addStopInitializer, "initializer");
        Intrinsics.checkNotNullParameter(addStopInitializer, "initializer");
        this.addStopButton = new SynchronizedLazyImpl<>(addStopInitializer, null);
        final class DoneInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(PassengerEditStopsActivity.this, R.id.edit_stops_done);
            }

            public DoneInitializer() {
                super(0);
            }
        }
        DoneInitializer doneInitializer = new DoneInitializer();
        Intrinsics.checkNotNullParameter(doneInitializer, "initializer");
        Intrinsics.checkNotNullParameter(doneInitializer, "initializer");
        this.doneButton = new SynchronizedLazyImpl<>(doneInitializer, null);
        final class StopsListInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                PassengerEditStopsActivity activity;
                // The adapter is given this activity as its context, for loading the swipe
                // background.
                return new RecyclerViewRef<>(activity = PassengerEditStopsActivity.this, R.id.edit_stops_stops_list, new PassengerEditStopsActivity.StopsAdapter(activity), null, true);
            }

            public StopsListInitializer() {
                super(0);
            }
        }
        StopsListInitializer stopsListInitializer = new StopsListInitializer();
        Intrinsics.checkNotNullParameter(stopsListInitializer, "initializer");
        Intrinsics.checkNotNullParameter(stopsListInitializer, "initializer");
        this.stopsList = new SynchronizedLazyImpl<>(stopsListInitializer, null);
    }

    @Override
    public ListSlot<ItemWrapper<StopsView.StopItemData, StopItem>> getStopsList() {
        // Each entry is an ItemWrapper that pairs a StopItemData holder with a StopItem.
        return (ListSlot) this.stopsList.getValue();
    }

    @Override
    public ButtonSlot getDoneButton() {
        return (ButtonRef) this.doneButton.getValue();
    }

    @Override
    public ButtonSlot getAddStopButton() {
        return (ButtonRef) this.addStopButton.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Layout, toolbar and button setup are all skipped when the activity is already finishing
        // after super.onCreate.
        if (!isFinishing()) {
            ActivityHelper.setContentViewWithToolbar(this, R.layout.passenger_edit_stops);
            // Called after the layout is set, so views with these two ids exist when setupButton
            // receives them.
            setupButton(R.id.edit_stops_add_stop);
            setupButton(R.id.edit_stops_done);
        }
    }
}
