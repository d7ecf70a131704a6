package app.pagemenu;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.notify.FileOpener;

import common.ValuePair;

import sso.SsoLauncher;

/**
 * Each outcome is acted on only while the fragment and its parent are visible. Otherwise it is
 * dropped without notice.
 */
public final class ResultListener implements SsoLauncher.SsoListener {
    public final PageMenuFragment fragment;

    public ResultListener(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    @Override
    public final void onResult(ValuePair result) {
        // first is the URI to open and second the app id used for the store fallback.
        String str = (String)result.second;
        Uri uri = (Uri)result.first;
        PageMenuFragment pageMenuFragment = this.fragment;
        FragmentActivity activity = pageMenuFragment.getActivity();
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (needAction) {
            // If no app can view the URI, the store listing for the app id opens instead.
            boolean performSelected = FileOpener.canResolveView(pageMenuFragment.requireContext(), uri);
            if (performSelected) {
                FileOpener.viewUri(activity, uri);
            } else {
                FileOpener.openPlayStoreListing(pageMenuFragment.requireContext(), str);
            }
        }
    }

    @Override
    public final void onFailure(String chunkId) {
        PageMenuFragment pageMenuFragment = this.fragment;
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (!needAction) {
            return;
        }
        // Both failure callbacks publish this same fixed message.
        androidx.concurrent.futures.b_2.d("System error, Please try again", (RealtimeDispatcher)pageMenuFragment.requestQueue.helper);
    }

    @Override
    public final void onCredentials(String requestId, String senderId) {
        PageMenuFragment pageMenuFragment = this.fragment;
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (!needAction) {
            return;
        }
        androidx.concurrent.futures.b_2.d("System error, Please try again", (RealtimeDispatcher)pageMenuFragment.requestQueue.helper);
    }
}
