/*
 * Answers every server call from public in-memory collections that tests seed and inspect
 * directly. Each result or error reaches the caller only through a callback posted to the main
 * looper, so nothing arrives until that looper runs.
 */
package server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import order.OrderDraft;
import text.Money;
import java.util.Random;

/**
 * Stand-in for the taxi server, which commands the drivers' side and is not part of this app: it
 * keeps in memory what the app gives it and answers from that, on the main thread, as the real
 * server's answers arrive.
 */
public class InMemoryTaxiServer implements TaxiServer {
    private final Handler main = new Handler(Looper.getMainLooper());
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Wallet> wallets = new ArrayList<>(Arrays.asList(new Wallet("main", "Taxi")));
    public final List<Long> tipOptions = Arrays.asList(500L, 1000L, 1500L, 2000L);
    public long defaultTip;
    public final List<Card> cards = new ArrayList<>();

    private <T> void answer(Callback<T> callback, T value) {
        main.post(() -> callback.onResult(value));
    }

    private void refuse(Callback<?> callback, String message) {
        main.post(() -> callback.onError(message));
    }

    // Sign-in and account

    /** The code sent last to each phone number to confirm deleting its account. */
    public final Map<String, String> deletionCodes = new HashMap<>();
    public final List<String> deletedAccounts = new ArrayList<>();
    public final RequiredDocuments documents = new RequiredDocuments("Your documents",
            "Your company asks for these documents before you ride on its account.", Arrays.asList(
            new Document("id_photo", "ID card photo", true, true),
            new Document("company_card", "Company card photo", true, false),
            new Document("id_number", "ID number", false, true)));

    @Override
    public void requestAccountDeletion(String phone, Callback<Void> callback) {
        deletionCodes.put(phone, newCode());
        answer(callback, null);
    }

    @Override
    public void confirmAccountDeletion(String phone, String code, Callback<Void> callback) {
        if (!code.equals(deletionCodes.get(phone))) {
            refuse(callback, "Wrong code");
            return;
        }
        deletedAccounts.add(phone);
        profiles.remove(phone);
        answer(callback, null);
    }

    @Override
    public void getDocuments(Callback<RequiredDocuments> callback) {
        answer(callback, documents);
    }

    @Override
    public void uploadDocumentImage(String documentId, String imageUri, Callback<String> callback) {
        document(documentId).value = imageUri;
        answer(callback, imageUri);
    }

    @Override
    public void saveDocuments(Map<String, String> values, Callback<Void> callback) {
        values.forEach((id, value) -> document(id).value = value);
        answer(callback, null);
    }

    private Document document(String id) {
        return documents.documents.stream().filter(document -> document.id.equals(id)).findFirst().get();
    }
    public final Map<String, Profile> profiles = new HashMap<>();
    /** The code sent last to each phone number. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Numbers the server sends no code to. */
    public final Set<String> blockedPhones = new HashSet<>();

    private Profile profile(String phone) {
        return profiles.computeIfAbsent(phone, Profile::new);
    }

    @Override
    public void sendCode(String phone, Callback<Void> callback) {
        if (blockedPhones.contains(phone)) {
            refuse(callback, "No code can be sent to this number");
            return;
        }
        sentCodes.put(phone, newCode());
        answer(callback, null);
    }

    private static String newCode() {
        return String.valueOf(1000 + new Random().nextInt(9000));
    }

    @Override
    public void verifyCode(String phone, String code, Callback<Profile> callback) {
        if (code.equals(sentCodes.get(phone))) {
            answer(callback, profile(phone));
        } else {
            refuse(callback, "Wrong code");
        }
    }

    @Override
    public void getProfile(String phone, Callback<Profile> callback) {
        answer(callback, profile(phone));
    }

    @Override
    public void saveProfile(Profile profile, Callback<Profile> callback) {
        profiles.put(profile.phone, profile);
        answer(callback, profile);
    }

    @Override
    public void setAvatar(String phone, String image, Callback<Profile> callback) {
        profile(phone).avatar = image;
        answer(callback, profile(phone));
    }

