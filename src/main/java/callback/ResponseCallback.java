package callback;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.listeners2.NoOpDialogListener;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.portfolio.holder.OrderDVListItem;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Answer to an order row's stop-order detail request, a "^"-separated text whose first character
 * is the status: T shows the details (field 3, "|"-separated), W says there are none, F reports
 * that they cannot be had. The progress dialog closes first in every case.
 */
public final class ResponseCallback implements HttpCallback {
    public final OrderDVListItem row;
    public final AlertDialog dialog;

    public ResponseCallback(OrderDVListItem row, AlertDialog dialog) {
        this.row = row;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                androidx.activity.UiText.showError("Cannot connect to server", dispatcher());
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        dialog.dismiss();
        if (!response.successful) {
            androidx.activity.UiText.showError("Cannot connect to server", dispatcher());
            return;
        }
        try {
            final String result = new String(response.body.bytes());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showResult(result);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            androidx.activity.UiText.showError("Cannot connect to server", dispatcher());
        }
    }

    final RealtimeDispatcher dispatcher() {
        return (RealtimeDispatcher) row.appContext.helper;
    }

    final void showResult(String result) {
        try {
            if (result.isEmpty()) {
                dispatcher().publishEvent(new ErrorMessage("Cannot connect to server"));
                return;
            }
            String[] fields = result.split(Pattern.quote("^"));
            char status = fields[0].charAt(0);
            if (status == 'T') {
                String[] details = fields[3].split(Pattern.quote("|"));
                show("Stop Order Details", details[0] + " - " + details[1] + " " + details[2]);
            } else if (status == 'W') {
                show("Information", "No stop order details for this order.");
            } else if (status == 'F') {
                dispatcher().publishEvent(new ErrorMessage("Cannot get stop order details for this order."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            androidx.activity.UiText.showError("Cannot connect to server", dispatcher());
        }
    }

    final void show(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(row.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new NoOpDialogListener(1));
        ((TextView) builder.show().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }
}
