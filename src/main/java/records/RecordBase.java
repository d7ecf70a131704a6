package records;

/**
 * Base of the value classes compiled from records (CertPin): each subclass compares, hashes and
 * prints its own components, so the base adds nothing.
 */
public abstract class RecordBase {
}
