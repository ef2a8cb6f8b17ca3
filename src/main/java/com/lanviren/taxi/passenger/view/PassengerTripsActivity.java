/*
 * Shows the passenger's trips as a RecyclerView list that mixes section headers and trip cards,
 * with an empty placeholder beside it. The list ref is built lazily with a TripsViewHolderFactory
 * over the activity's inflater and an ItemSpacing decoration. The factory turns each view type
 * into a HeaderViewHolder or a TripCardViewHolder. Each trip card holds a MapWrapper whose
 * callback starts a fade animator. hideMap cancels that fade, makes the cover view fully opaque
 * again and re-arms the callback before returning the map. onCreate sets the layout and hides the
 * placeholder, and makeCall passes a phone number to the dial helper.
 */
package com.lanviren.taxi.passenger.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DocumentsAdapterFactory;
import animations.FadeUpdateListener;
import app.activity.BaseMvpActivity;
import widget.ViewRef;
import views.TextViewRef;
import com.google.android.gms.maps.MapView;
import contract.ViewContract;
import mapview.MapWrapper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import icons.Icons;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import lists.RecyclerViewRef;
import lists.ItemSpacing;
import map.MapContract;
import sa.com.rodud.client.R;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slot.ViewSlot;
import slots.ListSlot;
import slot.TextSlot;
import tripitems.TripsListItem;
import triplist.TripsView;

public final class PassengerTripsActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements TripsView {

    /**
     * Runs on the first getTripsList call, after onCreate has set the layout that holds
     * R.id.trips_trips_list. The factory gets the activity's LayoutInflater, and the ItemSpacing
     * decoration reads its two spacing values from the size_M and size_L dimension resources.
     */
    public final Lazy<ListSlot> tripsList = LazyKt.lazy(new Function0<RecyclerViewRef<TripsListItem>>() {
        @Override
        public RecyclerViewRef<TripsListItem> invoke() {
            final Activity activity = PassengerTripsActivity.this;

            DocumentsAdapterFactory factory = new TripsViewHolderFactory(activity.getLayoutInflater());

            ItemSpacing itemDecoration = new ItemSpacing(
                    getResources(),
                    R.dimen.size_M,
                    R.dimen.size_L);
            return new RecyclerViewRef<>(activity,
                    R.id.trips_trips_list, factory, null, false, itemDecoration);
        }
    });

    public final Lazy<ViewSlot> emptyPlaceholder = LazyKt.lazy(new Function0<ViewRef<View>>() {
        @Override
        public ViewRef<View> invoke() {
            return new ViewRef<>(PassengerTripsActivity.this, R.id.trips_empty_placeholder);
        }
    });

    @Override
    public ViewSlot getEmptyPlaceholder() {
        return emptyPlaceholder.getValue();
    }

    @Override
    public ListSlot getTripsList() {
        return tripsList.getValue();
    }

    @Override
    public void makeCall(String phoneNumber) {
        ActivityHelper.dial(this, phoneNumber);
    }

    /**
     * Holder for a section header row; its title ref is bound once, at construction, to the header
     * text inside the inflated item view.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder implements TripsView.HeaderView {

        public final TextViewRef<TextView> title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            title = new TextViewRef<>(itemView, R.id.trips_list_header);
        }

        @Override
        public TextSlot getTitle() {
            return title;
        }
    }

    /**
     * Holder for one trip card: the icons are set once in the constructor, and the text refs, call
     * button, fade cover and map wrapper are kept as fields for later binding.
     */
    public static final class TripCardViewHolder extends RecyclerView.ViewHolder implements TripsView.TripCardView {

        public static final int DEFAULT_INDEX = 0;

        public final TextViewRef<TextView> status;
        public final TextViewRef<TextView> dateAndTime;
        public final TextViewRef<TextView> pickupAddress;
        public final TripCardDestinationView destinationAddress;
        public final TripCardCallButton callButton;
        public final View fadeView;
        public final ValueAnimator fadeAnimator;
        public final MapWrapper mapHolder;

