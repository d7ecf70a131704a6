/*
 * Executes one of ten small UI or housekeeping actions, picked by kind, on a target cast to the
 * class that kind expects. The busiest case sends a server time sync request and hands the send
 * time to TimeSyncCallback. Another fits the QuoteFragment symbol text into the width left after
 * padding and the left and right compound drawables, never below 5 sp, then reveals its ca and ltd
 * labels if they are invisible. Each remaining case makes a single call on the target or one of
 * its fields.
 */
package app.alert;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.ServerClock;
import com.brabetix.streaming.util.TimeSyncCallback;
import com.brabetix.streaming.view.StreamingTextView;

import board.BoardHelper;
import completion.CompletionSource;
import okhttp3.Request;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.payoff.OptionSummaryFragment;
import app.quote.QuoteFragment;
import app.session2.Session;
import app.text.AutoSizeTextHelper;

public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Takes target first, then kind, the reverse of TaskRunnable's order.
     */
    public UiActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((WatchPortInfoCallback) obj).owner.setLoading(false);
                return;
            case 1:
                FirebaseMessaging.i((FirebaseMessaging) obj);
                return;
            case 2:
                ServerClock serverClock = (ServerClock) obj;
                Request request = null;
                // Once the Session has loaded, the sync path comes from the data cache; before
                // that, a fixed path on the same host is used.
                if (Session.getInstance().loaded) {
                    Request.Builder builder = new Request.Builder();
                    builder.url(new StringBuilder().append("https://").append(Session.getInstance().streamHandler.getHost()).append(Session.getInstance().dataCache.getSyncTimeUrl()).toString());
                    request = builder.build();
                } else {
                    Request.Builder builder2 = new Request.Builder();
                    builder2.url("https://" + Session.getInstance().streamHandler.getHost() + "/realtime/iphone/synctime.jsp");
                    request = builder2.build();
                }
                ResultHandler resultHandler = ResultHandler.instance;
                // The send time is taken just before enqueueing and given to TimeSyncCallback
                // together with the clock.
                long currentTimeMillis = System.currentTimeMillis();
                ((HttpClientHolder) resultHandler.state).currentClient().newCall(request).enqueue(new TimeSyncCallback(serverClock, currentTimeMillis));
                return;
            case 3:
                BoardHelper.reloadCurrent((BoardHelper) obj);
                return;
            case 4:
                ((OptionSummaryFragment) obj).sendSummaryRequest();
                return;
            case 5:
                QuoteFragment quoteFragment = (QuoteFragment) obj;
                StreamingTextView streamingTextView = quoteFragment.symbolText;
                // scaledDensity converts sp to px, so the minimum below is 5 sp; with a
                // scaledDensity of 3 it is 15 px.
                float f = streamingTextView.getContext().getResources().getDisplayMetrics().scaledDensity;
                TextPaint textPaint = new TextPaint();
                float textSize = streamingTextView.getTextSize();
                // smallest allowed text size, in pixels
                float f2 = f * 5.0f;
                Drawable drawable = streamingTextView.getCompoundDrawables()[0];
                Drawable drawable2 = streamingTextView.getCompoundDrawables()[2];
                // Index 0 is the left drawable and index 2 the right; each takes its intrinsic
                // width plus the shared drawable padding.
                int intrinsicWidth = drawable != null ? drawable.getIntrinsicWidth() + streamingTextView.getCompoundDrawablePadding() : 0;
                int intrinsicWidth2 = drawable2 != null ? drawable2.getIntrinsicWidth() + streamingTextView.getCompoundDrawablePadding() : 0;
                // For example, a 400 px view with 10 px padding on each side and a 40 px left
                // drawable with 8 px padding leaves 400-20-48 = 332 px.
                int width = ((streamingTextView.getWidth() - streamingTextView.getPaddingLeft()) - streamingTextView.getPaddingRight()) - (intrinsicWidth + intrinsicWidth2);
                // With no positive width the block is skipped and f2 keeps the minimum, so the
                // text is set to 5 sp.
                if (width > 0) {
                    CharSequence charSequence = streamingTextView.getText();
                    TransformationMethod transformationMethod = streamingTextView.getTransformationMethod();
                    if (transformationMethod != null) {
                        // Measuring the transformed text keeps the width in line with what the
                        // view displays.
                        charSequence = transformationMethod.getTransformation(charSequence, streamingTextView);
                    }
                    textPaint.set(streamingTextView.getPaint());
                    textPaint.setTextSize(textSize);
                    // Text that already fits keeps its current size. Otherwise, if it fits at the
                    // minimum, searchTextSizeLinear looks between the minimum and the current size
                    // with a step argument of 1; if not, the minimum is used.
                    if (textPaint.measureText(charSequence, 0, charSequence.length()) > width) {
                        textPaint.setTextSize(f2);
                        if (textPaint.measureText(charSequence, 0, charSequence.length()) < width) {
                            textSize = AutoSizeTextHelper.searchTextSizeLinear(charSequence, textPaint, width, f2, textSize, 1.0f, Resources.getSystem().getDisplayMetrics());
                        } else {
                            textSize = f2;
                        }
                    }
                    // This keeps the larger of the chosen size and the minimum, so f2 ends as the
                    // size to apply.
                    if (!(textSize < f2)) {
                        f2 = textSize;
                    }
                }
                // The view's layout params are replaced with new wrap-content LinearLayout params.
                streamingTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Pixels, matching f2.
                quoteFragment.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f2);
                // caText and ltdText are revealed only from INVISIBLE, leaving GONE untouched.
                if (quoteFragment.caText.getVisibility() == View.INVISIBLE) {
                    quoteFragment.caText.setVisibility(View.VISIBLE);
                }
                if (quoteFragment.ltdText.getVisibility() == View.INVISIBLE) {
                    quoteFragment.ltdText.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 6:
                io.sentry.metrics.MetricsBatchProcessor metrics = (io.sentry.metrics.MetricsBatchProcessor) obj;
                // The metrics executor is closed with the options' shutdown timeout.
                metrics.executorService.close(metrics.options.getShutdownTimeoutMillis());
                return;
            case 7:
                SymbolSelectorActivity activity = (SymbolSelectorActivity) obj;
                activity.showKeyboard(activity.symbolSearch);
                return;
            case 8:
                ((TextInputLayout) obj).getEditText().requestLayout();
                return;
            default:
                ((CompletionSource.CompletionListener) obj).onCompleted();
                return;
        }
    }
}
