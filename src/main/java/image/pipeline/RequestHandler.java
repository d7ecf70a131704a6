package image.pipeline;

/**
 * Writes data of type T; {@link ResourceEncoder} handles resources.
 *
 * @param <T> The type of the data handled.
 */
public interface RequestHandler<T> {
}
