/*
 * Shows the passenger's saved places in a list with an empty placeholder, implementing
 * SavedPlacesView. The recycler reference is built lazily with a SavedPlacesAdapter, which
 * supplies a swipe background drawable and a single holder type. That holder builds a rounded,
 * theme-coloured card background in code. onCreate sets the layout without a toolbar and then
 * hides the placeholder, so the placeholder starts hidden.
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

import java.util.Objects;

import adapter.StopsAdapterFactory;
import app.activity.BaseMvpActivity;
import contract.ViewContract;
import drawables.GradientBuilder;
import inflater.ViewInflater;
import item.ItemWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import places.SavedPlacesView;
import places.SavedPlacesView.SavedPlace;
import places.SavedPlacesView.SavedPlaceItem;
import lists.RecyclerViewRef;
import dimens.CornerRadiusCache;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slots.ListSlot;
import slot.TextSlot;
import slot.ViewSlot;
import theme.ThemeProvider;
import views.TextViewRef;
import widget.ViewRef;

public final class PassengerFavouritePlacesActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<SavedPlacesView>> implements SavedPlacesView {
    public final Lazy recycler;
    public final Lazy emptyPlaceholder;

    public static final class SavedPlacesAdapter implements StopsAdapterFactory {
        /**
         * Activity context, used only to resolve the swipe background drawable.
         */
        public final Context context;

        public SavedPlacesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final Drawable getSwipeBackground() {
            // requireNonNull turns a missing drawable into a NullPointerException here instead of
            // returning null to the caller.
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.item_swipe_remove_background);
            Objects.requireNonNull(drawable);
            return drawable;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is ignored.
            return new SavedPlaceViewHolder(ViewInflater.inflate(parent, R.layout.saved_place_item, parent, false,  "from(parent.context).inf…lace_item, parent, false)"));
        }

        public static final class SavedPlaceViewHolder extends RecyclerView.ViewHolder implements SavedPlaceItem {
            public final TextSlot firstAddressLine;
            public final TextSlot secondAddressLine;

            public SavedPlaceViewHolder(View itemView) {
                super(itemView);

                Context context = itemView.getContext();
                GradientBuilder builder = new GradientBuilder();
                // The background colour is taken from the current theme's palette at index 6,
                // resolved through the row's own context.
                builder.setColor(ThemeProvider.ThemeInstance.provide(context).colors.colorAt(6));
                // The card corner radius is read once and cached for all corners.
                float[] radii = new float[8];
                // Eight entries are filled, an x and a y radius for each of the four corners, as
                // GradientDrawable corner radii expect. The cache is static and shared by all
                // rows. On the first pass with an empty cache, the dimension is read and stored;
                // passes 1 to 7, and every later row, take the cached branch.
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
                // The builder's drawable is cast to GradientDrawable and becomes the row's
                // background.
                itemView.setBackground((GradientDrawable) builder.drawable);

                this.firstAddressLine = new TextViewRef<>(itemView, R.id.address_cell_first_address_line);
                this.secondAddressLine = new TextViewRef<>(itemView, R.id.address_cell_second_address_line);
            }

            @Override
            public final TextSlot getFirstAddressLine() {
                return this.firstAddressLine;
            }

            @Override
            public final TextSlot getSecondAddressLine() {
                return this.secondAddressLine;
            }
        }
    }

    @Override
    public ViewSlot getEmptyPlaceholder() {
        return (ViewSlot) this.emptyPlaceholder.getValue();
    }

    @Override
    public ListSlot<ItemWrapper<SavedPlaceItem, SavedPlace>> getRecycler() {
        // This is a raw cast, so the generic item type is not checked at runtime.
        return (ListSlot) this.recycler.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setContentView(this, R.layout.favourite_places);
        // This must run after setContentView, because the placeholder id has to exist in the
        // inflated layout before it can be hidden.
        ActivityHelper.hideView(this, R.id.favourite_places_empty_placeholder);
    }

    public PassengerFavouritePlacesActivity() {
        this.recycler = LazyKt.lazy(new Function0<RecyclerViewRef>() {
            public final RecyclerViewRef invoke() {
                // The adapter receives this activity as its context for resolving drawables.
                return new RecyclerViewRef(PassengerFavouritePlacesActivity.this, R.id.favourite_places_recycler, new SavedPlacesAdapter(PassengerFavouritePlacesActivity.this), null, true);
            }
        });
        this.emptyPlaceholder = LazyKt.lazy(new Function0<ViewRef>() {
            public final ViewRef invoke() {
                return new ViewRef(PassengerFavouritePlacesActivity.this, R.id.favourite_places_empty_placeholder);
            }
        });
    }
}
