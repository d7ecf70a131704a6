/*
 * A FrameLayout that holds public references to a row's text views and layouts; the constructor
 * only calls super, so every field stays null until code elsewhere assigns it.
 */
package app.orderview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class PortfolioRowView extends FrameLayout {
    public AutofitTextView changeText;
    public LinearLayout container;
    public AutofitTextView extraText;
    public AutofitTextView priceText;
    public StreamingTopMenuLinearLayout menuLayout;
    public AutofitTextView volumeText;
    public StreamingTextView subtitleText;
    public StreamingTextView titleText;

    public PortfolioRowView(Context context) {
        super(context);
    }
}
