/*
 * On a long press in the top menu, shows a dialog with the login details and the count of unseen
 * menu items, only when the app is debuggable.
 */
package app.listeners;

import android.view.View;

import app.account4.UserLoginInfo;
import app.dialog2.DialogHelper;
import app.session2.Session;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.template.TopMenuFragment;

public final class DebugLongClickListener implements View.OnLongClickListener {
    public final TopMenuFragment fragment;

    public DebugLongClickListener(TopMenuFragment topMenuFragment) {
        this.fragment = topMenuFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        String sb;
        UserLoginInfo loginInfo = Session.getInstance().connection;
        TopMenuFragment topMenuFragment = this.fragment;
        // Only shown for debuggable builds.
        boolean z = (topMenuFragment.requireActivity().getApplicationInfo().flags & 2) != 0;
        if (z) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(loginInfo.toDetailString());
            sb2.append("\nBadgeNewHelper num = ");
            sb2.append(TwoFaRequests.unseenMenuItems);
            sb = sb2.toString();
        } else {
            sb = null;
        }
        if (z) {
            DialogHelper.showConfirm(topMenuFragment.getActivity(), "UserInfo", sb, null, false, false);
        }
        // The press is always consumed, so in non-debuggable builds it does nothing and nothing
        // else receives it.
        return true;
    }
}
