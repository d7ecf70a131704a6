package image.pipeline;

/**
 * How a {@link ResourceEncoder} stores a resource, chosen per request's {@link Options}.
 */
public final class SymbolEntry {
}
