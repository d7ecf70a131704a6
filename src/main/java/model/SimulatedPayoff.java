package model;

import java.util.List;

/**
 * A simulated payoff strategy as it is saved: its id, name, underlying and its rows.
 */
public class SimulatedPayoff {
    public String id;
    public String name;
    public String underlying;
    public List rowData;
}
