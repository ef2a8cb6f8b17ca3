package server;

import java.util.List;

import order.OrderDraft;

/**
 * The taxi server as the app reaches it: the calls the screens' presenters make. Every answer
 * comes back later, on the main thread, through the callback.
 */
public interface TaxiServer {
    // Sign-in and account

    /** Sends a sign-in code by SMS to the phone number. */
    void sendCode(String phone, Callback<Void> callback);

    /** Answers the phone's account if the code is the one sent to it. */
    void verifyCode(String phone, String code, Callback<Profile> callback);

    void getProfile(String phone, Callback<Profile> callback);

    void saveProfile(Profile profile, Callback<Profile> callback);

    /** Stores the image's address as the account's photo. */
    void setAvatar(String phone, String image, Callback<Profile> callback);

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

    void getCards(Callback<List<Card>> callback);

    // Promos and support
}
