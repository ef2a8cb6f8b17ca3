/*
 * Declares what the trip details presenter binds: texts for status, payment, cost, time, service,
 * duration, distance and driver; lists for route stops and cost entries; containers it can hide;
 * delete and call buttons; and the map.
 */
package tripinfo;

import map.MapContract;
import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ListSlot;

/**
 * The trip details screen: the trip's status, cost, route, driver and company.
 */
public interface TripInfoContract {
    TextSlot getTitleView();

    TextSlot getOrderStatusView();

    TextSlot getPaymentStatusView();

    TextSlot getCostView();

    TextSlot getServiceTypeInCostContent();

    TextSlot getTimeAndDateView();

    TextSlot getServiceTypeView();

    TextSlot getDurationView();

    TextSlot getDistanceView();

    TextSlot getDriverNameView();

    TextSlot getDriverCarModelView();

    TextSlot getDriverCarNumberView();

    TextSlot getCompanyNameView();

    /** Items fill WaypointHolder rows. */
    ListSlot getWaypointsList();

    /** Items fill CostInfoHolder cells, two to a row. */
    ListSlot getCostInfoList();

    ButtonSlot getDeleteButton();

    ButtonSlot getCompanyPhoneButton();

    /**
     * Holds the driver and company views; hidden when the trip has no driver.
     */
    ViewSlot getTransferInfoContainer();

    /**
     * Hidden when the cost breakdown has no entries.
     */
    ViewSlot getCostListContainer();

    /**
     * Draws the route through the trip's places.
     */
    MapContract getMapView();

    /** A stop of the trip's route. */
    interface WaypointHolder {
        TextSlot getTitle();

        TextSlot getFirstLine();

        TextSlot getSecondLine();
    }

    /** One entry of the cost breakdown. */
    interface CostInfoHolder {
        TextSlot getCostInfoTitle();

        /**
         * The formatted amount of the entry.
         */
        TextSlot value();
    }
}
