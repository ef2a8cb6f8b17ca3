/*
 * An immutable pair: a display name and the address of the service's page on a social network.
 */
package server;

/**
 * A page of the service on a social network.
 */
public final class SocialLink {
    public final String name;
    public final String url;

    public SocialLink(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
