package ka;

/**
 * Inputs of the option summary's theoretical calculation. An empty value means the server's
 * default is used.
 */
public final class OptionSummaryParams {
    public String underlying = "";
    public String expireDate = "";
    public String underlyingPrice = "";
    public String volatility = "";
    public String remainDay = "";
    public String interestRate = "";
    public String dividend = "";
}
