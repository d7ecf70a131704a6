package t3;

import com.brabetix.streaming.realtime.quote.adapter.MoreInfoAdapter;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteSectionHeaderViewHolder;

/**
 * Tells a list which screen its rows act on: target is that screen, kind says which one it is
 * (17: the quote screen's more-info dialog, 18: the quote screen's section headers).
 */
public final class MoreInfoDataListener implements MoreInfoAdapter.MoreInfoListener, QuoteSectionHeaderViewHolder.Listener {
    public final Object target;
    public final int kind;

    public MoreInfoDataListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
