package image.pipeline;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;

/**
 * A mapping of {@link Option} to values. Values are read with {@link #get(Option)}, which falls
 * back to the option's default value.
 */
@SuppressWarnings("ALL")
public final class Options implements Key {

  public final ArrayMap<Option<?>, Object> values =
      new ArrayMap<>();

  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // Checking containsKey rather than null means a stored null is returned instead of the
    // default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater updater = option.updater;
      // The key's bytes are computed once and kept on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      // Each entry is digested by its own option's updater. Entries whose option uses the empty
      // updater add nothing.
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Only stored values are compared. An option that is not set counts as absent even if its
      // default would match.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
