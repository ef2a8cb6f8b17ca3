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

    void getWallets(Callback<List<Wallet>> callback);

    /** The tip amounts to choose from, in the smallest unit of the currency. */
    void getTipOptions(Callback<List<Long>> callback);

    void getDefaultTip(Callback<Long> callback);

    // Cards

    /** Where a card's 3-D Secure page sends the user when it is done. */
    String VERIFICATION_RETURN_URL = "https://taxi.example/cards/3ds-return";

    /** Stores a card; it waits for 3-D Secure verification at its verificationUrl. */
    void addCard(CardDetails details, boolean makeDefault, Callback<Card> callback);

    /** Answers the cards. */
    void setDefaultCard(String cardId, Callback<List<Card>> callback);

    /** Answers the cards left. */
    void removeCard(String cardId, Callback<List<Card>> callback);

    /** The card after its 3-D Secure page: ACTIVE when the issuer verified it. */
    void checkCardVerification(String cardId, Callback<Card> callback);

    void getCards(Callback<List<Card>> callback);

    // Promos and support
}