    // Places and addresses

    public final Map<String, SavedPlace> savedPlaces = new LinkedHashMap<>();
    private int placeCount;
    /** The address book the address calls answer from. */
    public final List<Place> addressBook = Arrays.asList(
            new Place("Kingdom Centre", "King Fahd Rd, Riyadh", 24.7114, 46.6744),
            new Place("Al Faisaliah Tower", "King Fahd Rd, Riyadh", 24.6905, 46.6853),
            new Place("King Khalid Airport", "Airport Rd, Riyadh", 24.9576, 46.6988),
            new Place("Riyadh Park", "Northern Ring Rd, Riyadh", 24.7557, 46.6290),
            new Place("Masmak Fort", "Al Thumairi St, Riyadh", 24.6312, 46.7134));

    @Override
    public void getSavedPlaces(Callback<List<SavedPlace>> callback) {
        answer(callback, new ArrayList<>(savedPlaces.values()));
    }

    @Override
    public void savePlace(SavedPlace place, Callback<SavedPlace> callback) {
        if (place.id == null) {
            place.id = "place-" + ++placeCount;
        }
        savedPlaces.put(place.id, place);
        answer(callback, place);
    }

    @Override
    public void removePlace(String placeId, Callback<Void> callback) {
        savedPlaces.remove(placeId);
        answer(callback, null);
    }

    @Override
    public void searchAddresses(String text, Callback<List<Place>> callback) {
        String wanted = text.trim().toLowerCase();
        answer(callback, addressBook.stream().filter(place -> (place.title + " " + place.subtitle).toLowerCase()
                .contains(wanted)).collect(Collectors.toList()));
    }

    @Override
    public void findAddress(double latitude, double longitude, Callback<Place> callback) {
        answer(callback, addressBook.stream().min(Comparator.comparingDouble(
                place -> Math.hypot(place.latitude - latitude, place.longitude - longitude))).get());
    }

    // Orders and ordering

    public final List<Tariff> tariffs;
    /** The warning of every estimate; null for none. */
    public String estimateWarning;

    public InMemoryTaxiServer(Context context) {
        tariffs = new ArrayList<>(Arrays.asList(economy(context)));
    }

    private static Tariff economy(Context context) {
        Tariff tariff = new Tariff("economy", "Economy", "Sedan");
        tariff.company = "City Taxi";
        tariff.seats = 4;
        tariff.payments.addAll(Arrays.asList("Cash", "Card"));
        tariff.baseFare = 1000;
        tariff.perKm = 200;
        tariff.arrivalMinutes = 5;
        tariff.options.add(new Tariff.Option("child_seat", "Child seat", 500));
        tariff.options.add(new Tariff.Option("pet", "Pet", 700));
        Tariff.FareRule fare = new Tariff.FareRule("Fare", null, null);
        fare.parts.add(new Tariff.FareRule("Base", null, Money.format(context, tariff.baseFare)));
        fare.parts.add(new Tariff.FareRule("Per km", null, Money.format(context, tariff.perKm)));
        tariff.fareRules.add(fare);
        tariff.fareRules.add(new Tariff.FareRule("Waiting", "Free", "3 min"));
        return tariff;
    }

    private Estimate estimateOf(OrderDraft draft) {
        Tariff tariff = Tariff.find(tariffs, draft.tariffId);
        long price = tariff.baseFare + Math.round(routeKm(draft.pickup, draft.stops, draft.destination) * tariff.perKm);
        for (Tariff.Option option : tariff.options) {
            if (draft.options.contains(option.id)) {
                price += option.price;
            }
        }
        return new Estimate(tariff, price, tariff.arrivalMinutes, estimateWarning);
    }

