/*
 * Callback for a request that returns a new screener id. On success, if the edit fragment is still
 * attached, it stores that id and the chosen screener's title as the current detail entry, saves
 * the expand-header flag for it, and navigates to destination 16.
 */
package app.screener3;

import androidx.fragment.app.FragmentActivity;

import app.model6.CriteriaSet;
import app.model6.IdDataResponse;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;
import app.ui.ScreenerEditFragment;
import network.JsonCallback;

public final class ScreenerSelectHandler extends JsonCallback {

    public final ScreenerRepository owner;
    public final CriteriaSet screener;

    public ScreenerSelectHandler(ScreenerRepository owner, FragmentActivity activity, ScreenerEditFragment fragment, CriteriaSet screener) {
        super(activity, IdDataResponse.class, fragment);
        this.owner = owner;
        this.screener = screener;
    }

    @Override
    public final void onSuccess(Object _response) {
        IdDataResponse response = (IdDataResponse)_response;
        ScreenerEditFragment fragment = this.owner.fragment;
        // The title comes from the CriteriaSet captured at construction, not from the response.
        String title = this.screener.getTitle();
        if (fragment.getActivity() == null) return;

        app.model6.IdHolder idData = response.getData();
        // A response without data throws NullPointerException here.
        String id = idData.getId();
        ScreenerDetailDataStore detail = new ScreenerDetailDataStore(id, 2, title);
        ScreenerDetailStore.getInstance().setDetail(detail);

        Session session = Session.getInstance();
        String loginId = session.connection.getBrokerUserKey();
        // The flag is keyed by broker user key, screener type name and the new id, with the value
        // true.
        fragment.adapter.saveExpandHeader(loginId, fragment.screenerTypeName, id, true);
        // Navigates through the fragment's own activity reference, not through getActivity().
        fragment.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
