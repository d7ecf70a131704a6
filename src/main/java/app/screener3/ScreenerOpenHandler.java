/*
 * Callback run after a screener request succeeds. If the edit fragment is still attached, it
 * records the screener as the current detail entry, saves its expand-header flag as true for the
 * logged-in broker user, and navigates to destination 16 under the current menu's icon resource
 * id.
 */
package app.screener3;

import androidx.fragment.app.FragmentActivity;

import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;
import app.ui.ScreenerEditFragment;
import com.brabetix.streaming.MainActivity;
import network.JsonCallback;

public final class ScreenerOpenHandler extends JsonCallback {

    public final ScreenerRepository owner;
    public final String title;

    public ScreenerOpenHandler(ScreenerRepository owner, FragmentActivity activity, ScreenerEditFragment fragment, String title) {
        super(activity, String.class, fragment);
        this.owner = owner;
        this.title = title;
    }

    @Override
    public final void onSuccess(Object _response) {
        String response = (String)_response;
        ScreenerEditFragment fragment = this.owner.fragment;
        if (fragment.getActivity() == null) return;

        // The display title comes from the fragment's loaded criteria, not from the response.
        String title = fragment.criteriaList.getTitle();
        // The string passed to the constructor as title is used here as the screener id.
        String screenerId = this.title;
        // The detail entry is built with kind 2, the id and the title, then stored in the shared
        // singleton for the next screen to read.
        ScreenerDetailDataStore detail = new ScreenerDetailDataStore(screenerId, 2, title);
        ScreenerDetailStore.getInstance().setDetail(detail);

        Session session = Session.getInstance();
        String loginId = session.connection.getBrokerUserKey();
        fragment.adapter.saveExpandHeader(loginId, fragment.screenerTypeName, screenerId, true);
        MainActivity mainActivity = (MainActivity)fragment.getActivity();
        mainActivity.navigateTo(session.searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
