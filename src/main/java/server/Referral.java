/*
 * Describes one referral programme: company, location, invites left, an expiry as the server's
 * text, a message, an optional share message and the code. PromosPresenter shows these on a card
 * and builds the shared text from the share message and the code.
 */
package server;

/**
 * A referral programme of a company: the user invites others with a code.
 */
public final class Referral {
    public final String company;
    public final String location;
    public final int invitesLeft;
    /** The last day of the programme, as the server writes it. */
    public final String expires;
    public final String message;
    /** The text sent with the code; may be empty. */
    public final String shareMessage;
    /**
     * Shared on its own when the share message is empty, or after it on a new line otherwise.
     */
    public final String code;

    public Referral(String company, String location, int invitesLeft, String expires, String message,
            String shareMessage, String code) {
        this.company = company;
        this.location = location;
        this.invitesLeft = invitesLeft;
        this.expires = expires;
        this.message = message;
        this.shareMessage = shareMessage;
        this.code = code;
    }
}