        public TripCardViewHolder(final View itemView) {
            super(itemView);

            // The pickup and destination icons come from Icons by type and are set once per
            // holder, whichever trip the card later shows.
            ImageView pickUp = itemView.findViewById(R.id.trip_card_pickup_icon);
            pickUp.setImageDrawable(Icons.getIcon(Icons.IconType.PICKUP, itemView.getContext()));
            ImageView destination = itemView.findViewById(R.id.trip_card_destination_icon);
            destination.setImageDrawable(Icons.getIcon(Icons.IconType.DESTINATION, itemView.getContext()));
            status = new TextViewRef<>(itemView, R.id.trip_card_status);
            dateAndTime = new TextViewRef<>(itemView, R.id.trip_card_date_and_time);
            pickupAddress = new TextViewRef<>(itemView, R.id.trip_card_pickup_address);
            // TripCardDestinationView also toggles the enclosing trip_card_destination_address
            // view, so hiding the destination text hides that container too.
            destinationAddress = new TripCardDestinationView(itemView, R.id.trip_card_destination_address_text);
            callButton = new TripCardCallButton(itemView, R.id.trip_card_call);

            fadeView = itemView.findViewById(R.id.trip_card_fade);

            // The animator runs from 0 to 1 over the duration read from trips_map_fade_duration.
            // Each animation frame is reported to a FadeUpdateListener that receives this holder.
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0F, 1F);
            fadeAnimator.setDuration(itemView.getResources().getInteger(R.integer.trips_map_fade_duration));
            fadeAnimator.addUpdateListener(new FadeUpdateListener(this));
            this.fadeAnimator = fadeAnimator;

            View mapContainer = itemView.findViewById(R.id.trip_card_map);
            MapWrapper mapController = new MapWrapper((MapView) mapContainer);
            // The inner class captures the local fadeAnimator, which is the same object stored in
            // the field, so whenever the wrapper invokes this callback the fade starts.
            mapController.callback = new Function0() {
                @Override
                public Object invoke() {
                    fadeAnimator.start();
                    return Unit.INSTANCE;
                }
            };
            mapHolder = mapController;
        }

        @Override
        public TextSlot getDateAndTime() {
            return dateAndTime;
        }

        @Override
        public TextSlot getDestinationAddress() {
            return destinationAddress;
        }

        @Override
        public TextSlot getPickupAddress() {
            return pickupAddress;
        }

        @Override
        public TextSlot status() {
            return status;
        }

        @Override
        public ButtonSlot getCallButton() {
            return callButton;
        }

        @Override
        public MapContract hideMap() {
            // Cancelling stops any fade in progress, and alpha 1 makes the cover view fully opaque
            // again, so the card is covered before the map is handed back.
            fadeAnimator.cancel();

            fadeView.setAlpha(1F);
            // This replaces the start callback set in the constructor. From now on every callback
            // plays the animator forwards again, from 0 to 1.
            mapHolder.callback = new Function0() {
                @Override
                public Object invoke() {
                    fadeAnimator.start();
                    return Unit.INSTANCE;
                }
            };
            return mapHolder;
        }
    }

    /**
     * Maps RecyclerView view types to holders; viewType must be a valid index into
     * TripsListItem.ItemType.values().
     */
    public static final class TripsViewHolderFactory implements DocumentsAdapterFactory {

        public final LayoutInflater inflater;

        public TripsViewHolderFactory(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // The first item type is a trip card, the second a section header
            switch (TripsListItem.ItemType.values()[viewType].ordinal()) {
                case 1:
                    // With attachToRoot false the item view comes back unattached, since
                    // RecyclerView attaches it itself; parent is still passed so the layout params
                    // of the item root are resolved.
                    View headerView = inflater.inflate(R.layout.item_trips_header, parent, false);
                    return new HeaderViewHolder(headerView);
                case 0:
                    View tripCardView = inflater.inflate(R.layout.item_trip_card, parent, false);
                    return new TripCardViewHolder(tripCardView);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setLayout(this, R.layout.passenger_trips_list);
        // The empty placeholder is hidden right after the layout is set. It appears only if
        // something makes it visible again, for example through getEmptyPlaceholder.
        ActivityHelper.hideView(this, R.id.trips_empty_placeholder);
    }
}
