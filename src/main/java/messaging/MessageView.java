package messaging;

/**
 * A screen that shows the outcome messages of its requests.
 */
public interface MessageView {
    void showMessage(String message);

    void showConnectionError();
}
