/*
 * Declares the picker's search box and one list holding two kinds of rows: headers with a title,
 * and regions with flag, name and dial code.
 */
package regions;

import slot.TextSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;
import slots.TextStyleSlot;

/**
 * The region picker as its presenter sees it: a search box over a list of region and header rows.
 */
public interface RegionPickerView {
    /**
     * The presenter puts HEADER rows and Region rows into this list.
     */
    ListSlot getRegionList();

    EditTextSlot getSearchBox();

    /** The kinds of rows; a row's view type is its ordinal. */
    enum RegionItemType {
        REGION,
        HEADER
    }

    interface HeaderItem {
        TextSlot getHeader();
    }

    interface RegionItem {
        TextStyleSlot getCountryName();

        ImageSlot getFlag();

        TextSlot getCode();
    }
}
