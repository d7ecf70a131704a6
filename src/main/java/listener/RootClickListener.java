package listener;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.NotiNewsCriteriaItem;

/**
 * A tap on the row itself of a news criterion flips its enable box. setChecked is used, not a click on
 * the box, so the fragment's title is not refreshed by it.
 */
public final class RootClickListener implements View.OnClickListener {
    public final NotiNewsCriteriaItem item;

    public RootClickListener(NotiNewsCriteriaItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.criteriaEnable.setChecked(!item.criteriaEnable.isChecked());
    }
}
