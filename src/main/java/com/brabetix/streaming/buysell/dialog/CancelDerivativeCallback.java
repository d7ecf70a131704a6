package com.brabetix.streaming.buysell.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.listeners2.NoOpDialogListener;

import com.brabetix.streaming.portfolio.holder.OrderDVList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Answer to the order-list dialog's derivatives cancel request, a "~"-separated
 * "DerivativeResponse~...~n~record..." text. Each PlaceOrder record empties the list's selection and
 * shows its message (field 5 when field 2 is "T", else field 3).
 */
public final class CancelDerivativeCallback implements HttpCallback {
    public final ClickOrderListDialog owner;
    public final AlertDialog dialog;

    public CancelDerivativeCallback(ClickOrderListDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                owner.activity.showMessage("Error!", "Cannot connect to server");
            }
        });
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        dialog.dismiss();
        String text;
        try {
            text = new String(response.body.bytes());
        } catch (Exception e) {
            text = "";
        }
        final String body = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showResult(body);
            }
        });
    }

    final void showResult(String body) {
        if (body.isEmpty()) {
            owner.activity.showMessage("Error!", "Cannot connect to server");
            return;
        }
        String[] parts = body.split(Pattern.quote("~"));
        if (!"DerivativeResponse".equals(parts[0])) {
            return;
        }
        int count = Integer.parseInt(parts[2]);
        for (int i = 0; i < count; i++) {
            String record = parts[i + 3];
            if (record.charAt(0) == ' ') {
                continue;
            }
            String[] fields = record.split(Pattern.quote("^"));
            if (!"PlaceOrder".equals(fields[1])) {
                continue;
            }
            owner.selectAll(false, false);
            ((OrderDVList) owner.derivativeList.getTag()).setOrders(new ArrayList<>());
            owner.cancelOrderBtn.setText("Please Select Order(s)");
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle("Cancel Order");
            builder.setMessage("T".equals(fields[2]) ? fields[5] : fields[3]);
            builder.setPositiveButton("OK", new NoOpDialogListener(1));
            AlertDialog shown = builder.show();
            ((TextView) shown.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            if (owner.callback != null) {
                owner.callback.onDone();
            }
        }
    }
}
