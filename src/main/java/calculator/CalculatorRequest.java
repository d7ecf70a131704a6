package calculator;

import java.util.List;

import payoff.Trade;

/**
 * A payoff strategy to be saved: which saved strategy it replaces (id null for a new one), its
 * name, underlying and simulated orders.
 */
public class CalculatorRequest {
    public String strategyId;
    public String strategyName;
    public String underlying;
    public List<Trade> trades;

    /** mask is the decompiled default-arguments mask; every field takes its default. */
    public CalculatorRequest(int mask) {
    }
}
