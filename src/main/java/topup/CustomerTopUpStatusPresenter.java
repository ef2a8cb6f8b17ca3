/*
 * Shows a top-up's outcome from the arguments that args builds. A null error means success: the
 * success image, the paid text and the paid amount. Otherwise the screen shows the failure image,
 * the failed text and the error message itself.
 */
package topup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.AppComponents;
import images.ImageDocument;
import sa.com.rodud.client.R;
import screen.Presenter;
import text.Money;

/**
 * Shows the result of a top-up given in the arguments; done goes back to the wallet.
 */
public class CustomerTopUpStatusPresenter extends Presenter<CustomerTopUpStatusView> {
    private final Context context;

    public CustomerTopUpStatusPresenter(AppComponents components) {
        this.context = components.context;
    }

    /** The arguments for a top-up of the amount that failed for the error, or succeeded when it is null. */
    public static Bundle args(long amount, String error) {
        // EXTRA_ERROR is stored even when it is null, so getString reads back null and onAttach
        // treats the top-up as a success.
        Bundle args = new Bundle();
        args.putLong(CustomerTopUpStatusView.EXTRA_AMOUNT, amount);
        args.putString(CustomerTopUpStatusView.EXTRA_ERROR, error);
        return args;
    }

    @Override
    protected void onAttach(CustomerTopUpStatusView view) {
        String error = childManager.getArgs().getString(CustomerTopUpStatusView.EXTRA_ERROR);
        // getLong gives 0 when the argument is missing.
        long amount = childManager.getArgs().getLong(CustomerTopUpStatusView.EXTRA_AMOUNT);
        view.getStatusImage().setValue(ImageDocument.resource(error == null ? R.drawable.ic_top_up_success : R.drawable.ic_top_up_failed));
        view.getMainText().setValue(context.getString(error == null ? R.string.top_up_paid : R.string.top_up_failed));
        // On failure the server's message takes the place of the paid-info line, and the amount is
        // not shown.
        view.getSecondaryText().setValue(error == null ? context.getString(R.string.top_up_paid_info, Money.format(context, amount)) : error);
        // The top-up screen closed when it opened this one.
        view.getDoneButton().setClickListener(() -> childManager.close(Activity.RESULT_OK, null));
    }
}
