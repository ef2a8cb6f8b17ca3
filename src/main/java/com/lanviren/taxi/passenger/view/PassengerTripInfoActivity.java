/*
 * Shows the details of one passenger trip: title, order and payment status, cost with an
 * expandable breakdown, time, service type, waypoints, duration, distance, a map, driver and
 * company details, and a delete button. Each of the twenty view wrappers sits behind a Lazy
 * created in the constructor and is reached only through its TripInfoContract getter. onCreate
 * sets the layout and wires the cost expander. Two RecyclerView lists use the adapters and holders
 * at the end of the file, and each row's text wrappers are also lazy and bound to that row's own
 * views.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseMvpActivity;
import adapter.DocumentsAdapterFactory;
import views.ButtonRef;
import views.TextViewRef;
import widget.ViewRef;
import click.ClickHelper;
import expand.ExpanderClickAction;
import inflater.ViewInflater;
import lists.RecyclerViewRef;
import map.MapContract;
import mapview.MapWrapper;
import contract.ViewContract;
import sa.com.rodud.client.R;
import tripinfo.TripInfoContract;
import utils.LazyUtils;
import screen.ActivityHelper;
import screen.ScreenEvent;
import screen.ScreenState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import slot.ButtonSlot;
import slots.ListSlot;
import slot.TextSlot;
import slot.ViewSlot;

import com.google.android.gms.maps.MapView;

public final class PassengerTripInfoActivity extends BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements TripInfoContract {
    public static final int DEFAULT_VALUE = 0;
    public final Lazy titleView;
    public final Lazy orderStatusView;
    public final Lazy paymentStatusView;
    public final Lazy costView;
    public final Lazy costListContainer;
    public final Lazy serviceTypeInCostContent;
    public final Lazy costInfoList;
    public final Lazy timeAndDateView;
    public final Lazy serviceTypeView;
    public final Lazy waypointsList;
    public final Lazy durationView;
    public final Lazy distanceView;
    public final Lazy mapView;
    public final Lazy transferInfoContainer;
    public final Lazy driverNameView;
    public final Lazy driverCarModelView;
    public final Lazy driverCarNumberView;
    public final Lazy companyNameView;
    public final Lazy companyPhoneButton;
    public final Lazy deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the expander lookups below, since findViewById
        // returns null for ids that are not in the current content view.
        ActivityHelper.setLayout(this, R.layout.passenger_trip_info);

        View costExpander = findViewById(R.id.trip_info_cost_expander);
        View costExpanderArrow = findViewById(R.id.trip_info_cost_expander_arrow);
        View costContent = findViewById(R.id.trip_info_cost_content);
        // Expanded state shared with the click action of the cost expander.
        Ref.BooleanRef isExpanded = new Ref.BooleanRef();
        // The flag starts true, so ExpanderClickAction receives the cost section as already
        // expanded before any click.
        isExpanded.element = true;
        ClickHelper.setOnClickAction(costExpander, new ExpanderClickAction(isExpanded, costContent, costExpanderArrow));
    }

    public PassengerTripInfoActivity() {
        Lazy lazy;
        Lazy lazy2;
        Lazy lazy3;
        Lazy lazy4;
        Lazy lazy5;
        Lazy lazy6;
        Lazy lazy7;
        Lazy lazy8;
        Lazy lazy9;
        Lazy lazy10;
        Lazy lazy11;
        Lazy lazy12;
        Lazy lazy13;
        Lazy lazy14;
        Lazy lazy15;
        Lazy lazy16;
        Lazy lazy17;
        Lazy lazy18;
        Lazy lazy19;
        Lazy lazy20;
        // LazyUtils.lazy and LazyKt.lazy are mixed here; the LazyKt ones run their lambda once, on
        // the first getValue, and hand back the cached wrapper after that.
        lazy = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_title));

        this.titleView = lazy;

        lazy2 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_order_status));

        this.orderStatusView = lazy2;

        lazy3 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_payment_status));

        this.paymentStatusView = lazy3;

        // CostView, CostListContainer, TimeAndDateView, ServiceTypeView, DurationView and
        // DistanceView are built from the activity and an id just like TextViewRef, and their
        // getters hand them out as TextSlot or, for the cost list container, ViewSlot.
        lazy4 = LazyUtils.lazy(() -> new CostView(this, R.id.trip_info_cost));

        this.costView = lazy4;

        lazy5 = LazyUtils.lazy(() -> new CostListContainer(this, R.id.trip_info_cost_list_container));

        this.costListContainer = lazy5;

        lazy6 = LazyUtils.lazy(() -> new TextViewRef<>(this, R.id.trip_info_service_type_in_cost_content));

        this.serviceTypeInCostContent = lazy6;

        // A GridLayoutManager with span count 2 puts two cost-info items on each row, so five
        // items take three rows.
        lazy7 = LazyKt.lazy(() -> new RecyclerViewRef<>(this, R.id.trip_info_cost_info_list, new CostInfoAdapter(), new GridLayoutManager(this, 2), false));

        this.costInfoList = lazy7;

        lazy8 = LazyUtils.lazy(() -> new TimeAndDateView(this, R.id.trip_info_time_and_date));

        this.timeAndDateView = lazy8;

        lazy9 = LazyUtils.lazy(() -> new ServiceTypeView(this, R.id.trip_info_service_type));

        this.serviceTypeView = lazy9;

        // The waypoints list uses the three-argument RecyclerViewRef, passing no layout manager
        // here, unlike the two-column cost grid.
        lazy10 = LazyKt.lazy(() -> new RecyclerViewRef<>(this, R.id.trip_info_waypoints_list, new WaypointsAdapter()));

        this.waypointsList = lazy10;

        lazy11 = LazyUtils.lazy(() -> new DurationView(this, R.id.trip_info_duration));

        this.durationView = lazy11;

        lazy12 = LazyUtils.lazy(() -> new DistanceView(this, R.id.trip_info_distance));

        this.distanceView = lazy12;

        // The lookup sits inside the lambda because the layout is not set yet while the
        // constructor runs; the cast throws ClassCastException if trip_info_card_map is not a
        // MapView.
        lazy13 = LazyUtils.lazy(() -> {
            View view = findViewById(R.id.trip_info_card_map);
            MapView map = (MapView) view;
            return new MapWrapper(map);
        });

        this.mapView = lazy13;

        lazy14 = LazyKt.lazy(() -> new ViewRef<>(this, R.id.trip_info_transfer_info_container));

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

    /**
     * Each getter casts getValue to its concrete wrapper type and returns it as the contract type,
     * so a wrapper of another type would fail here at the call.
     */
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
    public ViewSlot getTransferInfoContainer() {
        return (ViewRef) this.transferInfoContainer.getValue();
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
    public ViewSlot getCostListContainer() {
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

    /**
     * Reading the value runs the MapView lookup above if it has not run yet, then returns the
     * wrapper as MapContract.
     */
    @Override
    public MapContract getMapView() {
        return (MapWrapper) this.mapView.getValue();
    }

    @Override
    public TextSlot getDriverNameView() {
        return (TextViewRef) this.driverNameView.getValue();
    }

    /**
     * Inflates passenger_trip_info_waypoints_item for every viewType, with attachToRoot false
     * because RecyclerView attaches rows itself.
     */
    public static final class WaypointsAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new WaypointViewHolder(ViewInflater.inflate(parent, R.layout.passenger_trip_info_waypoints_item, parent, false, "from(parent.context).inf\u2026ints_item, parent, false)"));
        }
    }

    /**
     * Row holder for one waypoint: its title and two address lines are looked up on the first
     * getter call and reused on later binds of the same row.
     */
    public static final class WaypointViewHolder extends RecyclerView.ViewHolder implements TripInfoContract.WaypointHolder {
        public final Lazy waypointTitle;
        public final Lazy waypointFirstLine;
        public final Lazy waypointSecondLine;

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
            // The initializers search itemView, not the activity, so each row binds only its own
            // text views even though all rows share the same ids.
            Function0 titleInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_title);
            this.waypointTitle = LazyKt.lazy(titleInitializer);
            Function0 firstLineInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_address_first_line);
            this.waypointFirstLine = LazyKt.lazy(firstLineInitializer);
            Function0 secondLineInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_waypoint_address_second_line);
            this.waypointSecondLine = LazyKt.lazy(secondLineInitializer);
        }
    }

    /**
     * Inflates passenger_trip_info_cost_info_item for each cell of the two-column cost grid.
     */
    public static final class CostInfoAdapter implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new CostInfoViewHolder(ViewInflater.inflate(parent, R.layout.passenger_trip_info_cost_info_item, parent, false, "from(parent.context).inf\u2026info_item, parent, false)"));
        }
    }

    /**
     * Holder for one cost line, made of a title and a value, each a TextViewRef looked up lazily
     * inside this row's itemView.
     */
    public static final class CostInfoViewHolder extends RecyclerView.ViewHolder implements TripInfoContract.CostInfoHolder {
        public final Lazy costInfoTitle;
        public final Lazy costInfoValue;

        @Override
        public TextSlot getCostInfoTitle() {
            return (TextViewRef) this.costInfoTitle.getValue();
        }

        /**
         * value() returns the value text slot, which pairs with getCostInfoTitle for the same row.
         */
        @Override
        public TextSlot value() {
            return (TextViewRef) this.costInfoValue.getValue();
        }

        public CostInfoViewHolder(View itemView) {
            super(itemView);
            Function0 titleInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_cost_info_title);
            this.costInfoTitle = LazyKt.lazy(titleInitializer);
            Function0 valueInitializer = () -> new TextViewRef<>(itemView, R.id.trip_info_cost_info_value);
            this.costInfoValue = LazyKt.lazy(valueInitializer);
        }
    }
}
