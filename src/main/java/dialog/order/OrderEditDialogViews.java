/*
 * Holds the order-edit dialog's title, message, volume, price and PIN inputs and its two buttons
 * for the listeners that share it.
 */
package dialog.order;

import android.widget.Button;
import android.widget.TextView;

import com.brabetix.streaming.view.text.CustomEditText;

public final class OrderEditDialogViews {
    public TextView titleView;
    public TextView messageView;
    public CustomEditText volumeInput;
    public CustomEditText priceInput;
    public CustomEditText pinInput;
    public Button okButton;
    public Button cancelButton;
}
