/*
 * Slots the fares presenter fills: the service details, the estimated cost, a fixed image, a done
 * button and a recycler of typed rows. InfoItem serves expandable, plain and nested rows alike,
 * while the header row uses HeaderItem.
 */
package fares;

import item.ItemWrapper;
import slot.ButtonSlot;
import slot.ExpandSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The fares screen: the service, its estimated cost and a list of fare rows of several kinds.
 */
public interface FaresView {
    TextSlot getServiceName();

    TextSlot getServiceSubName();

    TextSlot getEstimateCost();

    TextSlot getListTitle();

    TextSlot getPayments();

    TextSlot getPassengersCount();

    ImageSlot getImage();

    ButtonSlot getDoneButton();

    ListSlot<ItemWrapper<?, FareItemType>> getRecycler();

    /** A fare row with a title, a subtitle, an info text, a progress and an expanded state. */
    interface InfoItem {
        ExpandSlot<Boolean> getExpanded();

        TextSlot getTitle();

        TextSlot getSubTitle();

        ViewSlot getProgress();

        TextSlot getInfo();
    }

    /** The header row with the company name. */
    interface HeaderItem {
        TextSlot getCompanyName();
    }

    /** The row kinds of the list; the ordinal is the row's view type. */
    enum FareItemType {
        /**
         * The order of these constants matters, because the ordinal is the view type; reordering
         * them changes which holder each kind of row gets.
         */
        HEADER, EXPANDABLE_INFO, INFO, NESTED_INFO
    }
}
