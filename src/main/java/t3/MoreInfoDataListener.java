package t3;

import com.brabetix.streaming.moremenu.optioninfo.widget.CommonItemDialog;
import com.brabetix.streaming.realtime.quote.adapter.MoreInfoAdapter;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteSectionHeaderViewHolder;

/**
 * Tells a list which screen its rows act on: target is that screen, kind says which one it is
 * (17: the quote screen's more-info dialog, 18: the quote screen's section headers).
 */
public final class MoreInfoDataListener implements MoreInfoAdapter.MoreInfoListener, QuoteSectionHeaderViewHolder.Listener,
        CommonItemDialog.ItemSelectListener {
    public final Object target;
    public final int kind;

    public MoreInfoDataListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** kind 15: a row of a CommonItemDialog was picked; the dialog's own listener gets the item. */
    @Override
    @SuppressWarnings("unchecked")
    public void onItemSelected(oa.TitledItem item) {
        CommonItemDialog dialog = (CommonItemDialog) target;
        if (dialog.itemSelectListener != null) {
            dialog.itemSelectListener.onItemSelected(item);
        }
    }
}
