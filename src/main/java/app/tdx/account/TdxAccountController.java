/*
 * Drives the flows for the account actions in TdxAction. reserveToken builds a page address from
 * AppSettings and opens it in the host fragment, or shows a system error when no path is set.
 * showActionDialog consumes the pendingAction that ActionClickListener stores before a disclaimer.
 * An open-account action gets a confirm dialog whose positive button posts through
 * TdxRequestClickListener, and a combined action runs reserveToken. The request callback sets
 * requestSubmitted, which turns later confirm dialogs into a resubmit warning.
 */
package app.tdx.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.analytics.AppSettings;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.pagemenu.OnFormFilterListener;
import app.pagemenu.PageMenuFragment;
import pages.WebPage;
import app.session2.Session;

import com.brabetix.streaming.R;

public final class TdxAccountController {
    /**
     * The option constants pair each action with its label resource; being static, they are shared
     * by every controller.
     */
    public static final TdxOption goToTdxAppOption = new TdxOption(TdxAction.GO_TO_TDX_APP, R.string.tdx_option_go_to_tdx_app);
    public static final TdxOption reserveTokenOption = new TdxOption(TdxAction.RESERVE_TOKEN, R.string.tdx_option_reserve_token);
    public static final TdxOption openTdxAccountOption = new TdxOption(TdxAction.OPEN_TDX_ACCOUNT, R.string.tdx_option_open_tdx_account);
    public static final TdxOption reserveTokenAndOpenAccountOption = new TdxOption(TdxAction.RESERVE_TOKEN_AND_OPEN_ACCOUNT, R.string.tdx_option_reserve_token_and_open_account);
    public final Context context;
    public final OnFormFilterListener host;
    public TdxAction pendingAction;
    /**
     * ResultHandler singleton whose helper is cast to RealtimeDispatcher both to post requests and
     * to show errors.
     */
    public final ResultHandler requestSender = ResultHandler.instance;
    public boolean requestPending = false;
    public boolean tokenReserved = false;
    /**
     * Set only by TdxRequestCallback after a successful post; nothing in this class resets it, so
     * later open-account dialogs keep the duplicate-request text.
     */
    public boolean requestSubmitted = false;

    public TdxAccountController(Context context, OnFormFilterListener host) {
        this.context = context;
        this.host = host;
    }

    @SuppressLint("InflateParams")
    public final View createTitleView(String title, String subtitle) {
        // A null parent is passed because the view goes to setCustomTitle instead of being added
        // to a layout; the annotation silences lint about it.
        View titleView = LayoutInflater.from(this.context).inflate(R.layout.view_centered_title_subtitle, null);
        ((TextView) titleView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) titleView.findViewById(R.id.tv_subtitle)).setText(subtitle);
        return titleView;
    }

    public final void reserveToken() {
        AppSettings settings = Session.getInstance().dataCache;
        String urlPath = settings.getStdxGTokenSubscriptionUrl();
        // the path counts only if it holds a non-whitespace code point
        boolean hasText = false;
        if (urlPath != null) {
            // Stepping by charCount moves over surrogate pairs whole; a path of only spaces, such
            // as three spaces, leaves hasText false and ends in showSystemError.
            for (int i = 0; i < urlPath.length(); i += Character.charCount(urlPath.codePointAt(i))) {
                if (!Character.isWhitespace(urlPath.codePointAt(i))) {
                    hasText = true;
                    break;
                }
            }
        }
        if (!hasText) {
            showSystemError();
            return;
        }
        // The path is trimmed before it is appended, so " /x " is added after the host address as
        // "/x".
        String url = settings.getAppHostUrl() + urlPath.trim();
        WebPage page = new WebPage();
        page.url = url;
        this.host.fragment.openTemplateCustom(page);
    }

    public final void showActionDialog() {
        String title;
        // With no pending action the call does nothing, so repeat calls are no-ops until
        // pendingAction is set again.
        if (this.pendingAction == null) {
            return;
        }
        TdxAction action = this.pendingAction;
        if (action == TdxAction.OPEN_TDX_ACCOUNT) {
            String message;
            String positiveLabel;
            title = this.context.getString(R.string.tdx_open_account_request_title);
            message = this.context.getString(R.string.tdx_open_account_request_subtitle);
            positiveLabel = this.context.getString(R.string.alert_confirm_thai);
            // After a successful submission the same dialog shows a warning title, duplicate
            // message and resubmit label; confirming still posts a new request.
            if (this.requestSubmitted) {
                title = this.context.getString(R.string.alert_warning_thai);
                message = this.context.getString(R.string.tdx_duplicate_request_message);
                positiveLabel = this.context.getString(R.string.tdx_resubmit_button);
            }
            new AlertDialog.Builder(this.context)
                    .setCustomTitle(createTitleView(title, message))
                    .setPositiveButton(positiveLabel, new TdxRequestClickListener(new TdxOwner(this)))
                    .setNegativeButton(this.context.getString(R.string.alert_cancel_thai), new IndexedDismissListener(0))
                    .create()
                    .show();
        } else if (action == TdxAction.RESERVE_TOKEN_AND_OPEN_ACCOUNT) {
            reserveToken();
        }
        // Cleared on every path past the null check, including GO_TO_TDX_APP and RESERVE_TOKEN,
        // which have no branch, so each pending action is handled at most once.
        this.pendingAction = null;
    }

    public final void showSystemError() {
        androidx.activity.UiText.showError("System error, Please try again", (RealtimeDispatcher) this.requestSender.helper);
    }

    public enum TdxAction {
        GO_TO_TDX_APP,
        RESERVE_TOKEN,
        OPEN_TDX_ACCOUNT,
        RESERVE_TOKEN_AND_OPEN_ACCOUNT
    }
}
