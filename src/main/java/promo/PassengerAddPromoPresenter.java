/*
 * Activates a typed promo code. The activate button stays disabled until the trimmed input is
 * non-empty. A press sends the code to the server: success closes the screen with RESULT_OK, and a
 * refusal shows the server's message in a long toast while the screen stays open.
 */
package promo;

import android.app.Activity;
import android.widget.Toast;

import app.AppComponents;
import screen.Presenter;
import server.Callback;
import server.Coupon;

/**
 * The add-promo screen: activates the typed code and closes back to the promos; a code the server
 * refuses shows why.
 */
public class PassengerAddPromoPresenter extends Presenter<PassengerAddPromoView> {
    private final AppComponents components;
    /**
     * Holds the trimmed input; it starts empty, matching the disabled button.
     */
    private String code = "";

    public PassengerAddPromoPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(PassengerAddPromoView view) {
        view.getActivateButton().setEnabled(false);
        view.getPromoCodeInput().setValueListener(value -> {
            // For example, an input of "  AB " is stored as "AB", while "   " becomes empty and
            // disables the button.
            code = value.trim();
            view.getActivateButton().setEnabled(!code.isEmpty());
        });
        view.getActivateButton().setClickListener(() -> components.server.activatePromoCode(code, new Callback<Coupon>() {
            @Override
            public void onResult(Coupon coupon) {
                childManager.close(Activity.RESULT_OK, null);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(components.context, message, Toast.LENGTH_LONG).show();
            }
        }));
        // Focus goes to the input once all listeners are wired.
        view.getPromoCodeInput().focus();
    }
}
