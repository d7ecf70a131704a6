package listener;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;

/**
 * A tap on an older price criterion's symbol opens the symbol selector for that row (price mode).
 */
public final class SymbolEditClickListener implements View.OnClickListener {
    public final NotiPriceCriteriaItem item;

    public SymbolEditClickListener(NotiPriceCriteriaItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.fragment.openSymbolSelector(item, 1);
    }
}
