package server;

import java.util.List;

import order.OrderDraft;

/**
 * The taxi server as the app reaches it: the calls the screens' presenters make. Every answer
 * comes back later, on the main thread, through the callback.
 */
public interface TaxiServer {
    // Sign-in and account

    // Places and addresses

    // Orders and ordering

    /** The tariffs that can be ordered, with their options and fare rules. */
    void getTariffs(Callback<List<Tariff>> callback);

    /** The price and arrival time of the draft's order, with its options. */
    void estimate(OrderDraft draft, Callback<Estimate> callback);

    /** Creates an order from the draft; it starts searching for a driver. */
    void createOrder(OrderDraft draft, Callback<Order> callback);

    /** The order as it is now. */
    void getOrder(String orderId, Callback<Order> callback);

    /** Cancels the order for the reason, which may be null. */
    void cancelOrder(String orderId, String reason, Callback<Order> callback);

    // Trips

    // Wallet

    void getWallets(Callback<List<Wallet>> callback);

    /** The tip amounts to choose from, in the smallest unit of the currency. */
    void getTipOptions(Callback<List<Long>> callback);

    void getDefaultTip(Callback<Long> callback);

    // Cards

    void getCards(Callback<List<Card>> callback);

    // Promos and support
}
