package server;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import order.OrderDraft;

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

    /** The code the stand-in sends to confirm deleting an account. */
    public String deletionCode = "1234";
    public final List<String> deletionRequests = new ArrayList<>();
    public final List<String> deletedAccounts = new ArrayList<>();
    public final RequiredDocuments documents = new RequiredDocuments("Your documents",
            "Your company asks for these documents before you ride on its account.", Arrays.asList(
            new Document("id_photo", "ID card photo", true, true),
            new Document("company_card", "Company card photo", true, false),
            new Document("id_number", "ID number", false, true)));

    @Override
    public void requestAccountDeletion(String phone, Callback<Void> callback) {
        deletionRequests.add(phone);
        answer(callback, null);
    }

    @Override
    public void confirmAccountDeletion(String phone, String code, Callback<Void> callback) {
        if (!deletionRequests.contains(phone) || !deletionCode.equals(code)) {
            refuse(callback, "Wrong code");
            return;
        }
        deletedAccounts.add(phone);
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

    // Places and addresses

    // Orders and ordering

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

    // Wallet

    @Override
    public void getWallets(Callback<List<Wallet>> callback) {
        answer(callback, new ArrayList<>(wallets));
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

    @Override
    public void getCards(Callback<List<Card>> callback) {
        answer(callback, new ArrayList<>(cards));
    }

    // Promos and support
}
