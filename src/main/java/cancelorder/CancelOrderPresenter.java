/*
 * Loads the cancel reasons from the server when the screen attaches and shows one row per reason,
 * plus a last row for writing to support. A row's click cancels the current order through the
 * server, with that row's reason, or with none for the last row. On success the main screen is
 * restarted; any server error message is shown in the title. The order id is read from the
 * screen's arguments at click time.
 */
package cancelorder;

import android.content.Context;

import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import item.ItemWrapper;
import item.StopItem;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Order;

/**
 * Cancelling an order: the user picks a reason, or writes to support; the order is cancelled and
 * the main screen comes back.
 */
public final class CancelOrderPresenter extends Presenter<CancelOrderView> {
    private final AppComponents components;
    private final Context context;

    public CancelOrderPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    @Override
    protected void onAttach(CancelOrderView view) {
        view.getTitleView().setValue(context.getString(R.string.cancel_order_title));
        components.server.getCancelReasons(Callback.of(reasons -> {
            List<ItemWrapper<CancelOrderView.ReasonItem, StopItem>> rows = new ArrayList<>();
            for (String reason : reasons) {
                // Each row captures its own reason string, so the click sends exactly the text
                // that row shows.
                rows.add(row(reason, () -> cancel(reason, false)));
            }
            // Appended after the server's reasons, so it is always the final row, even when the
            // server sends none.
            rows.add(row(context.getString(R.string.cancel_order_other), () -> cancel(null, true)));
            view.getReasonsList().setItems(rows);
        }, view.getTitleView()::setValue));
    }

    private ItemWrapper<CancelOrderView.ReasonItem, StopItem> row(String text, Runnable click) {
        ItemWrapper<CancelOrderView.ReasonItem, StopItem> row =
                new ItemWrapper<>(new StopItem(text), item -> item.getReasonText().setValue(text));
        row.onClick = click;
        return row;
    }

    /** With write, a mail to support about the order is started as well. */
    private void cancel(String reason, boolean write) {
        String orderId = childManager.getArgs().getString(Order.EXTRA_ID);
        components.server.cancelOrder(orderId, reason, Callback.of(order -> {
            // The mail is started only after the server confirms the cancel, and before the
            // restart, so a failed cancel neither mails nor leaves the screen.
            if (write) {
                view.sendEmail(context.getString(R.string.cancel_order_email),
                        context.getString(R.string.cancel_order_subject, orderId), "");
            }
            childManager.restart(PassengerMainActivity.class, null);
        }, view.getTitleView()::setValue));
    }
}
