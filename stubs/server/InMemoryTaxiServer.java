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
import java.util.Random;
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
        sentCodes.put(phone, String.valueOf(1000 + new Random().nextInt(9000)));
        answer(callback, null);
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
