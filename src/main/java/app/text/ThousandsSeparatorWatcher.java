/*
 * Reformats an EditText's number with US thousands commas as the user types. beforeTextChanged and
 * onTextChanged record the old text, the new text and the end of the change. afterTextChanged
 * strips the commas, parses the number and reformats it with up to two decimals. It then writes
 * the text back and moves the cursor by the number of commas added, detaching itself meanwhile so
 * its own setText does not re-enter it.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ThousandsSeparatorWatcher implements TextWatcher {
    public final DecimalFormat decimalFormat;
    public final EditText editText;
    public boolean hasDecimal;
    public String currentText;
    public String previousText;
    public String formattedText;
    public StringBuilder textBuilder;
    public int changeEnd;
    public int rawLength;
    public boolean deleting;
    public String currentDigits;
    public String previousDigits;

    public ThousandsSeparatorWatcher(EditText editText) {
        super();

        this.decimalFormat = new DecimalFormat("#,###.##", new DecimalFormatSymbols(Locale.US));
        this.decimalFormat.setDecimalSeparatorAlwaysShown(true);
        this.integerFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
        this.editText = editText;

        this.hasDecimal = false;
    }

    public final DecimalFormat integerFormat;

    @Override
    public void afterTextChanged(Editable s) {
        final DecimalFormat df = decimalFormat;

        final EditText editText = this.editText;

        editText.removeTextChangedListener(this);

        try {
            this.textBuilder = new StringBuilder(editText.getText().toString());

            this.rawLength = this.textBuilder.length();

            this.previousDigits = previousText.replace(",", "");
            this.currentDigits = currentText.replace(",", "");
            this.deleting = previousText.length() > currentText.length();
            boolean justDeletedComma = previousText.contains(",") && previousDigits.equals(currentDigits);
            // Backspace over a comma leaves the same digits, so the digit before it is deleted
            // too. Example: "1,234" with the cursor after the comma gives "1234" with changeEnd 1,
            // so index 0 goes and "234" remains.
            if (deleting && justDeletedComma && changeEnd > 0) {
                this.textBuilder.deleteCharAt(changeEnd - 1);
            }

            this.formattedText = this.textBuilder.toString().replace(",", "");

            hasDecimal = textBuilder.toString().contains(".");

            // An empty field makes parse throw, and the catch absorbs it, so clearing the text
            // leaves it empty.
            Number number = df.parse(formattedText);

            if (hasDecimal) {
                // Keeps the decimals typed so far, zeros included, up to the two allowed.
                int typedDecimals = formattedText.length() - formattedText.indexOf('.') - 1;
                // Example: "1234.5" has one typed decimal and prints "1,234.5"; "1234." has none
                // but keeps its point, since the separator is always shown.
                df.setMinimumFractionDigits(Math.min(typedDecimals, df.getMaximumFractionDigits()));
                formattedText = df.format(number);// string that has formatted with comma sep

            } else {// no decimals
                formattedText = integerFormat.format(number);// integer formatted with comma sep
            }

            editText.setText(formattedText);

            // the number of "," added so far to the text
            final int additionalSymbolsAddedToText = editText.getText().length() - rawLength;

            // Example: typing "4" after "123" gives raw length 4 and "1,234" of length 5, so the
            // cursor moves from 4 to 5.
            this.changeEnd += additionalSymbolsAddedToText;

            if (changeEnd > 0 && changeEnd <= editText.getText().length()) {

                editText.setSelection(changeEnd);

            } else if (changeEnd < 1) {

                // A change ending at 0 keeps the selection where setText left it.
                editText.setSelection(editText.getSelectionStart());

            } else {

                editText.setSelection(changeEnd - 1);

            }

        } catch (Exception e) {
            // unparsable input is left as typed
        }
        // Re-attached after the catch as well, so a parse failure does not stop later formatting.
        editText.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = editText.getText().toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.currentText = editText.getText().toString();

        this.changeEnd = start + count;// end of the changed range

    }
}
