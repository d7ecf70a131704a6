package network;

/**
 * Request outcome callbacks; JsonCallback's default error handlers call onHttpError and
 * onNetworkError.
 */
public interface JsonCallbackListener {

    void onHttpError();

    void onTextResult(String payload);

    void onNetworkError();
}
