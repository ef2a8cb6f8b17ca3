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

    public final List<Tariff> tariffs = new ArrayList<>(Arrays.asList(economy()));
    /** The warning of every estimate; null for none. */
    public String estimateWarning;

    private static Tariff economy() {
        Tariff tariff = new Tariff("economy", "Economy", "Sedan");
        tariff.company = "Rodud";
        tariff.seats = 4;
        tariff.payments.addAll(Arrays.asList("Cash", "Card"));
        tariff.baseFare = 1000;
        tariff.perKm = 200;
        tariff.arrivalMinutes = 5;
        tariff.options.add(new Tariff.Option("child_seat", "Child seat", 500));
        tariff.options.add(new Tariff.Option("pet", "Pet", 700));
        Tariff.FareRule fare = new Tariff.FareRule("Fare", null, null);
        fare.parts.add(new Tariff.FareRule("Base", null, "10.00 SAR"));
        fare.parts.add(new Tariff.FareRule("Per km", null, "2.00 SAR"));
        tariff.fareRules.add(fare);
        tariff.fareRules.add(new Tariff.FareRule("Waiting", "Free", "3 min"));
        return tariff;
    }

    private Estimate estimateOf(OrderDraft draft) {
        Tariff tariff = Tariff.find(tariffs, draft.tariffId);
        List<Place> route = new ArrayList<>(Arrays.asList(draft.pickup));
        route.addAll(draft.stops);
        route.add(draft.destination);
        route.removeAll(Arrays.asList((Place) null));
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            Place a = route.get(i - 1), b = route.get(i);
            double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude + b.latitude) / 2);
            km += 6371 * Math.hypot(x, Math.toRadians(b.latitude - a.latitude));
        }
        long price = tariff.baseFare + Math.round(km * tariff.perKm);
        for (Tariff.Option option : tariff.options) {
            if (draft.options.contains(option.id)) {
                price += option.price;
            }
        }
        return new Estimate(tariff, price, tariff.arrivalMinutes, estimateWarning);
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
