package handler;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.brabetix.streaming.buysell.ClickFragment;

import java.io.IOException;
import java.util.regex.Pattern;

import app.event.RefreshEvent;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.listeners2.NoOpDialogListener;
import app.message.RealtimeDispatcher;

/**
 * Reply to the click ladder's derivative cancel. The "Processing..." dialog closes either way. The
 * text reply ("DerivativeResponse~...~count~entries", entries split on '^') shows each PlaceOrder
 * entry's result, clears the form and asks for a refresh.
 */
public final class CancelOrderCallback implements HttpCallback {
    public final ClickFragment fragment;
    public final AlertDialog dialog;

    public CancelOrderCallback(ClickFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher) fragment.clientHolder.helper);
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        dialog.dismiss();
        final String text = response.body.string();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showResult(text);
            }
        });
    }

    public void showResult(String text) {
        RealtimeDispatcher client = (RealtimeDispatcher) fragment.clientHolder.helper;
        // An empty reply means the server did not answer.
        if (text.isEmpty()) {
            androidx.activity.UiText.showError("Cannot connect to server", client);
            return;
        }
        String[] fields = Pattern.compile(Pattern.quote("~")).split(text);
        if (!"DerivativeResponse".equals(fields[0])) {
            return;
        }
        int count = Integer.parseInt(fields[2]);
        for (int i = 0; i < count; i++) {
            String entry = fields[i + 3];
            if (entry.charAt(0) == ' ') {
                continue;
            }
            String[] result = Pattern.compile(Pattern.quote("^")).split(entry);
            if ("PlaceOrder".equals(result[1])) {
                // Status "T" carries its text in field 5, any other status in field 3.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setTitle("Cancel Order");
                builder.setMessage("T".equals(result[2]) ? result[5] : result[3]);
                builder.setPositiveButton("OK", new NoOpDialogListener(1));
                AlertDialog shown = builder.show();
                TextView message = (TextView) shown.findViewById(android.R.id.message);
                if (message != null) {
                    message.setGravity(Gravity.CENTER);
                }
                fragment.resetInputs();
                client.publishEvent(new RefreshEvent());
            }
        }
    }
}
