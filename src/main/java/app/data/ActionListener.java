/*
 * Callback with two outcomes, for a user confirming or cancelling.
 */
package app.data;

public interface ActionListener {
    void onConfirm();
    void onCancel();
}
