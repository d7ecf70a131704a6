package payoffmodel;

/**
 * Underlying of the payoff chart, named as the user picked it (for example ".SET50 Index").
 */
public class UnderlyingSymbol {
    public final String name;

    public UnderlyingSymbol(String name) {
        this.name = name;
    }
}
