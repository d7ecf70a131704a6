package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;

/**
 * An edited value of an older price criterion marks the criteria page as changed (its title).
 */
public final class PriceTextWatcher implements TextWatcher {
    public final NotiPriceCriteriaItem item;

    public PriceTextWatcher(NotiPriceCriteriaItem item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        item.fragment.updateSettingTitle();
    }
}
