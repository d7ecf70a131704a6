package h8;

import android.view.View;

import app.session2.Session;
import app.settings.MoreMenuFragment;

import com.brabetix.streaming.moremenu.OrderEntryFragment;

/**
 * The auto position disclaimer link of the older order entry settings: the More tab's page menu
 * moves to its auto position disclaimer page (11).
 */
public final class DisclaimerClickListener implements View.OnClickListener {
    public final OrderEntryFragment fragment;

    public DisclaimerClickListener(OrderEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int moreTab = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        if (fragment.activity != null && fragment.activity.findScreenFragment(moreTab) != null) {
            ((MoreMenuFragment) fragment.activity.findScreenFragment(moreTab)).selectPage(11);
        }
    }
}
