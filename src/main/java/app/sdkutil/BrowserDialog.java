package app.sdkutil;

import android.app.Dialog;
import android.content.Context;

/**
 * The SDK's dialog; its close button (ClickDispatcher3 code 14) cancels it.
 */
public class BrowserDialog extends Dialog {
    public BrowserDialog(Context context) {
        super(context);
    }
}
