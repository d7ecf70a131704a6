// Stand-in for the shrunk lazy value: the initializer runs once, on the first getValue().
package ih;

import java.util.concurrent.Callable;

public final class d_2<T> implements kotlin.Lazy<T> {
    private Callable<T> initializer;
    private T value;

    public d_2(Callable<T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (initializer != null) {
            try {
                value = initializer.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initializer == null;
    }
}
