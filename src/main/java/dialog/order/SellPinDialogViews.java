/*
 * Groups the views of the sell PIN dialog so its listeners can reach the PIN field.
 */
package dialog.order;

import android.widget.Button;
import android.widget.TextView;

import com.brabetix.streaming.view.text.CustomEditText;

public final class SellPinDialogViews {
    public TextView titleView;
    public TextView messageView;
    public CustomEditText pinInput;
    public Button okButton;
    public Button cancelButton;
}
