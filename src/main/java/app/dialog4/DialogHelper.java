/*
 * Shows a cancelable list dialog and reports the tapped row's index and text to a callback.
 * ItemClickListener receives the same array the dialog displays.
 */
package app.dialog4;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

public final class DialogHelper {

    public static void show(FragmentActivity c, String title, String[] list, ItemSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setItems(list, new ItemClickListener(listener, list));
        builder.show();
    }

    /**
     * Receives the chosen row's position together with its text.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position, String item);
    }
}
