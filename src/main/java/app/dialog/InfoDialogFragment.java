/*
 * Builds an alert dialog from a layout id kept in the fragment's arguments and adds a Close button
 * that dismisses it. For the recommend-info layout it first checks that four child views exist,
 * and throws a NullPointerException naming the first missing id. It then shows or hides the TDX
 * title and description from the session's cached settings. Any other layout is inflated as is,
 * with no checks.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.analytics.AppSettings;
import app.session2.Session;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;

public final class InfoDialogFragment extends DialogFragment {

  public final int layoutId;

  public InfoDialogFragment() {
    this(0);
  }

  /**
   * The id is also written to the arguments because onCreateDialog reads it from there; when the
   * framework recreates the fragment through the no-arg constructor, the field becomes 0 but the
   * restored arguments keep the real id.
   */
  public InfoDialogFragment(int layoutId) {
    this.layoutId = layoutId;
    Bundle arguments = new Bundle();
    arguments.putInt("layoutId", layoutId);
    setArguments(arguments);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
    LayoutInflater inflater = requireActivity().getLayoutInflater();
    int layoutRes = requireArguments().getInt("layoutId");

    View view;
    if (layoutRes == R.layout.dialog_pagemenu_recommend_info) {
      View inflated =
          inflater.inflate(R.layout.dialog_pagemenu_recommend_info, null, false);
      // idFound is updated before each lookup, so when a lookup returns null the exception below
      // names exactly that view; for example a missing title TextView reports
      // moremenu_tooltips_title.
      int idFound = R.id.moremenu_tooltips_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(inflated, idFound);
      if (scrollView != null) {
        idFound = R.id.moremenu_tooltips_tdx_description;
        TextView tdxDescription = ViewBindings.findChildViewById(inflated, idFound);
        if (tdxDescription != null) {
          idFound = R.id.moremenu_tooltips_tdx_title;
          TextView tdxTitle = ViewBindings.findChildViewById(inflated, idFound);
          if (tdxTitle != null) {
            idFound = R.id.moremenu_tooltips_title;
            TextView title = ViewBindings.findChildViewById(inflated, idFound);
            if (title != null) {
              view = (LinearLayout) inflated;
              AppSettings settings = Session.getInstance().dataCache;
              // A null settings cache counts as false and hides both TDX views.
              boolean showStdx =
                  settings != null && settings.getShowStdx();
              int visibility = showStdx ? View.VISIBLE : View.GONE;
              tdxTitle.setVisibility(visibility);
              tdxDescription.setVisibility(showStdx ? View.VISIBLE : View.GONE);
              AlertDialog.Builder dialogBuilder = builder;
              View dialogView = view;
              // Action id 0 makes the Close button dismiss the dialog.
              DialogDismissListener dismissListener = new DialogDismissListener(0);
              return dialogBuilder.setView(dialogView).setNegativeButton("Close", dismissListener).create();
            }
          }
        }
      }
      String name = inflated.getResources().getResourceName(idFound);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    view = inflater.inflate(layoutRes, null);

    AlertDialog.Builder dialogBuilder = builder;
    View dialogView = view;
    DialogDismissListener dismissListener = new DialogDismissListener(0);
    return dialogBuilder.setView(dialogView).setNegativeButton("Close", dismissListener).create();
  }
}
