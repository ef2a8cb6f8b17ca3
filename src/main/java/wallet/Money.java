package wallet;

import android.content.Context;

import sa.com.rodud.client.R;

/**
 * Amounts of money as the user reads them.
 */
public final class Money {
    private Money() {
    }

    /** The amount, given in the smallest unit of the currency. */
    public static String format(Context context, long amount) {
        return context.getString(R.string.wallet_money, amount / 100.0);
    }
}
