/*
 * Receives the outcome of an SSO launch for a PageMenuFragment and acts only while the fragment is
 * user-visible and its parent is visible. A result opens its URI when some app can view it, and
 * otherwise opens the store listing for its client id. Errors and credential callbacks both
 * publish the same generic error text through the shared dispatcher.
 */
package app.pagemenu;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.notify.FileOpener;

import bh.SsoResult;

import sso.SsoLauncher;

public final class ResultListener implements SsoLauncher.SsoListener {
    public final PageMenuFragment fragment;

    public ResultListener(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    @Override
    public final void onResult(SsoResult result) {
        // uri is the URI to open and clientId the app id used for the store fallback.
        String str = result.clientId;
        Uri uri = result.uri;
        PageMenuFragment pageMenuFragment = this.fragment;
        FragmentActivity activity = pageMenuFragment.getActivity();
        // Both visibility checks must pass; a result that arrives while the page is hidden is
        // dropped, not queued.
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (needAction) {
            // Checked first so viewUri runs only when a handler exists; a URI whose app is not
            // installed leads to the store page instead.
            boolean performSelected = FileOpener.canResolveView(pageMenuFragment.requireContext(), uri);
            if (performSelected) {
                FileOpener.viewUri(activity, uri);
            } else {
                FileOpener.openPlayStoreListing(pageMenuFragment.requireContext(), str);
            }
        }
    }

    /**
     * An error is shown only while the page is visible.
     */
    @Override
    public final void onError(String chunkId) {
        PageMenuFragment pageMenuFragment = this.fragment;
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (!needAction) {
            return;
        }
        androidx.activity.UiText.showError("System error, Please try again", (RealtimeDispatcher)pageMenuFragment.requestQueue.helper);
    }

    /**
     * The request and sender ids are not used; this callback shows the same error as onError,
     * under the same visibility rule.
     */
    @Override
    public final void onCredentials(String requestId, String senderId) {
        PageMenuFragment pageMenuFragment = this.fragment;
        boolean needAction = pageMenuFragment.getUserVisibleHint() && pageMenuFragment.isParentVisible();
        if (!needAction) {
            return;
        }
        androidx.activity.UiText.showError("System error, Please try again", (RealtimeDispatcher)pageMenuFragment.requestQueue.helper);
    }
}
