/*
 * View holder for a quote's main figures and its buy and sell rate bars. The constructor copies
 * the binding's text views and derives barMaxWidth from the screen width. The helpers format
 * numbers through NumberFormatter, build buy and sell labels in reusable builders, and size a bar
 * as a share of barMaxWidth.
 */
package app.quote2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.PercentBuySellBinding;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.NumberFormatter;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.view.text.AutofitTextView;

/** RecyclerView holder that renders the primary quote metrics and rate bars. */
public final class QuoteRowHolder extends BaseHolder {
  public final AutofitTextView changePctText,
      changeText,
      openText,
      highText,
      lowText,
      avgText,
      dividendText,
      turnoverText,
      subtitleText,
      prevCloseText,
      volumeText,
      valueText,
      ceilingText,
      floorText,
      bidText,
      askText;
  public final AutofitTextView titleText;
  public long lastUpdate;
  public final Context context;
  public final TextColorAnimator formatter;
  public final StringBuilder buyBuilder;
  public final StringBuilder sellBuilder;
  public final int barMaxWidth;

  public QuoteRowHolder(PercentBuySellBinding binding) {
    super(binding.root);
    formatter = new TextColorAnimator();
    buyBuilder = new StringBuilder();
    sellBuilder = new StringBuilder();
    lastUpdate = -1L;
    context = binding.root.getContext();
    // This value is 2 dp in pixels. For example, at density 2.0 it is 4.0, so a 1080 px screen
    // gives barMaxWidth 1080 - 8 = 1072.
    float density = 2.0F * context.getResources().getDisplayMetrics().density;
    // The int cast truncates: at density 2.625 the margin is 10.5 px, so a 1080 px screen gives
    // 1069.5 and barMaxWidth 1069.
    int screenWidth =
        (int) (context.getResources().getDisplayMetrics().widthPixels - density * 2.0F);
    barMaxWidth = screenWidth;
    openText = binding.openText;
    highText = binding.highText;
    lowText = binding.lowText;
    prevCloseText = binding.prevCloseText;
    volumeText = binding.volumeText;
    valueText = binding.valueText;
    bidText = binding.bidText;
    askText = binding.askText;
    ceilingText = binding.ceilingText;
    floorText = binding.floorText;
    changeText = binding.changeText;
    changePctText = binding.changePctText;
    avgText = binding.avgText;
    dividendText = binding.dividendText;
    turnoverText = binding.turnoverText;
    titleText = binding.titleText;
    subtitleText = binding.subtitleText;
  }

  /**
   * Formats with type 5, the same type the buy and sell labels use for their percentage.
   */
  public static void setFormattedText(TextView text, String value) {
    CharSequence formatted = NumberFormatter.formatByType(value, (byte) 5);
    text.setText(formatted);
  }

  /**
   * The result is the buy string, a space, the formatted position and the percent string.
   */
  public final String buyText(Byte position) {
    String buyString = context.getString(R.string.quote_buy_text);
    // setLength(0) empties the shared builder so no text from the previous call remains; toString
    // returns a new String, so earlier results stay intact when the builder is reused.
    buyBuilder.setLength(0);
    StringBuilder builder = buyBuilder.append(buyString).append(" ");
    String formattedPosition =
        NumberFormatter.formatByType(
            TextUtils2.toStringOrEmpty(position), (byte) 5);
    StringBuilder positionBuilder = builder.append(formattedPosition);
    builder =
        positionBuilder.append(context.getString(R.string.percent));
    return builder.toString();
  }

  public final String sellText(Byte position) {
    String sellString = context.getString(R.string.quote_sell_text);
    // Same steps as buyText, but with its own builder, so building a sell label never overwrites a
    // buy label.
    sellBuilder.setLength(0);
    StringBuilder builder = sellBuilder.append(sellString).append(" ");
    String formattedPosition =
        NumberFormatter.formatByType(
            TextUtils2.toStringOrEmpty(position), (byte) 5);
    StringBuilder positionBuilder = builder.append(formattedPosition);
    String percentString = context.getString(R.string.percent);
    builder = positionBuilder.append(percentString);
    return builder.toString();
  }

  /**
   * A value equal to the default-zero string leaves the view's current text unchanged; value must
   * not be null, since equals is called on it.
   */
  public final void setPriceText(TextView text, String value) {
    String defaultZero = context.getString(R.string.default_zero_0);
    if (value.equals(defaultZero)) {
      return;
    }
    CharSequence formatted = NumberFormatter.formatByType(value, (byte) -1);
    text.setText(formatted);
  }

  public final void setBarWidth(TextView view, float percentage) {
    if (percentage == 0.0F) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // Width is the percentage of barMaxWidth, truncated: 37.5 percent of 1072 gives 402 px, and
      // a small nonzero share such as 0.05 gives 0 px while the bar stays visible.
      int width = (int) (barMaxWidth * percentage / 100.0F);
      params.width = width;
    }
  }
}
