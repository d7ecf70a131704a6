/*
 * Callback for a screener request on one section. On success, if the edit fragment is still
 * attached, it deletes that section's saved expand-header preference and navigates the main
 * activity to destination 15 under the current menu's icon resource id.
 */
package app.screener3;

import androidx.fragment.app.FragmentActivity;

import app.session2.Session;
import app.ui.ScreenerEditFragment;
import com.brabetix.streaming.MainActivity;
import network.JsonCallback;
import screener.prefs.ExpandHeaderPrefs;

public final class ExpandHeaderHandler extends JsonCallback {

    public final ScreenerRepository owner;
    public final String section;

    public ExpandHeaderHandler(ScreenerRepository owner, FragmentActivity activity, ScreenerEditFragment fragment, String section) {
        super(activity, String.class, fragment);
        this.owner = owner;
        this.section = section;
    }

    @Override
    public final void onSuccess(Object _response) {
        String response = (String)_response;
        ScreenerEditFragment fragment = this.owner.fragment;
        // A detached fragment means the screen is gone, so neither the preference nor the
        // navigation is touched.
        if (fragment.getActivity() == null) return;

        ExpandHeaderPrefs adapter = fragment.adapter;
        String screenerTypeName = fragment.screenerTypeName;
        String section = this.section;
        // The key joins the screener type name and the section. For example, type "X" and section
        // "S" give "STOCK_SCREENER.EXPAND_HEADER_X_S".
        adapter.prefs.removeKey("STOCK_SCREENER.EXPAND_HEADER_" + screenerTypeName + "_" + section);
        MainActivity activity = (MainActivity)fragment.getActivity();
        activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 15, false);
    }
}
