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

    /** Billing: verifications and charges succeed only when a test sets this. */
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
}
