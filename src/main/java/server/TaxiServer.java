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

    /** Creates an order from the draft; it starts searching for a driver. */
    void createOrder(OrderDraft draft, Callback<Order> callback);

    /** The order as it is now. */
    void getOrder(String orderId, Callback<Order> callback);

    /** Cancels the order for the reason, which may be null. */
    void cancelOrder(String orderId, String reason, Callback<Order> callback);

    // Trips

    // Wallet

    /** Makes the tip the default, added to every trip. */
    void setDefaultTip(long tip, Callback<Long> callback);

    void getTransactions(Callback<List<Transaction>> callback);

    /** Puts the amount of a coupon the server issued into the user's first wallet, once. */
    void redeemCoupon(String code, Callback<Transaction> callback);

    /** Charges the card (billing) and puts the amount into the wallet. */
    void topUpByCard(String walletId, String cardId, long amount, Callback<Transaction> callback);

    void getWallets(Callback<List<Wallet>> callback);

    /** The tip amounts to choose from, in the smallest unit of the currency. */
    void getTipOptions(Callback<List<Long>> callback);

    void getDefaultTip(Callback<Long> callback);

    // Cards

    void getCards(Callback<List<Card>> callback);

    // Promos and support
}
