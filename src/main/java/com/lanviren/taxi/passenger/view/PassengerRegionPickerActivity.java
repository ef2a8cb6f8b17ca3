/*
 * Shows a searchable list of regions: a search box and a RecyclerView of header and region rows,
 * both exposed to RegionPickerView as lazily created slots. RegionAdapterFactory maps each view
 * type to a header or region layout and builds its holder. The holders wrap each row's views in
 * slots. Region rows hand their country name to CountryNameView, which chooses its text style.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DocumentsAdapterFactory;
import app.activity.BaseMvpActivity;
import inflater.ViewInflater;
import input.EditTextRef;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lists.RecyclerViewRef;
import mvp.RegionPickerViewModel;
import regions.RegionPickerView;
import sa.com.rodud.client.R;
import screen.ScreenState;
import screen.ScreenUtils;
import screen.ActivityHelper;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ListSlot;
import slot.TextSlot;
import slots.TextStyleSlot;
import views.ImageButtonRef;
import views.TextViewRef;

public final class PassengerRegionPickerActivity extends BaseMvpActivity<ScreenState, RegionPickerViewModel, Object> implements RegionPickerView {

    public final Lazy searchBox;
    public final Lazy regionList;

    /**
     * Only registers initializers; the search box and the list are built on the first getter call
     * after onCreate sets the layout.
     */
    public PassengerRegionPickerActivity() {
        final class SearchBoxInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return new EditTextRef(PassengerRegionPickerActivity.this, R.id.region_picker_search_box);
            }

            public SearchBoxInitializer() {
                super(0);
            }
        }
        SearchBoxInitializer searchBoxInitializer = new SearchBoxInitializer();
        this.searchBox = LazyKt.lazy(searchBoxInitializer);
        final class RegionListInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                // The list wrapper is bound to region_picker_list, with RegionAdapterFactory
                // creating holders per view type.
                return new RecyclerViewRef<>(PassengerRegionPickerActivity.this, R.id.region_picker_list,
                        new PassengerRegionPickerActivity.RegionAdapterFactory(), null, false, null, true);
            }

            public RegionListInitializer() {
                super(0);
            }
        }
        RegionListInitializer regionListInitializer = new RegionListInitializer();
        this.regionList = LazyKt.lazy(regionListInitializer);
    }

    @Override
    public ListSlot getRegionList() {
        return (RecyclerViewRef) this.regionList.getValue();
    }

    @Override
    public EditTextSlot getSearchBox() {
        return (EditTextRef) this.searchBox.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentLayout(this, R.layout.region_picker);
        // The keyboard does not open by itself when the picker
        // starts.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static final class RegionAdapterFactory implements DocumentsAdapterFactory {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // values()[viewType].ordinal() equals viewType itself, so type 0 yields a region row
            // and type 1 a header; an index outside the enum throws ArrayIndexOutOfBoundsException
            // first.
            int ordinal = RegionPickerView.RegionItemType.values()[viewType].ordinal();
            RecyclerView.ViewHolder holder;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Reached only if the enum has a third or later constant, for which no layout
                    // exists here.
                    throw new NoWhenBranchMatchedException();
                }
                holder = new PassengerRegionPickerActivity.RegionHeaderViewHolder(ViewInflater.inflate(parent,
                        R.layout.region_picker_list_header_item, parent, false,
                        "from(parent.context).inf\u2026ader_item, parent, false)"));
            } else {
                holder = new PassengerRegionPickerActivity.RegionItemViewHolder(ViewInflater.inflate(parent,
                        R.layout.region_picker_list_item, parent, false,
                        "from(parent.context).inf\u2026list_item, parent, false)"));
            }
            return holder;
        }
    }

    /**
     * Header row holding a single text slot.
     */
    public static final class RegionHeaderViewHolder extends RecyclerView.ViewHolder implements RegionPickerView.HeaderItem {

        public final TextViewRef<TextView> headerText;

        @Override
        public TextSlot getHeader() {
            return this.headerText;
        }

        public RegionHeaderViewHolder(View view) {
            super(view);
            this.headerText = new TextViewRef<>(view, R.id.region_picker_list_item_header);
        }
    }

    /**
     * Region row with a flag image, a styled country name and a code.
     */
    public static final class RegionItemViewHolder extends RecyclerView.ViewHolder implements RegionPickerView.RegionItem {

        public final ImageButtonRef<ImageView> flagView;
        public final CountryNameView countryNameView;
        public final TextViewRef<TextView> codeView;

        @Override
        public TextStyleSlot getCountryName() {
            return this.countryNameView;
        }

        @Override
        public ImageSlot getFlag() {
            return this.flagView;
        }

        @Override
        public TextSlot getCode() {
            return this.codeView;
        }

        public RegionItemViewHolder(View view) {
            super(view);
            this.flagView = new ImageButtonRef<>(view, R.id.region_picker_list_item_flag);
            // Exposes the name as a TextStyleSlot, whose style maps to a style resource through
            // CountryNameView.getStyleRes.
            this.countryNameView = new CountryNameView(view, R.id.region_picker_list_item_country_name);
            this.codeView = new TextViewRef<>(view, R.id.region_picker_list_item_code);
        }
    }
}
