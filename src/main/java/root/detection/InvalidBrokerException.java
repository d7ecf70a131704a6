package root.detection;

/**
 * Thrown when a broker id names no known broker, so that its signing key cannot be checked.
 */
public final class InvalidBrokerException extends Exception {

    public InvalidBrokerException(String message) {
        super(message);
    }
}
