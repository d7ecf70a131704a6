/*
 * Holds the modify-order dialog's views; the confirm listener reads volume, price and PIN from its
 * three input fields.
 */
package dialog.order;

import android.widget.Button;
import android.widget.TextView;

import com.brabetix.streaming.view.text.CustomEditText;

public final class ModifyOrderDialogViews {
    public TextView titleView;
    public TextView messageView;
    public CustomEditText volumeInput;
    public CustomEditText priceInput;
    public CustomEditText pinInput;
    public Button okButton;
    public Button cancelButton;
}
