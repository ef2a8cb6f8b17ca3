package server;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    public final List<Transaction> transactions = new ArrayList<>();
    /** Coupon codes the server issued, with the amount each puts into the wallet. */
    public final Map<String, Long> coupons = new HashMap<>(Map.of("WELCOME50", 5000L));
    public final Set<String> redeemedCoupons = new HashSet<>();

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
        Long amount = coupons.get(code);
        if (amount == null) {
            refuse(callback, "Unknown coupon code");
        } else if (!redeemedCoupons.add(code)) {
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
    public void getTipOptions(Callback<List<Long>> callback) {
        answer(callback, tipOptions);
    }

    @Override
    public void getDefaultTip(Callback<Long> callback) {
        answer(callback, defaultTip);
    }

    // Cards

    /** Billing: card payments go through only when a test sets this. */
    public boolean paymentsSucceed;

    @Override
    public void getCards(Callback<List<Card>> callback) {
        answer(callback, new ArrayList<>(cards));
    }

    // Promos and support
}
