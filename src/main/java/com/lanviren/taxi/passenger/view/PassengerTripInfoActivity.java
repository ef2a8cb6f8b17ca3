package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.BaseMvpScreenActivity;
import adapter.DocumentsAdapterFactory;
import binding.ButtonRef;
import binding.TextViewRef;
import binding.TransferInfoRef;
import click.ClickHelper;
import expand.ExpanderClickAction;
import inflater.ViewInflater;
import list.RecyclerViewRef;
import map.MapContract;
import mapview.MapWrapper;
import mvp.ViewContract;
import sa.com.rodud.client.R;
import tripinfo.TripInfoContract;
import ui.ActivityHelper;
import ui.ScreenEvent;
import ui.ScreenState;
import util.LazyUtils;
import widget.ButtonSlot;
import widget.ListSlot;
import widget.TextSlot;
import widget.VisibilityController;

import com.google.android.gms.maps.MapView;

/**
 * Trip details screen. Every view reference is built by a lambda that looks views up in
 * passenger_trip_info, so no getter may run before onCreate has set that layout. Each getter casts
 * to the type its lambda creates.
 */
public final class PassengerTripInfoActivity extends BaseMvpScreenActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements TripInfoContract {
    public static final int DEFAULT_VALUE = 0;
    public final jm.c_2 titleView;
    public final jm.c_2 orderStatusView;
    public final jm.c_2 paymentStatusView;
    public final jm.c_2 costView;
    public final jm.c_2 costListContainer;
    public final jm.c_2 serviceTypeInCostContent;
    public final jm.c_2 costInfoList;
    public final jm.c_2 timeAndDateView;
    public final jm.c_2 serviceTypeView;
    public final jm.c_2 waypointsList;
    public final jm.c_2 durationView;
    public final jm.c_2 distanceView;
    public final jm.c_2 mapView;
    public final jm.c_2 transferInfoContainer;
    public final jm.c_2 driverNameView;
    public final jm.c_2 driverCarModelView;
    public final jm.c_2 driverCarNumberView;
    public final jm.c_2 companyNameView;
    public final jm.c_2 companyPhoneButton;
    public final jm.c_2 deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before the findViewById calls below, which would otherwise return null.
        ActivityHelper.initContentLayout(this, R.layout.passenger_trip_info);

