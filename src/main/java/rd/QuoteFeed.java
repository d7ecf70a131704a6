package rd;

public final class QuoteFeed {
}
