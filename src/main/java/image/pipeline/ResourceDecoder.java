package image.pipeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import resource.InsetsApplier;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of the resource that will be returned.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns {@code true} if this decoder can decode the given source.
   *
   * @param source The data to decode from.
   * @param options Configuration options
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes the given source into an {@link InsetsApplier}.
   *
   * @param source The data to decode the resource from.
   * @param width The ideal width of the resource.
   * @param height The ideal height of the resource.
   * @param options Configuration options
   */
  @Nullable
  InsetsApplier<Z> decode(@NonNull T source, int width, int height,
      @NonNull Options options) throws IOException;
}
