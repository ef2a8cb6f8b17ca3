/*
 * An immutable support contact. Its kind tells whether value is read as an e-mail address, a phone
 * number or a web address.
 */
package server;

/**
 * A way to reach support: an e-mail address, a phone number or a web page.
 */
public final class SupportContact {
    public enum Kind {
        EMAIL, PHONE, URL
    }

    public final Kind kind;
    public final String value;

    public SupportContact(Kind kind, String value) {
        this.kind = kind;
        this.value = value;
    }
}
