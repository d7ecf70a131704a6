package i8;

import android.view.View;
import android.widget.TextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.pagemenu.adapter.PageMenuAdapter;

/**
 * A tap on a row of the older page menu (kind 2): the row's badge is hidden and the item at the
 * position captured at bind time goes to the adapter's listener. Without a listener the tap is
 * ignored.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final PageMenuAdapter adapter;
    public final int position;
    public final int kind;

    public DeleteClickListener(PageMenuAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener == null) {
            return;
        }
        TextView badge = view.findViewById(R.id.tv_badge);
        if (badge != null && badge.getVisibility() == View.VISIBLE) {
            badge.setVisibility(View.INVISIBLE);
        }
        adapter.clickListener.onMenuItemClick(adapter.items.get(position));
    }
}
