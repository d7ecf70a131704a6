package common;

/**
 * The two payoff results the chart shows: the chosen positions' curve and the whole portfolio's.
 * Either may be null.
 */
public final class Pair2<A, B> {
    public final A selectedPositions;
    public final B portfolio;

    public Pair2(A selectedPositions, B portfolio) {
        this.selectedPositions = selectedPositions;
        this.portfolio = portfolio;
    }
}
