/*
 * Declares every request the presenters send to the server. No method returns a result; each
 * answer goes to its callback. Several calls come in pairs and must be made in order: sendCode
 * before verifyCode, requestAccountDeletion before confirmAccountDeletion, and addCard before
 * checkCardVerification, once the card's 3-D Secure page has returned. getOrderStatus is called
 * again and again to follow an order step by step. Tips, top-ups, balances and transaction amounts
 * are whole numbers in the smallest unit of the currency.
 */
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
    /** Sends a sign-in code by SMS to the phone number. */
    void sendCode(String phone, Callback<Void> callback);

    /** Answers the phone's account if the code is the one sent to it. */
    void verifyCode(String phone, String code, Callback<Profile> callback);

    /**
     * Answers the account of the phone number.
     */
    void getProfile(String phone, Callback<Profile> callback);

    /**
     * Stores the profile and answers it as the server now holds it.
     */
    void saveProfile(Profile profile, Callback<Profile> callback);

    /** Stores the image's address as the account's photo. */
    void setAvatar(String phone, String image, Callback<Profile> callback);

    // Places and addresses

    void getSavedPlaces(Callback<List<SavedPlace>> callback);

    /** Saves a new place (no id yet) or replaces the saved place of the same id. */
    void savePlace(SavedPlace place, Callback<SavedPlace> callback);

    /**
     * Removes the saved place with this id; the answer carries no value.
     */
    void removePlace(String placeId, Callback<Void> callback);

    /** The known addresses that contain the text. */
    void searchAddresses(String text, Callback<List<Place>> callback);

    /** The known address nearest to the point. */
    void findAddress(double latitude, double longitude, Callback<Place> callback);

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

    /** The order as it is now; the order moves on by one step with each such request. */
    void getOrderStatus(String orderId, Callback<Order> callback);

    /** The reasons the user may give for cancelling an order. */
    void getCancelReasons(Callback<List<String>> callback);

    /** Sets the tip, in the smallest unit of the currency, for the order. */
    void setTip(String orderId, long tip, Callback<Order> callback);

    /** Sends a live order to a new destination; its price follows the new route. */
    void changeDestination(String orderId, Place destination, Callback<Order> callback);

    /** Gives a live order a new entrance and comment for the driver. */
    void changePickupDetails(String orderId, String entrance, String comment, Callback<Order> callback);

    /** Pays the order with the card; billing refuses unless the payment goes through. */
    void payByCard(String orderId, String cardId, Callback<Order> callback);

    /**
     * Stores a rating and a comment for the trip and answers the order that carries them.
     */
    void rateTrip(String orderId, int rating, String comment, Callback<Order> callback);

    /** The finished trips, the latest first. */
    void getTrips(Callback<List<Order>> callback);

    /** Removes the trip from the history. */
    void deleteTrip(String orderId, Callback<Order> callback);

    // Wallet

    /** Makes the tip the default, added to every trip. */
    void setDefaultTip(long tip, Callback<Long> callback);

    /**
     * The payments into and out of the user's wallets.
     */
    void getTransactions(Callback<List<Transaction>> callback);

    /** Puts the amount of a coupon the server issued into the user's first wallet, once. */
    void redeemCoupon(String code, Callback<Transaction> callback);

    /** Charges the card (billing) and puts the amount into the wallet. */
    void topUpByCard(String walletId, String cardId, long amount, Callback<Transaction> callback);

    /**
     * The user's wallets, each with its merchant and balance.
     */
    void getWallets(Callback<List<Wallet>> callback);

    /** Opens a new, empty wallet of the user. */
    void addWallet(Callback<Wallet> callback);

    /** The tip amounts to choose from, in the smallest unit of the currency. */
    void getTipOptions(Callback<List<Long>> callback);

    /**
     * The default tip, in the smallest unit of the currency, as last set by setDefaultTip.
     */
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

    /**
     * The user's stored cards.
     */
    void getCards(Callback<List<Card>> callback);

    // Promos and support

    void getCoupons(Callback<List<Coupon>> callback);

    /**
     * The user's referrals.
     */
    void getReferrals(Callback<List<Referral>> callback);

    /** Turns a promo code the server issued into a coupon of the user; a code works once. */
    void activatePromoCode(String code, Callback<Coupon> callback);

    /**
     * The ways to reach support, each an e-mail address, a phone number or a web address.
     */
    void getSupportContacts(Callback<List<SupportContact>> callback);

    /**
     * The service's pages on social networks.
     */
    void getSocialLinks(Callback<List<SocialLink>> callback);
}
