/*
 * Handles the confirm button of a dialog shown by one of two fragments, chosen by kind; in both
 * cases the dialog is cancelled before the fragment acts.
 */
package alert.criteria;

import android.content.DialogInterface;

import app.adapter2.CriteriaAdapter;
import app.core.AppContext;
import app.session2.Session;
import app.tabs.BaseFragment;

import com.brabetix.streaming.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmDialogListener2
  implements DialogInterface.OnClickListener
{
    // kind selects which fragment the owner is and what confirming does
    public final int kind;
    public final BaseFragment owner;
    public final int arg1;
    public final int arg2;
    
    
    public ConfirmDialogListener2(BaseFragment fragment, int arg1, int arg2, int kind)
    {
       this.kind = kind;
       this.owner = fragment;
       this.arg1 = arg1;
       this.arg2 = arg2;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
       switch(kind) {
       // Kind 0: owner must be a NotificationSettingsFragment hosted in MainActivity; settings are
       // reloaded, the title updated and the app context refreshed before switching to the tab
       // given by arg1 and arg2.
       case 0:
          NotificationSettingsFragment fragment;
          fragment = (NotificationSettingsFragment) owner;
          dialog.cancel();
          fragment.loadSettings();
          fragment.updateTitle();
          AppContext.getInstance().refresh();
          ((MainActivity)fragment.getActivity()).switchTab(arg1, arg2, false, true, true);
          break;
       // Any other kind: owner must be a StockSummaryCriteriaFragment; its adapter is reset to the
       // session's cached stock summary alerts, an empty list when none are cached, and goBack
       // then receives arg1 and arg2.
       default:
          StockSummaryCriteriaFragment  fragment2;
          fragment2 = (StockSummaryCriteriaFragment) owner;
          dialog.cancel();
          CriteriaAdapter adapter = fragment2.adapter;
          List list = Session.getInstance().dataCache.getNotificationMobileSetting().getStockSummaryAlerts();
          if (list == null) {
             list = new ArrayList();
          }
          adapter.setItems(list);
          fragment2.goBack(arg1, arg2);
          break;
       }
    }
}
