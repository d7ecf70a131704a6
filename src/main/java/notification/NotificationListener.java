/*
 * Single-method callback that receives one message string per call.
 */
package notification;

public interface NotificationListener {
    void onMessage(String message);
}
