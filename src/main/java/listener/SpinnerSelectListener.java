package listener;

import android.view.View;
import android.widget.AdapterView;

import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;

/**
 * The price/volume choice of an older price criterion: the row switches mode and the page's title
 * shows the change.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final NotiPriceCriteriaItem item;

    public SpinnerSelectListener(NotiPriceCriteriaItem item) {
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        item.setPriceMode(position);
        item.fragment.updateSettingTitle();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
