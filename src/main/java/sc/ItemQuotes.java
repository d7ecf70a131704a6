package sc;

public final class ItemQuotes {
}
