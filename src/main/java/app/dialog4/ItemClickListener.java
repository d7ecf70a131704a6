/*
 * Adapts the dialog's item-click callback to DialogHelper's listener, looking the chosen text up
 * by index in the array the dialog was built with.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper.ItemSelectListener listener;
    public final String[] items;

    public ItemClickListener(DialogHelper.ItemSelectListener listener, String[] items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String item = items[i];
        listener.onItemSelected(i, item);
    }
}
