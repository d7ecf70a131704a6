package image.pipeline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A named option with a default value. Equality and hash code depend only on the key.
 *
 */
public final class Option<T> {

  /**
   * Returns a new {@link Option} that uses {@link #EMPTY_UPDATER}.
   *
   * @param defaultValue The default value.
   * @param key The non-null, non-empty name.
   */
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(T defaultValue, String key) {
    // Note the argument order: of takes the default value first, while the constructor takes the
    // key first.
    return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;
  /**
   * Filled lazily by Options.updateDigest. It is volatile so other threads see the bytes once set.
   * A repeated computation gives equal bytes.
   */
  public volatile byte[] keyBytes;

  public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    // A null or empty key throws IllegalArgumentException.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.value = defaultValue;
    this.updater = updater;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Options with the same key are equal even if their defaults or updaters differ, so a map
      // keeps one value per key.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return androidx.concurrent.futures.AppendText.append(new StringBuilder("Option{key='"), key, "'}");
  }

  /**
   * Updates a digest with an option's information.
   *
   * @param <T> Option type.
   */
  public interface CacheKeyUpdater<T> {

    /**
     * Updates the given digest with the given object information.
     *
     * @param keyBytes The bytes of the option's key.
     * @param object The value associated with the option.
     * @param messageDigest Digest to update.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T object,
        @NonNull MessageDigest messageDigest);
  }

  /**
   * Adds nothing to the digest, so options made with of() do not change the cache key.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(
            byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };
}
