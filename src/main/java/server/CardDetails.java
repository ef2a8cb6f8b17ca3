/*
 * Holds a card and billing address as entered to add a card; every field is mutable and unchecked
 * here.
 */
package server;

/**
 * A card as the user enters it to add it: card data and billing address.
 */
public final class CardDetails {
    public String number;
    public int expiryMonth;
    public int expiryYear;
    public String cvv;
    public String holder;
    public String email;
    public String dni;
    /** ISO code of the billing country. */
    public String country;
    public String city;
    public String street;
    public String postalCode;
}
