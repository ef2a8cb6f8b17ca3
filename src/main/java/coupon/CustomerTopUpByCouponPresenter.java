/*
 * Lets the user redeem a coupon. The activate button stays disabled until the typed code has
 * non-blank text, and a click sends the code then held in code. On success, the status screen
 * opens with the transaction amount and this screen closes with RESULT_OK; on failure, the view
 * shows the server's message.
 */
package coupon;

import android.app.Activity;

import com.lanviren.taxi.passenger.view.CustomerTopUpStatusActivity;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Transaction;
import topup.CustomerTopUpStatusPresenter;

/**
 * Redeems a coupon code into the wallet; the status screen shows the result in place of this one.
 */
public class CustomerTopUpByCouponPresenter extends Presenter<CustomerTopUpByCouponView> {
    private final AppComponents components;
    private String code = "";

    public CustomerTopUpByCouponPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(CustomerTopUpByCouponView view) {
        view.getTitleView().setValue(components.context.getString(R.string.top_up_by_coupon_title));
        view.getActivateButton().setEnabled(false);
        view.getCouponCodeInput().setValueListener(text -> {
            // Trimmed, so a code of only spaces keeps the button disabled and surrounding spaces
            // never reach the server.
            code = text.trim();
            view.getActivateButton().setEnabled(!code.isEmpty());
        });
        view.getActivateButton().setClickListener(() -> components.server.redeemCoupon(code, new Callback<Transaction>() {
            @Override
            public void onResult(Transaction transaction) {
                childManager.open(CustomerTopUpStatusActivity.class, CustomerTopUpStatusPresenter.args(transaction.amount, null));
                childManager.close(Activity.RESULT_OK, null);
            }

            @Override
            public void onError(String message) {
                view.showError(message);
            }
        }));
    }
}
