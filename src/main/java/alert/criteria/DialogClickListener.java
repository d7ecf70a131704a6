/*
 * Handles a dialog button press according to kind. Kind 0 removes a NewsAlertView from its owner's
 * criteria list and refreshes the owner's add button and title. Any other kind opens the
 * disabled-app page from a LoginActivity.
 */
package alert.criteria;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.broker.BrokerConfig;
import com.brabetix.streaming.LoginActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // target must be a NewsAlertView when kind is 0 and a LoginActivity for every other kind,
        // or the cast throws ClassCastException.
        switch (kind){

            case 0:
                NewsAlertView newsAlertView = (NewsAlertView)this.target;
                newsAlertView.owner.newsCriteriaList.removeView(newsAlertView);
                newsAlertView.owner.updateAddButtonVisibility();
                newsAlertView.owner.updateTitleText();
                break;

            default:
                LoginActivity login = (LoginActivity)this.target;
                BrokerConfig.openDisabledAppPage(login);
        }


    }
}
