package image.pipeline;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys must add the same bytes to a digest.
 */
public interface Key {
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Adds this key's identifying bytes to the given digest.
   */
  void updateDigest(@NonNull MessageDigest messageDigest);
}
