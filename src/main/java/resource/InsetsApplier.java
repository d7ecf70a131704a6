package resource;

/**
 * A loaded resource holding data of type T, passed between decoders, transformers and encoders.
 *
 * @param <T> The type of the data held.
 */
public interface InsetsApplier<T> {
}