        View costExpander = findViewById(R.id.trip_info_cost_expander);
        View costExpanderArrow = findViewById(R.id.trip_info_cost_expander_arrow);
        View costContent = findViewById(R.id.trip_info_cost_content);
        // Expanded state shared with the click action of the cost expander.
        rm.l_2 isExpanded = new rm.l_2();
        isExpanded.m = true;
        // All three ids must exist in passenger_trip_info. findViewById returns null for any that
        // is missing.
        ClickHelper.setOnClickAction(costExpander, new ExpanderClickAction(isExpanded, costContent, costExpanderArrow));
    }

    public PassengerTripInfoActivity() {
        jm.c_2 lazy;
        jm.c_2 lazy2;
        jm.c_2 lazy3;
        jm.c_2 lazy4;
        jm.c_2 lazy5;
        jm.c_2 lazy6;
        jm.c_2 lazy7;
        jm.c_2 lazy8;
        jm.c_2 lazy9;
        jm.c_2 lazy10;
        jm.c_2 lazy11;
        jm.c_2 lazy12;
        jm.c_2 lazy13;
        jm.c_2 lazy14;
        jm.c_2 lazy15;
        jm.c_2 lazy16;
        jm.c_2 lazy17;
        jm.c_2 lazy18;
        jm.c_2 lazy19;
        jm.c_2 lazy20;
        lazy = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_title));

        this.titleView = lazy;

        lazy2 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_order_status));

        this.orderStatusView = lazy2;

        lazy3 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_payment_status));

        this.paymentStatusView = lazy3;

        lazy4 = LazyUtils.lazy(() -> new CostView(this, R.id.trip_info_cost));

        this.costView = lazy4;

        lazy5 = LazyUtils.lazy(() -> new CostListContainer(this, R.id.trip_info_cost_list_container));

        this.costListContainer = lazy5;

        lazy6 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_service_type_in_cost_content));

        this.serviceTypeInCostContent = lazy6;

        // Two columns mean cost info items fill rows in pairs. For example, five entries make
        // three rows, and the last row holds one item.
        lazy7 = LazyUtils.lazy(() -> new RecyclerViewRef<>(this, R.id.trip_info_cost_info_list, new CostInfoAdapter(), new GridLayoutManager(this, 2), false, null, null, 96));

        this.costInfoList = lazy7;

        lazy8 = LazyUtils.lazy(() -> new TimeAndDateView(this, R.id.trip_info_time_and_date));

        this.timeAndDateView = lazy8;

        lazy9 = LazyUtils.lazy(() -> new ServiceTypeView(this, R.id.trip_info_service_type));

        this.serviceTypeView = lazy9;

        lazy10 = LazyUtils.lazy(() -> new RecyclerViewRef<>(this, R.id.trip_info_waypoints_list, new WaypointsAdapter(), null, false, null, null, 120));

        this.waypointsList = lazy10;

        lazy11 = LazyUtils.lazy(() -> new DurationView(this, R.id.trip_info_duration));

        this.durationView = lazy11;

        lazy12 = LazyUtils.lazy(() -> new DistanceView(this, R.id.trip_info_distance));

        this.distanceView = lazy12;

        lazy13 = LazyUtils.lazy(() -> {
            // The cast throws ClassCastException if trip_info_card_map is not a MapView. A missing
            // id yields null, which reaches MapWrapper unchecked.
            View view = findViewById(R.id.trip_info_card_map);
            MapView map = (MapView) view;
            return new MapWrapper(map);
        });

        this.mapView = lazy13;

        lazy14 = LazyUtils.lazy(() -> new TransferInfoRef<>(this, R.id.trip_info_transfer_info_container));

        this.transferInfoContainer = lazy14;

        lazy15 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_driver_name));

        this.driverNameView = lazy15;

        lazy16 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_driver_car_model));

        this.driverCarModelView = lazy16;

        lazy17 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_driver_car_number));

        this.driverCarNumberView = lazy17;

        lazy18 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_company_name));

        this.companyNameView = lazy18;

        lazy19 = LazyUtils.lazy(() -> new ButtonRef<>(this, R.id.trip_info_company_phone));

        this.companyPhoneButton = lazy19;

        lazy20 = LazyUtils.lazy(() -> new ButtonRef<>(this, R.id.trip_info_delete_button));

        this.deleteButton = lazy20;
    }

    @Override
    public TextSlot getDriverCarModelView() {
        return (TextViewRef) this.driverCarModelView.getValue();
    }

    @Override
    public TextSlot getCostView() {
        return (CostView) this.costView.getValue();
    }

    @Override
    public TextSlot getOrderStatusView() {
        return (TextViewRef) this.orderStatusView.getValue();
    }

    @Override
    public TextSlot getDriverCarNumberView() {
        return (TextViewRef) this.driverCarNumberView.getValue();
    }

    @Override
    public TextSlot getTitleView() {
        return (TextViewRef) this.titleView.getValue();
    }

    @Override
    public ListSlot getWaypointsList() {
        // This returns a raw ListSlot, so the item type is not checked at compile time.
        return (RecyclerViewRef) this.waypointsList.getValue();
    }

    @Override
    public TextSlot getPaymentStatusView() {
        return (TextViewRef) this.paymentStatusView.getValue();
    }

    @Override
    public ListSlot getCostInfoList() {
        return (RecyclerViewRef) this.costInfoList.getValue();
    }

    @Override
    public ButtonSlot getDeleteButton() {
        return (ButtonRef) this.deleteButton.getValue();
    }

    @Override
    public TextSlot getServiceTypeView() {
        return (ServiceTypeView) this.serviceTypeView.getValue();
    }

    @Override
    public TextSlot getServiceTypeInCostContent() {
        return (TextViewRef) this.serviceTypeInCostContent.getValue();
    }

    @Override
    public TextSlot getCompanyNameView() {
        return (TextViewRef) this.companyNameView.getValue();
    }

    @Override
    public VisibilityController getTransferInfoContainer() {
        return (TransferInfoRef) this.transferInfoContainer.getValue();
    }

    @Override
    public TextSlot getDurationView() {
        return (DurationView) this.durationView.getValue();
    }

    @Override
    public TextSlot getTimeAndDateView() {
        return (TimeAndDateView) this.timeAndDateView.getValue();
    }

    @Override
    public VisibilityController getCostListContainer() {
        return (CostListContainer) this.costListContainer.getValue();
    }

    @Override
    public TextSlot getDistanceView() {
        return (DistanceView) this.distanceView.getValue();
    }

    @Override
    public ButtonSlot getCompanyPhoneButton() {
        return (ButtonRef) this.companyPhoneButton.getValue();
    }

    @Override
    public MapContract getMapView() {
        return (MapWrapper) this.mapView.getValue();
    }

    @Override
    public TextSlot getDriverNameView() {
        return (TextViewRef) this.driverNameView.getValue();
    }

    public static final class WaypointsAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new WaypointViewHolder(ViewInflater.inflate(parent, R.layout.passenger_trip_info_waypoints_item, parent, false, "from(parent.context).inf\u2026ints_item, parent, false)"));
        }
    }

    /**
     * Row of the waypoints list. Its views are looked up inside itemView, not the activity, so
     * each row only ever touches its own title and address lines.
     */
    public static final class WaypointViewHolder extends RecyclerView.ViewHolder implements TripInfoContract.WaypointHolder {
        public final jm.c_2 waypointTitle;
        public final jm.c_2 waypointFirstLine;
        public final jm.c_2 waypointSecondLine;

        @Override
        public TextSlot getTitle() {
            return (TextViewRef) this.waypointTitle.getValue();
        }

        @Override
        public TextSlot getFirstLine() {
            return (TextViewRef) this.waypointFirstLine.getValue();
        }

        @Override
        public TextSlot getSecondLine() {
            return (TextViewRef) this.waypointSecondLine.getValue();
        }

        public WaypointViewHolder(View itemView) {
            super(itemView);
            // Each lambda captures itemView. A reference stays tied to the row it was made for,
            // even when the holder is rebound to another waypoint.
            qm.a_2 titleInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_title);
            this.waypointTitle = new jm.k_2<>(titleInitializer);
            qm.a_2 firstLineInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_address_first_line);
            this.waypointFirstLine = new jm.k_2<>(firstLineInitializer);
            qm.a_2 secondLineInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_address_second_line);
            this.waypointSecondLine = new jm.k_2<>(secondLineInitializer);
        }
    }

    public static final class CostInfoAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new CostInfoViewHolder(ViewInflater.inflate(parent, R.layout.passenger_trip_info_cost_info_item, parent, false, "from(parent.context).inf\u2026info_item, parent, false)"));
        }
    }

    /**
     * One cell of the two-column cost info grid, holding a title and its value. Both are looked up
     * within itemView.
     */
    public static final class CostInfoViewHolder extends RecyclerView.ViewHolder implements TripInfoContract.CostInfoHolder {
        public final jm.c_2 costInfoTitle;
        public final jm.c_2 costInfoValue;

        @Override
        public TextSlot getCostInfoTitle() {
            return (TextViewRef) this.costInfoTitle.getValue();
        }

        @Override
        public TextSlot value() {
            return (TextViewRef) this.costInfoValue.getValue();
        }

        public CostInfoViewHolder(View itemView) {
            super(itemView);
            qm.a_2 titleInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_cost_info_title);
            this.costInfoTitle = new jm.k_2<>(titleInitializer);
            qm.a_2 valueInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_cost_info_value);
            this.costInfoValue = new jm.k_2<>(valueInitializer);
        }
    }
}
