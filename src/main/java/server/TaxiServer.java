package server;

import java.util.List;
import java.util.Map;

import order.OrderDraft;

/**
 * The taxi server as the app reaches it: the calls the screens' presenters make. Every answer
 * comes back later, on the main thread, through the callback.
 */
public interface TaxiServer {
    // Sign-in and account

    /** Sends the user a code that confirms deleting the account. */
    void requestAccountDeletion(String phone, Callback<Void> callback);

    /** Deletes the account if the code is the one sent. */
    void confirmAccountDeletion(String phone, String code, Callback<Void> callback);

    /** The documents the user is asked for, with what the user gave so far. */
    void getDocuments(Callback<RequiredDocuments> callback);

    /** Stores the photo of a document; answers the stored photo's Uri. */
    void uploadDocumentImage(String documentId, String imageUri, Callback<String> callback);

    /** Stores the documents' values, by document id. */
    void saveDocuments(Map<String, String> values, Callback<Void> callback);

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
