package portfolio.model;

import java.io.Serializable;

/**
 * Implements Serializable, so adding, removing or retyping fields changes its serialized form.
 */
public class SymbolInfo implements Serializable {
    public final String getName() {
        return this.name;
    }

    @w7.b_2("name")
    private String name;
    @w7.b_2("description")
    private String description;
    @w7.b_2("volDecimalPoint")
    private int volDecimalPoint;
    @w7.b_2("priceDecimalPoint")
    private int priceDecimalPoint;
    @w7.b_2("valueDecimalPoint")
    private int valueDecimalPoint;
}
