/*
 * An immutable entry of wallet history. Because the amount is signed, a list of entries can be
 * summed into a net change.
 */
package server;

/**
 * A payment into or out of the user's wallets.
 */
public final class Transaction {
    /** In the smallest unit of the currency: positive when paid in, negative when paid out. */
    public final long amount;
    /** When it was made, in epoch milliseconds. */
    public final long time;

    public Transaction(long amount, long time) {
        this.amount = amount;
        this.time = time;
    }
}
