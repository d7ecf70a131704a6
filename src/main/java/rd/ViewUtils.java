package rd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.theme.ThemeManager;
import app.trading.OrderActions;

import com.brabetix.streaming.view.StreamingTextView;

/**
 * View helpers of the realtime screens: theme colours given by name, the keyboard, the captions of
 * the quote's dynamic value and prices sent as scaled integers.
 */
public final class ViewUtils {

    /** Caption of each dynamic value type of a quote. */
    public static final String[] dynamicLabels = OrderActions.names;

    private ViewUtils() {
    }

    /** Hides the soft keyboard that view's window shows (ViewUtils2.hideKeyboard). */
    public static void hideKeyboard(View view) {
        ViewUtils2.hideKeyboard(view);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Sets the text colour to the theme colour of that name now. */
    public static void setTextColor(TextView view, String colorName) {
        view.setTextColor(ThemeManager.parseColorValue(colorName));
    }

    /** The same as setTextColor, under the name the older screens call. */
    public static void applyTextColor(TextView view, String colorName) {
        setTextColor(view, colorName);
    }

    /** The colour the view falls back to whenever it is redrawn without a current colour. */
    public static void setDefaultText(TextView view, String colorName) {
        if (view instanceof StreamingTextView) {
            ((StreamingTextView) view).setDefaultColor(colorName);
            ((StreamingTextView) view).setCurrentColor(null);
        } else {
            setTextColor(view, colorName);
        }
    }

    /** The colour that the view shows until it is given another. */
    public static void applyColorClass(TextView view, String colorName) {
        if (view instanceof StreamingTextView) {
            StreamingTextView.applyCurrentColor(view, colorName);
        } else {
            setTextColor(view, colorName);
        }
    }

    /** A grouped number with the given number of decimals, e.g. 2 and 1234.5 give "1,234.50". */
    public static String formatNumber(int digits, double value) {
        return display.ViewUtils.formatPrice(digits, value);
    }

    /** A price sent as an integer with the given number of decimal digits. */
    public static double toDouble(long value, int digits) {
        return value / Math.pow(10, digits);
    }

    /** A password field of the older dialogs: text selection and its action menu are turned off (EditTextHelper.disableSelection). */
    public static void setupEditText(android.widget.EditText editText) {
        com.brabetix.streaming.util.EditTextHelper.disableSelection(editText);
    }
}
