package pool2;

import android.util.Log;

import pool.Pool;
import pool.SynchronizedPool;

/**
 * Pairs a SynchronizedPool with a factory and a resetter, so acquire on an empty pool builds an
 * instance instead of returning null.
 */
public final class Pools {

    /**
     * Factory used to create new instances.
     *
     * @param <T> The pooled type.
     */
    public static interface Factory<T> {
        public T newInstance();
    }

    /**
     * Allows classes to clean up state before being returned to the pool.
     *
     * @param <T> The pooled type.
     */
    public static interface Resetter<T> {
        public void reset(T object);
    }

    /**
     * Interface for objects that require explicit State tracking.
     *
     */
    public static interface Poolable {
        public PoolState.Flag getState();
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public FactoryPool(SynchronizedPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            mPool = pool;
            mFactory = factory;
            mResetter = resetter;
        }

        public final SynchronizedPool<T> mPool;
        public final Factory<T> mFactory;
        public final Resetter<T> mResetter;

        @Override
        public T acquire() {
            // An empty pool yields null. A fresh instance then comes from the factory, so acquire
            // returns whatever the factory returns.
            T instance = mPool.acquire();
            if (instance == null) {
                instance = mFactory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    instance.getClass().toString();
                }
            }
            // Marked in use whether the instance was reused or newly built.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = false;
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set and the resetter runs before the pool is asked to keep the instance.
            // Both happen even when mPool.release returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = true;
            }
            mResetter.reset(instance);
            return mPool.release(instance);
        }
    }

    /**
     * Create a new manager for a specific type of pooled instance. Instances will be created as-needed
     * with the provided <code>factory</code> and managed in a pool of the given <code>maxPoolSize</code>.
     */
    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> create(int maxPoolSize, Factory<T> factory) {
        // Uses NOP_RESETTER, so released instances keep their state. The raw resetter needs the
        // unchecked cast that is suppressed here.
        return new FactoryPool<T>(new SynchronizedPool<T>(maxPoolSize), factory, NOP_RESETTER);
    }

    /**
     * Resetter that leaves returned instances unchanged.
     */
    public static final Resetter NOP_RESETTER = new Resetter() {
        @Override
        public void reset(Object object) {
            // Don't do anything
        }
    };

}
