package regions;

import android.content.Intent;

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

    /** The picker's result data. */
    public Intent toIntent() {
        return new Intent().putExtra("region_name", name).putExtra("region_dial_code", dialCode).putExtra("region_iso", iso);
    }

    /** The region in a picker's result data. */
    public static Region from(Intent data) {
        return new Region(data.getStringExtra("region_name"), data.getStringExtra("region_dial_code"), data.getStringExtra("region_iso"));
    }

    /** A region line of the regions file: "ISO|dial code|name". */
    public static Region parse(String line) {
        String[] parts = line.split("\\|");
        return new Region(parts[2], parts[1], parts[0]);
    }
}
