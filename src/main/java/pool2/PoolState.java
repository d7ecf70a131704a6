package pool2;

/**
 * State kept by a {@link Pools.Poolable} instance.
 */
public final class PoolState {

    /**
     * Whether the instance is back in its pool.
     */
    public static final class Flag {
        public boolean released;
    }
}
