package data;

/**
 * Value type handled by EnumSetAdapter.
 */
public final class Payload {
}
