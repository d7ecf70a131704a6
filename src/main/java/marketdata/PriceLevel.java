package marketdata;

/**
 * One order-book level of DepthResponse.
 */
public final class PriceLevel {
    private double price;
    private double volume;

    public double getPrice() { return price; }
    public double getVolume() { return volume; }
}
