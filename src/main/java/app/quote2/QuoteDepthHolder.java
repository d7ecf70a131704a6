/*
 * Binds market-depth rows from a QuoteItem and redraws only when the item's version changes.
 * bindQuote clears all text when the item has no message. Otherwise it picks ten or five levels
 * from the message status and asks the shared formatter to fill each bid and ask level. It then
 * calls the formatter's clearHighlight and applyPending.
 */
package app.quote2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DetailRowsBinding;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.util.QuoteTextFormatter;

import app.quotedata.QuoteItem;

/** RecyclerView holder that renders the bid and offer depth rows. */
public final class QuoteDepthHolder extends BaseHolder {

  public final QuoteTextFormatter listener;
  public final LinearLayout rowLayout;
  public long lastVersion;
  public final TextView[] bidLabels;
  public final TextView[] bidValues;
  public final TextView[] askLabels;
  public final TextView[] askValues;

  public QuoteDepthHolder(DetailRowsBinding binding, QuoteTextFormatter position) {
    super(binding.root);
    lastVersion = -1L;
    listener = position;
    rowLayout = binding.container;
    // The array index is the depth level: text2 sits last, so level 0 uses text1, level 1 uses
    // text3 and level 9 uses text2; the other three arrays follow the same pattern.
    bidLabels = new TextView[]{binding.text1, binding.text3, binding.text4, binding.text5, binding.text6, binding.text7, binding.text8, binding.text9, binding.text10, binding.text2};
    bidValues = new TextView[]{binding.text11, binding.text13, binding.text14, binding.text15, binding.text16, binding.text17, binding.text18, binding.text19, binding.text20, binding.text12};
    askLabels = new TextView[]{binding.text21, binding.text23, binding.text24, binding.text25, binding.text26, binding.text27, binding.text28, binding.text29, binding.text30, binding.text22};
    askValues = new TextView[]{binding.text31, binding.text33, binding.text34, binding.text35, binding.text36, binding.text37, binding.text38, binding.text39, binding.text40, binding.text32};
  }

  public void bindQuote(QuoteItem item) {
    if (item.message == null) {
      // Resetting to -1 makes the next item with a message redraw even if its version matches the
      // last one drawn.
      lastVersion = -1L;
      TextView[] textViews = bidLabels;
      int count = textViews.length;
      for (int i = 0; i < count; i++) {
        bidLabels[i].setText("");
        bidValues[i].setText("");
        askLabels[i].setText("");
        askValues[i].setText("");
      }
      return;
    } else if (item.version == lastVersion) {
      return;
    } else {
      lastVersion = item.version;
      byte status = item.message.status;
      SessionMessage current = listener.currentMessage;
      boolean isUser = current != null && current.account != null;
      int count;
      // Status 0 or -1 shows the row layout and fills ten levels; any other status hides it and
      // fills only levels 0 to 4, so levels 5 to 9 keep their previous text.
      if (status == 0) {
        count = 10;
        rowLayout.setVisibility(View.VISIBLE);
      } else if (status == -1) {
        count = 10;
        rowLayout.setVisibility(View.VISIBLE);
      } else {
        count = 5;
        rowLayout.setVisibility(View.GONE);
      }

      // Levels are drawn only when the formatter's current message has an account; otherwise every
      // label keeps its old text, though the version is still recorded.
      if (isUser) {
        for (int level = 0; level < count; level++) {
          listener.showBidAskLevel(bidLabels[level], bidValues[level], true, level);
          listener.showBidAskLevel(askLabels[level], askValues[level], false, level);
        }
      }

      listener.clearHighlight();
      listener.applyPending();
      return;
    }
  }
}
