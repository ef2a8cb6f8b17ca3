/*
 * Formats amounts that are kept in the smallest unit of the currency.
 */
package text;

import android.content.Context;

import java.util.Locale;

import sa.com.rodud.client.R;

/**
 * Amounts of money as the user reads them.
 */
public final class Money {
    private Money() {
    }

    /** The amount, given in the smallest unit of the currency, with the currency. */
    public static String format(Context context, long amount) {
        // Divides by 100 and keeps two decimals with a dot, whatever the device locale: 1250 gives
        // 12.50 and -75 gives -0.75.
        return context.getString(R.string.money, String.format(Locale.US, "%.2f", amount / 100.0));
    }
}
