/*
 * Describes one tariff as the server sends it. The id and names are fixed at construction.
 * Company, seats, fares and arrival time are set afterwards, and the three lists are filled in
 * place. Options are extras, each with its own price. Fare rules form a tree, since each rule may
 * hold further rules as its parts. find picks the tariff a stored id points at and falls back to
 * the first, so a caller with a non-empty list always gets a tariff.
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * A class of service that can be ordered, with its prices, options and fare rules.
 */
public final class Tariff {
    public final String id;
    public final String name;
    public final String subName;
    public String company;
    public int seats;
    public final List<String> payments = new ArrayList<>();
    /** In the smallest unit of the currency. */
    public long baseFare;
    public long perKm;
    public int arrivalMinutes;
    public final List<Option> options = new ArrayList<>();
    public final List<FareRule> fareRules = new ArrayList<>();

    public Tariff(String id, String name, String subName) {
        this.id = id;
        this.name = name;
        this.subName = subName;
    }

    /** The tariff with this id, else the first. */
    public static Tariff find(List<Tariff> tariffs, String id) {
        for (Tariff tariff : tariffs) {
            if (tariff.id.equals(id)) {
                return tariff;
            }
        }
        // This line is reached when no id matches, and also when the id is null. On an empty list,
        // this get throws IndexOutOfBoundsException.
        return tariffs.get(0);
    }

    /** An extra that can be added to an order, at a price. */
    public static final class Option {
        public final String id;
        public final String name;
        public final long price;

        public Option(String id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** A line of the fares, as the server words it, perhaps made of parts. */
    public static final class FareRule {
        public final String title;
        public final String subtitle;
        public final String value;
        /**
         * Each part is itself a FareRule, so a line of the fares can nest to any depth.
         */
        public final List<FareRule> parts = new ArrayList<>();

        public FareRule(String title, String subtitle, String value) {
            this.title = title;
            this.subtitle = subtitle;
            this.value = value;
        }
    }
}
