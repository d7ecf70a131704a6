package image.pipeline;

import android.content.Context;

import androidx.annotation.NonNull;

import resource.InsetsApplier;

/**
 * An interface for transforming loaded resources.
 */
public interface ResourceTransformer<T> extends Key {
  /**
   * Returns an {@link InsetsApplier} containing the transformed resource.
   *
   * @param context A context.
   * @param resource The resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  InsetsApplier<T> transform(@NonNull Context context, @NonNull InsetsApplier<T> resource,
      int outWidth, int outHeight);
}
