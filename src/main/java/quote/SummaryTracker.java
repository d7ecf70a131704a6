package quote;

public final class SummaryTracker {
}
