package listener;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;

import java.io.IOException;

/**
 * The spread reply for an older price criterion's symbol, '|'-separated: on the main thread the
 * popup takes the spread it steps by from it. The request's tag leaves alertKeys either way.
 */
public final class AlertDataCallback implements HttpCallback {
    public final NotiPriceCriteriaItem item;

    public AlertDataCallback(NotiPriceCriteriaItem item) {
        this.item = item;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        item.alertKeys.remove(item.alertItem.tag);
        e.printStackTrace();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        item.alertKeys.remove(item.alertItem.tag);
        if (response.successful) {
            String data = response.body.string();
            if (data == null || data.isEmpty()) {
                return;
            }
            String[] constraints = data.split("\\|");
            new Handler(Looper.getMainLooper()).post(() -> item.smartPopup.setSpreadFromConstraints(constraints));
        }
    }
}
