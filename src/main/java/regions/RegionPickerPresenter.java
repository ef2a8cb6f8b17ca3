/*
 * Builds the picker's rows from the regions string array, where lines starting with "#" are
 * headers and the rest are region lines. Every change in the search box rebuilds the whole list,
 * and tapping a region closes the screen with that region as its result.
 */
package regions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.AppComponents;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;

/**
 * The regions under their headers, filtered by name or dial code; a tapped one is the result.
 */
public class RegionPickerPresenter extends Presenter<RegionPickerView> {
    private final AppComponents components;
    /**
     * Read once when the presenter is created; show walks it again for every query.
     */
    private final String[] lines;

    public RegionPickerPresenter(AppComponents components) {
        this.components = components;
        lines = components.context.getResources().getStringArray(R.array.regions);
    }

    @Override
    protected void onAttach(RegionPickerView view) {
        view.getSearchBox().setValueListener(this::show);
        // The empty query matches every region, because any string contains "".
        show("");
    }

    @SuppressWarnings("unchecked")
    private void show(String query) {
        // Names are compared in lower case; dial codes as typed, so "+96" and "966" both match
        // "+966".
        String search = query.trim().toLowerCase(Locale.ROOT);
        List<ItemWrapper<?, ?>> rows = new ArrayList<>();
        String header = null;
        for (String line : lines) {
            if (line.startsWith("#")) {
                // Kept pending and not added yet, so a header appears only if one of its regions
                // matches.
                header = line.substring(1);
                continue;
            }
            Region region = Region.parse(line);
            if (region.name.toLowerCase(Locale.ROOT).contains(search) || region.dialCode.contains(search)) {
                if (header != null) {
                    // Copied because header changes as the loop goes on and the lambda needs the
                    // value at this point.
                    String title = header;
                    rows.add(new ItemWrapper<>(RegionPickerView.RegionItemType.HEADER,
                            (RegionPickerView.HeaderItem row) -> row.getHeader().setValue(title)));
                    // Cleared so the header is added once, before its first matching region.
                    header = null;
                }
                rows.add(new ItemWrapper<>(region, (RegionPickerView.RegionItem row) -> {
                    row.getFlag().setValue(region.flag(components.context));
                    row.getCountryName().setValue(region.name);
                    row.getCode().setValue(region.dialCode);
                }, () -> childManager.close(Activity.RESULT_OK, region.toIntent())));
            }
        }
        // With no match, rows is empty and so is the list.
        view.getRegionList().setItems(rows);
    }
}