    /** The length of the route through the places, in kilometres. */
    private static double routeKm(Place pickup, List<Place> stops, Place destination) {
        List<Place> route = new ArrayList<>(Arrays.asList(pickup));
        route.addAll(stops);
        route.add(destination);
        route.removeAll(Arrays.asList((Place) null));
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            Place a = route.get(i - 1), b = route.get(i);
            double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude + b.latitude) / 2);
            km += 6371 * Math.hypot(x, Math.toRadians(b.latitude - a.latitude));
        }
        return km;
    }

    @Override
    public void getTariffs(Callback<List<Tariff>> callback) {
        answer(callback, new ArrayList<>(tariffs));
    }

    @Override
    public void estimate(OrderDraft draft, Callback<Estimate> callback) {
        answer(callback, estimateOf(draft));
    }

    @Override
    public void createOrder(OrderDraft draft, Callback<Order> callback) {
        Order order = new Order("order-" + (orders.size() + 1));
        order.pickup = draft.pickup;
        order.destination = draft.destination;
        order.stops.addAll(draft.stops);
        order.pickupTime = draft.pickupTime;
        order.entrance = draft.entrance;
        order.comment = draft.comment;
        order.tariffId = draft.tariffId;
        order.options.addAll(draft.options);
        order.paidByCard = draft.paidByCard;
        order.price = estimateOf(draft).price;
        orders.put(order.id, order);
        answer(callback, order);
    }

    @Override
    public void getOrder(String orderId, Callback<Order> callback) {
        Order order = orders.get(orderId);
        if (order == null) {
            refuse(callback, "No such order");
        } else {
            answer(callback, order);
        }
    }

    @Override
    public void cancelOrder(String orderId, String reason, Callback<Order> callback) {
        Order order = orders.get(orderId);
        if (order == null || order.status == Order.Status.FINISHED) {
            refuse(callback, "The order cannot be cancelled");
            return;
        }
        order.status = Order.Status.CANCELLED;
        order.cancelReason = reason;
        answer(callback, order);
    }

    // Trips

    public final List<String> cancelReasons = new ArrayList<>(Arrays.asList(
            "The driver is late", "I changed my plans", "I ordered by mistake"));

    /** Moves the order on by one step: a driver is assigned, arrives, drives, finishes the trip. */
    @Override
    public void getOrderStatus(String orderId, Callback<Order> callback) {
        Order order = orders.get(orderId);
        if (order == null) {
            refuse(callback, "No such order");
            return;
        }
        if (order.status.ordinal() < Order.Status.FINISHED.ordinal()) {
            order.status = Order.Status.values()[order.status.ordinal() + 1];
        }
        if (order.status == Order.Status.ASSIGNED) {
            order.driver = new Order.Driver();
            order.driver.name = "Khalid";
            order.driver.phone = "+966500000100";
            order.driver.rating = 4.8;
            order.driver.carModel = "Toyota Camry";
            order.driver.carColor = "White";
            order.driver.carNumber = "ABC 1234";
            order.driver.company = "City Taxi";
            order.driver.companyPhone = "+966110000000";
            order.arrivalMinutes = Tariff.find(tariffs, order.tariffId).arrivalMinutes;
        } else if (order.status == Order.Status.FINISHED && order.finishedAt == 0) {
            long booking = Tariff.find(tariffs, order.tariffId).baseFare;
            order.costs.add(new Order.CostItem("Booking", booking));
            order.costs.add(new Order.CostItem("Ride", order.price - booking));
            order.distanceKm = routeKm(order.pickup, order.stops, order.destination);
            // At 30 km/h through the city.
            order.durationMinutes = (int) Math.max(1, Math.round(order.distanceKm * 2));
            order.finishedAt = System.currentTimeMillis();
        }
        answer(callback, order);
    }

    @Override
    public void getCancelReasons(Callback<List<String>> callback) {
        answer(callback, new ArrayList<>(cancelReasons));
    }

    @Override
    public void changeDestination(String orderId, Place destination, Callback<Order> callback) {
        Order order = orders.get(orderId);
        if (order == null || order.status.ordinal() >= Order.Status.FINISHED.ordinal()) {
            refuse(callback, "The route cannot be changed");
            return;
        }
        OrderDraft route = new OrderDraft();
        route.pickup = order.pickup;
        route.stops.addAll(order.stops);
        route.destination = order.destination = destination;
        route.tariffId = order.tariffId;
        route.options.addAll(order.options);
        order.price = estimateOf(route).price;
        answer(callback, order);
    }

    @Override
    public void changePickupDetails(String orderId, String entrance, String comment, Callback<Order> callback) {
        Order order = orders.get(orderId);
        if (order == null || order.status.ordinal() >= Order.Status.FINISHED.ordinal()) {
            refuse(callback, "The pickup details cannot be changed");
            return;
        }
        order.entrance = entrance;
        order.comment = comment;
        answer(callback, order);
    }

    @Override
    public void setTip(String orderId, long tip, Callback<Order> callback) {
        Order order = orders.get(orderId);
        order.tip = tip;
        answer(callback, order);
    }

    @Override
    public void payByCard(String orderId, String cardId, Callback<Order> callback) {
        if (!paymentsSucceed) {
            refuse(callback, "The payment was declined");
            return;
        }
        Order order = orders.get(orderId);
        order.paid = true;
        answer(callback, order);
    }

    @Override
    public void rateTrip(String orderId, int rating, String comment, Callback<Order> callback) {
        Order order = orders.get(orderId);
        order.rating = rating;
        order.ratingComment = comment;
        answer(callback, order);
    }

    @Override
    public void getTrips(Callback<List<Order>> callback) {
        List<Order> trips = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.status == Order.Status.FINISHED) {
                trips.add(order);
            }
        }
        trips.sort((a, b) -> Long.compare(b.finishedAt, a.finishedAt));
        answer(callback, trips);
    }

    @Override
    public void deleteTrip(String orderId, Callback<Order> callback) {
        answer(callback, orders.remove(orderId));
    }

    // Wallet

    public final List<Transaction> transactions = new ArrayList<>();
    /** Coupon codes the server issued, with the amount each puts into the wallet. */
    public final Map<String, Long> topUpCoupons = new HashMap<>(Map.of("WELCOME50", 5000L));
    public final Set<String> redeemedTopUpCoupons = new HashSet<>();

    @Override
    public void setDefaultTip(long tip, Callback<Long> callback) {
        defaultTip = tip;
        answer(callback, tip);
    }

    @Override
    public void getTransactions(Callback<List<Transaction>> callback) {
        answer(callback, new ArrayList<>(transactions));
    }

    @Override
    public void redeemCoupon(String code, Callback<Transaction> callback) {
        Long amount = topUpCoupons.get(code);
        if (amount == null) {
            refuse(callback, "Unknown coupon code");
        } else if (!redeemedTopUpCoupons.add(code)) {
            refuse(callback, "This coupon has already been used");
        } else {
            answer(callback, credit(wallets.get(0), amount));
        }
    }

    @Override
    public void topUpByCard(String walletId, String cardId, long amount, Callback<Transaction> callback) {
        Wallet wallet = wallets.stream().filter(w -> w.id.equals(walletId)).findFirst().orElse(null);
        if (wallet == null || cards.stream().noneMatch(card -> card.id.equals(cardId))) {
            refuse(callback, "No such wallet or card");
        } else if (!paymentsSucceed) {
            refuse(callback, "The payment was declined");
        } else {
            answer(callback, credit(wallet, amount));
        }
    }

    private Transaction credit(Wallet wallet, long amount) {
        wallet.balance += amount;
        Transaction transaction = new Transaction(amount, System.currentTimeMillis());
        transactions.add(transaction);
        return transaction;
    }

    @Override
    public void getWallets(Callback<List<Wallet>> callback) {
        answer(callback, new ArrayList<>(wallets));
    }

    @Override
    public void addWallet(Callback<Wallet> callback) {
        Wallet wallet = new Wallet("wallet-" + (wallets.size() + 1), wallets.get(0).merchant);
        wallets.add(wallet);
        answer(callback, wallet);
    }

    @Override
    public void getTipOptions(Callback<List<Long>> callback) {
        answer(callback, tipOptions);
    }

    @Override
    public void getDefaultTip(Callback<Long> callback) {
        answer(callback, defaultTip);
    }

    // Cards

    /** Billing: card payments, top-ups and verifications go through only when a test sets this. */
    public boolean paymentsSucceed;
    private int cardCount;

    @Override
    public void addCard(CardDetails details, boolean makeDefault, Callback<Card> callback) {
        String number = details.number;
        String brand = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : "other";
        Card card = new Card("card-" + ++cardCount, brand, number.substring(number.length() - 4),
                details.expiryMonth, details.expiryYear);
        card.status = Card.Status.NEEDS_RESUBMIT;
        card.verificationUrl = "https://3ds.example/verify/" + card.id;
        card.isDefault = makeDefault || cards.isEmpty();
        for (Card other : cards) {
            other.isDefault &= !card.isDefault;
        }
        cards.add(card);
        answer(callback, card);
    }

    @Override
    public void setDefaultCard(String cardId, Callback<List<Card>> callback) {
        for (Card card : cards) {
            card.isDefault = card.id.equals(cardId);
        }
        getCards(callback);
    }

    @Override
    public void removeCard(String cardId, Callback<List<Card>> callback) {
        Card card = card(cardId);
        if (card != null && cards.remove(card) && card.isDefault && !cards.isEmpty()) {
            cards.get(0).isDefault = true;
        }
        getCards(callback);
    }

    @Override
    public void checkCardVerification(String cardId, Callback<Card> callback) {
        Card card = card(cardId);
        if (card == null) {
            refuse(callback, "No such card");
            return;
        }
        if (paymentsSucceed) {
            card.status = Card.Status.ACTIVE;
            card.verificationUrl = null;
        }
        answer(callback, card);
    }

    private Card card(String cardId) {
        for (Card card : cards) {
            if (card.id.equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    @Override
    public void getCards(Callback<List<Card>> callback) {
        answer(callback, new ArrayList<>(cards));
    }

    // Promos and support

    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Referral> referrals = new ArrayList<>(Arrays.asList(new Referral("City Taxi", "Riyadh", 5,
            "2026-12-31", "Invite friends: you both get 10% off", "Ride with me on City Taxi", "TAXI7F3K")));
    /** Promo codes issued and not used yet, with the coupon each gives. */
    public final Map<String, Coupon> promoCodes = new LinkedHashMap<>(
            Collections.singletonMap("WELCOME20", new Coupon(20, 3, "City Taxi", "2026-12-31")));
    public final Set<String> usedPromoCodes = new HashSet<>();
    public final List<SupportContact> supportContacts = Arrays.asList(
            new SupportContact(SupportContact.Kind.EMAIL, "support@example.com"),
            new SupportContact(SupportContact.Kind.PHONE, "+966920000000"),
            new SupportContact(SupportContact.Kind.URL, "https://example.com/help"));
    public final List<SocialLink> socialLinks = Arrays.asList(
            new SocialLink("X", "https://x.com/example"), new SocialLink("Instagram", "https://instagram.com/example"));

    @Override
    public void getCoupons(Callback<List<Coupon>> callback) {
        answer(callback, new ArrayList<>(coupons));
    }

    @Override
    public void getReferrals(Callback<List<Referral>> callback) {
        answer(callback, new ArrayList<>(referrals));
    }

    @Override
    public void activatePromoCode(String code, Callback<Coupon> callback) {
        Coupon coupon = promoCodes.remove(code);
        if (coupon == null) {
            refuse(callback, usedPromoCodes.contains(code) ? "This promo code has already been used"
                    : "There is no such promo code");
            return;
        }
        usedPromoCodes.add(code);
        coupons.add(coupon);
        answer(callback, coupon);
    }

    @Override
    public void getSupportContacts(Callback<List<SupportContact>> callback) {
        answer(callback, supportContacts);
    }

    @Override
    public void getSocialLinks(Callback<List<SocialLink>> callback) {
        answer(callback, socialLinks);
    }
}
