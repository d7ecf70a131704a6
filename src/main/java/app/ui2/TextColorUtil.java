/*
 * Sets text colours from the theme's quote colours, either by comparing a numeric string with a
 * threshold or by mapping an order status word. Also places an EditText's cursor at the end of its
 * text.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

public final class TextColorUtil {

  public static void colorByChange(TextView current, String percentString, double standard) {
    try {
      // Commas are stripped first, so "1,234.5" parses as 1234.5. A null or non-numeric string
      // lands in the catch and gets the default text colour.
      double value = Double.parseDouble(percentString.replaceAll(",", ""));

      // Example: with standard 0, a value of 0.8 is gainer, -0.2 is loser, and exactly 0 is
      // unchange.
      String color =
          value > standard
              ? ThemeManager.QuoteColor.gainer.toString()
              : value < standard
                  ? ThemeManager.QuoteColor.loser.toString()
                  : ThemeManager.QuoteColor.unchange.toString();

          UiUtils.setTextColor(current, color);
    } catch (Exception ex) {
      UiUtils.setTextColor(current, ThemeManager.QuoteColor.defaultText.toString());
    }
  }

  public static void colorByStatus(TextView textView, String status) {
    String color = ThemeManager.QuoteColor.defaultText.toString();
    // Matching ignores case through toLowerCase. Unknown statuses keep the default text colour,
    // and a null status throws NullPointerException.
    switch (status.toLowerCase()) {
      case "expired":
        color = ThemeManager.QuoteColor.loser.toString();
        break;
      case "pending":
        color = ThemeManager.QuoteColor.unchange.toString();
        break;
      case "rejected":
        color = ThemeManager.QuoteColor.loser.toString();
        break;
      case "done":
        color = ThemeManager.QuoteColor.gainer.toString();
        break;
      case "activated":
        color = ThemeManager.QuoteColor.gainer.toString();
        break;
      case "cancelled":
        color = ThemeManager.QuoteColor.loser.toString();
        break;
      case "p-cancelled":
        color = ThemeManager.QuoteColor.loser.toString();
        break;
      case "waiting":
        color = ThemeManager.QuoteColor.unchange.toString();
        break;
      case "activating":
        color = ThemeManager.QuoteColor.unchange.toString();
        break;
    }

      UiUtils.setTextColor(textView, color);
  }

  public static void focusEditTextAtEnd(final View v) {

    if (!(v instanceof EditText)) return;
    final EditText et = (EditText) v;
    // The cursor is hidden until the posted task has moved the selection, then shown again at the
    // end.
    et.setCursorVisible(false);

    // Posting runs the selection later on the view's message queue, after the code currently
    // handling the view has finished.
    v.post(
        new Runnable() {
          @Override
          public void run() {
            et.setSelection(et.getText().length());
            et.setCursorVisible(true);
          }
        });
  }
}
