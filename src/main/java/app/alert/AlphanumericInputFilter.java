/*
 * Keeps only typed characters matching a class of ASCII letters, digits and the joined
 * NameRules.allowedCharacters, testing each character of source from start to end on its own.
 */
package app.alert;

import android.text.InputFilter;
import android.text.Spanned;

import com.brabetix.streaming.util.NameRules;

import java.util.regex.Pattern;

public final class AlphanumericInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String concat3 = AppUtils.concat3("^[0-9a-zA-Z", util.AppUtils.joinPath(NameRules.allowedCharacters), "]*$");
        StringBuilder builder = new StringBuilder();
        while (start < end) {
            String ch = Character.toString(source.charAt(start));
            if (Pattern.matches(concat3, ch)) {
                builder.append(ch);
            }
            start++;
        }
        // An empty result drops the whole edit; otherwise the surviving characters replace it as
        // plain text.
        return builder.toString();
    }
}
