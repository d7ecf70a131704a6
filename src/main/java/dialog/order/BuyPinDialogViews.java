/*
 * Groups the views of a PIN-entry dialog so the listeners given this holder can reach its PIN
 * field.
 */
package dialog.order;

import android.widget.Button;
import android.widget.TextView;

import com.brabetix.streaming.view.text.CustomEditText;

public final class BuyPinDialogViews {
    public TextView titleView;
    public TextView messageView;
    public CustomEditText pinInput;
    public Button okButton;
    public Button cancelButton;
}
