/*
 * Describes one account, keyed by its fixed phone number; every other field starts null.
 */
package server;

/**
 * The account of a phone number; a new one has no name.
 */
public final class Profile {
    public final String phone;
    public String name;
    public String email;
    public String referralCode;
    public String emergencyPhone;
    public String avatar;

    public Profile(String phone) {
        this.phone = phone;
    }
}
