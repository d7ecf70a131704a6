package listener;

import android.widget.CompoundButton;

import com.brabetix.streaming.moremenu.stockscreener.view.CriteriaView;

/**
 * Copies every change of a criteria row's box, to checked or unchecked, into its criterion.
 */
public final class CriteriaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CriteriaView owner;

    public CriteriaCheckListener(CriteriaView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.criteria.setEnable(isChecked);
    }
}
