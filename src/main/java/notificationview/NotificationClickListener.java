/*
 * One click listener class with two unrelated behaviours chosen by kind, so the meaning of owner,
 * argContext and argData depends on it. Kind 0 opens the notification image in
 * ImageViewZoomPanActivity. Any other kind checks an order-edit dialog's volume, price and PIN
 * fields in that order, showing an error dialog at the first failure. If all pass, it dismisses
 * the dialog and submits the change through the PortfolioOrderFragment held in
 * BackgroundExecutor.primaryListener.
 */
package notificationview;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.QuoteHelpers;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.ImageViewZoomPanActivity;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.BackgroundExecutor;

import app.portfolio3.PortfolioOrderFragment;

import dialog.order.OrderEditDialogViews;

public final class NotificationClickListener implements View.OnClickListener {

    /**
     * For kind 0 the three fields hold the ImageNotificationView, a Context and the Notification2;
     * for other kinds they hold the OrderEditDialogViews, the InstrumentDetail and the AlertDialog
     * to dismiss. The casts in onClick fail if these do not match kind.
     */
    public final Object owner;

    public final Object argContext;

    public final Object argData;

    public final int kind;

    public NotificationClickListener(final Object owner, final Object context, final Object data, final int type) {
        this.kind = type;
        this.owner = owner;
        this.argContext = context;
        this.argData = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final ImageNotificationView view2 = (ImageNotificationView) this.owner;
                final Context context = (Context) this.argContext;
                final Notification2 notification = (Notification2) this.argData;
                final Intent intent = new Intent();
                // The component is built from the application context and the activity class, and
                // the URL is rebuilt from the notification through the owner's buildUrl.
                intent.setComponent(new ComponentName(context.getApplicationContext(), ImageViewZoomPanActivity.class));
                intent.putExtra("IMAGE_URL_EXTRA", view2.buildUrl(notification));
                context.startActivity(intent);
                break;
            default:
                final OrderEditDialogViews dialog = (OrderEditDialogViews) this.owner;
                final InstrumentDetail detail = (InstrumentDetail) this.argContext;
                final AlertDialog editDialog = (AlertDialog) this.argData;
                final String toString = dialog.volumeInput.getText().toString();
                // Only the exact texts empty and 0 are rejected, so 0.0 or 00 pass this check.
                if ("".equals(toString) || "0".equals(toString)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle(R.string.alert_error);
                    builder.setMessage(R.string.bs_validate_volume);
                    builder.setPositiveButton(R.string.alert_ok, null);
                    builder.show();
                } else {
                    final String toString2 = dialog.priceInput.getText().toString();
                    if ("".equals(toString2) || "0".equals(toString2)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                        builder.setTitle(R.string.alert_error);
                        builder.setMessage(R.string.bs_validate_price);
                        builder.setPositiveButton(R.string.alert_ok, null);
                        builder.show();
                    } else {
                        final String toString3 = dialog.pinInput.getText().toString();
                        if ("".equals(toString3)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                            builder.setTitle(R.string.alert_error);
                            builder.setMessage(R.string.bs_validate_pin);
                            builder.setPositiveButton(R.string.alert_ok, null);
                            builder.show();
                        } else {
                            final String price;
                            // When the typed price text equals detail.priceType, the detail's own
                            // price is sent instead of a parsed number.
                            if (toString2.equals(detail.priceType)) {
                                price = String.valueOf(detail.price);
                            } else {
                                // The starting 0.0 is never used, because a failed parse returns
                                // before the value is read.
                                Double valueOf = 0.0;
                                try {
                                    // Commas are removed first, so "1,234.50" parses to 1234.5.
                                    // Unparsable text logs a warning and shows the price error.
                                    valueOf = Double.parseDouble(toString2.replace(",", ""));
                                } catch (final Exception e) {
                                    Log.w("Parse Price Error: ", e);
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                                    builder.setTitle(R.string.alert_error);
                                    builder.setMessage(R.string.bs_validate_price);
                                    builder.setPositiveButton(R.string.alert_ok, null);
                                    builder.show();
                                    return;
                                }
                                final double doubleValue = valueOf;
                                price = QuoteHelpers.formatDecimals(detail.issuedShares, doubleValue);
                            }
                            final PortfolioOrderFragment orderFragment = (PortfolioOrderFragment) BackgroundExecutor.primaryListener;
                            // The dialog is dismissed before the order change is sent; the PIN,
                            // the detail, the price and the raw volume text are passed in that
                            // order.
                            editDialog.dismiss();
                            orderFragment.changeDvOrder(toString3, detail, price, toString, false);
                        }
                    }
                }
                break;
        }
    }
}
