package server;

/**
 * A point on the map with its address in two lines.
 */
public final class Place {
    public final String title;
    public final String subtitle;
    public final double latitude;
    public final double longitude;

    public Place(String title, String subtitle, double latitude, double longitude) {
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
