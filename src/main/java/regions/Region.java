/*
 * Holds one region (name, dial code, ISO code) and moves it in and out of the picker's result
 * Intent under three fixed extra keys. It also parses a line of the regions array and finds the
 * region's flag drawable by name.
 */
package regions;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import images.ImageDocument;

/**
 * A country or region with its dial code, as the region picker returns it to the screen that
 * opened it.
 */
public final class Region {
    public final String name;
    public final String dialCode;
    /** The ISO 3166 code, e.g. "SA". */
    public final String iso;

    public Region(String name, String dialCode, String iso) {
        this.name = name;
        this.dialCode = dialCode;
        this.iso = iso;
    }

    /** The region's placeholder flag, drawable flag_ and the ISO code. */
    public ImageDocument<Integer> flag(Context context) {
        // The drawable is looked up by name, for example iso "SA" gives "flag_sa"; getIdentifier
        // returns 0 when no drawable has that name.
        return ImageDocument.resource(context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale.ROOT), "drawable", context.getPackageName()));
    }

    /** The picker's result data. */
    public Intent toIntent() {
        // These keys must match the ones from reads.
        return new Intent().putExtra("region_name", name).putExtra("region_dial_code", dialCode).putExtra("region_iso", iso);
    }

    /** The region in a picker's result data. */
    public static Region from(Intent data) {
        // Any missing extra comes back as a null field.
        return new Region(data.getStringExtra("region_name"), data.getStringExtra("region_dial_code"), data.getStringExtra("region_iso"));
    }

    /** A region line of the regions file: "ISO|dial code|name". */
    public static Region parse(String line) {
        // "SA|+966|Saudi Arabia" gives iso "SA", dial code "+966" and that name; a line with fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        String[] parts = line.split("\\|");
        return new Region(parts[2], parts[1], parts[0]);
    }
}
