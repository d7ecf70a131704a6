package app.tick;

import java.util.function.ToDoubleFunction;

// Sort key for tick table rows: the price threshold at index 0.
public final class FirstValueExtractor implements ToDoubleFunction {

    @Override
    public final double applyAsDouble(Object paramObject)
    {
        return ((double[]) paramObject)[0];
    }
}
