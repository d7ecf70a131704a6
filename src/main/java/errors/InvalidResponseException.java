package errors;

/** A "|"-separated server reply that lacks the fields the caller reads. */
public class InvalidResponseException extends Exception {
    public InvalidResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
