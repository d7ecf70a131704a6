// Helper that the code calls under this library package but that the served Glide does not have (it sits here
// because the code names it here; it needs the app's account class, so it is not under stubs/): isJsonApiAccount
// tells a derivatives account served by the gateway's JSON API from a legacy one; parseDoubleOrNull and
// parseIntOrNull read the numbers typed into the order forms; hideKeyboard and showKeyboard hide and show the soft
// keyboard; nullToEmpty, priceTypeName and showToast are small text and message helpers; checkIndex checks a list index.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.account4.DerivativesAccountInfo;

public final class AppHelpers {

    /**
     * True for an account that the login named with a front type (DGW, SEOS, FIS ...): its orders, portfolio and
     * account info go through the gateway's JSON API (AccountApiImpl) and its replies are JSON. Accounts known only
     * from the legacy trade reply carry no front type and use the form posts with text replies. Null gives false.
     */
    public static boolean isJsonApiAccount(DerivativesAccountInfo account) {
        return account != null && account.frontType != null;
    }

    /** The number in a price field ("1,234.50" counts), or null when the text is empty or not a number. */
    public static Double parseDoubleOrNull(String text) {
        if (text == null) return null;
        try {
            return Double.valueOf(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The whole number in a volume field ("1,000" counts), or null when the text is empty or not a whole number. */
    public static Integer parseIntOrNull(String text) {
        if (text == null) return null;
        try {
            return Integer.valueOf(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Hides the soft keyboard that the view has open. */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the soft keyboard for the view. */
    public static void showKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The error code as sent on (a callback URL's query parameter); a missing one becomes "". */
    public static String nullToEmpty(String code) {
        return code == null ? "" : code;
    }

    /** The name shown for a non-limit price type: the server's code with '-' for '_' (MP_MTL -> MP-MTL). */
    public static String priceTypeName(String type) {
        return type == null ? "" : type.replace('_', '-');
    }

    /** Tells the user the text in a short toast. */
    public static void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /** The index when 0 <= index < size; otherwise an IndexOutOfBoundsException. */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }
}
