/*
 * Click handler for a country-code picker dialog: the tapped row's label goes into the
 * EditTelNoFragment's country-code field, and the matching item becomes its current phone country.
 */
package app.twofa;

import android.content.DialogInterface;

import app.broker.Country;

import java.util.List;

public final class AccountPickerClickListener implements DialogInterface.OnClickListener {
    public final List items;
    public final String[] labels;
    public final EditTelNoFragment dialog;

    public AccountPickerClickListener(EditTelNoFragment dialog, String[] labels, List items) {
        this.dialog = dialog;
        this.labels = labels;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // labels and items are read with the same index, so they must be parallel and at least as
        // long as the number of rows shown.
        dialog.countryCodeText.setText(labels[which]);
        dialog.currentPhone = (Country) items.get(which);
    }
}
