/*
 * Shared helpers for the trip tests. They sign a user in, create an order on the app's server,
 * open a screen for that order id, move the main looper's clock forward, and read what a screen
 * started or shows. Tests call order first so the account and the order exist, then start, then
 * pass to let timed updates run. After that, next, visible and tap read or drive the result.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import order.OrderDraft;
import server.Callback;
import server.InMemoryTaxiServer;
import server.Order;
import server.Place;

/** A signed-in user with an order, the trip screens opened for it, and what they show and open. */
public final class TripFixture {


    /** An order of 25.00 to King Fahd Rd, created and moved on by the stand-in: 4 steps finish it. */
    public static Order order(int steps) {
        // Onboarding is marked seen and the user signed in first, so screens opened later treat
        // the user as signed in.
        AppComponents.instance.account.setOnboardingSeen();
        AppComponents.instance.account.signIn("+966500000001");
        OrderDraft draft = new OrderDraft();
        draft.pickup = new Place("Olaya St", "Riyadh", 24.69, 46.68);
        draft.destination = new Place("King Fahd Rd", "Riyadh", 24.71, 46.67);
        // Both callbacks do nothing; the new order is read back from the server's map on the next
        // line instead.
        AppRunner.server().createOrder(draft, Callback.of(order -> { }, message -> { }));
        // The new order is found under the key "order-" followed by the map's size, e.g. order-3
        // when three orders exist; this matches only while the server names its orders that way.
        Order order = AppRunner.server().orders.get("order-" + AppRunner.server().orders.size());
        // The price is kept in hundredths, so 2500 shows as 25.00.
        order.price = 2500;
        for (int step = 0; step < steps; step++) {
            // Each status query moves the order on by one step, so steps sets how far along the
            // order is when it is returned.
            AppRunner.server().getOrderStatus(order.id, Callback.of(answer -> { }, message -> { }));
        }
        return order;
    }

    public static <T extends Activity> T start(Class<T> screen, String orderId) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(Order.EXTRA_ID, orderId)).setup().get();
        // pass(0) runs whatever setup posted to the main looper without moving the clock, so the
        // screen has applied its first state before it is returned.
        pass(0);
        return activity;
    }

    public static void pass(int seconds) {
        // idleFor moves Robolectric's main-looper clock on by the given time and runs every task
        // that falls due on the way; 0 runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What was opened last: a screen's simple name, else the number or address of the intent. */
    public static String next(Activity activity) {
        // getNextStartedActivity removes and returns the most recently started intent, so repeated
        // calls read the started intents newest first.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // For a screen it keeps the class name after the last dot; for an intent with no
        // component, such as a call or mail intent, it returns the data's scheme-specific part,
        // e.g. the phone number without "tel:".
        return next == null ? null : next.getComponent() != null
                ? next.getComponent().getClassName().replaceAll(".*\\.", "") : next.getData().getSchemeSpecificPart();
    }


    public static boolean visible(Activity activity, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }


    public static void tap(Activity activity, int listId, int row) {
        ((ViewGroup) activity.findViewById(listId)).getChildAt(row).performClick();
        // Runs whatever the row's click posted, so the screen has reacted before the test reads
        // it.
        pass(0);
    }
}
