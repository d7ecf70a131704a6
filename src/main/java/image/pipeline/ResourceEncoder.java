package image.pipeline;

import androidx.annotation.NonNull;

import resource.InsetsApplier;

/**
 * An encoder for resources.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends RequestHandler<InsetsApplier<T>> {

  /**
   * Returns the {@link image.pipeline.SymbolEntry} to use for the given options.
   *
   * @param options Configuration options
   */
  @NonNull
  SymbolEntry getEncodeStrategy(@NonNull Options options);
}
