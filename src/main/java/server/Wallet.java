/*
 * A wallet as the server describes it. The id and merchant are fixed; the active flag, true from
 * construction, and the balance can change.
 */
package server;

/**
 * A wallet of the user with a merchant, holding a balance.
 */
public final class Wallet {
    public final String id;
    public final String merchant;
    public boolean active = true;
    /** Balance in the smallest unit of the currency. */
    public long balance;

    public Wallet(String id, String merchant) {
        this.id = id;
        this.merchant = merchant;
    }
}
