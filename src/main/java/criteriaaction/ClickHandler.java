package criteriaaction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;
import com.brabetix.streaming.moremenu.notification.NotiStockSummaryCriteriaFragment;

import com.brabetix.streaming.util.TextUtils2;

/**
 * The row's delete icon. A blank row goes at once; a row with a symbol asks first.
 */
public final class ClickHandler implements View.OnClickListener {
    public final NotiStockSummaryCriteriaAdapter adapter;
    public final int position;
    public final int mode;

    public ClickHandler(NotiStockSummaryCriteriaAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (position < 0 || position >= adapter.editableCriteria.size()) {
            return;
        }
        String symbol = adapter.editableCriteria.get(position).symbol;
        if (TextUtils2.isBlank(symbol)) {
            remove();
            return;
        }
        NotiStockSummaryCriteriaFragment fragment = (NotiStockSummaryCriteriaFragment) adapter.listener;
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Delete")
                .setMessage("Do you want to delete " + symbol + " ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remove();
                    }
                })
                .setNegativeButton("No", null)
                .create().show();
    }

    private void remove() {
        if (position >= 0 && position < adapter.editableCriteria.size()) {
            adapter.editableCriteria.remove(position);
            adapter.notifyDataSetChanged();
            adapter.notifyChangeState();
        }
    }
}
