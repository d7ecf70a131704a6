package app.payoff;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * mode 0 targets the remaining-days field of the option summary dialog. Any other value forwards
 * to a Chip.
 */
public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object target;

    public ChipCheckListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean checked) {
        switch (mode) {
            case 0:
                OptionSummaryConfigDialog owner = (OptionSummaryConfigDialog) target;
                // Checking the manual option restores remainDay from params, enables the field,
                // drops the hint and unchecks the default radio. Unchecking does nothing.
                if (checked) {
                    owner.remainDayInput.setText((String) owner.params.text4);
                    owner.remainDayInput.setEnabled(true);
                    owner.remainDayInput.setHint("");
                    owner.remainDayDefaultRadio.setChecked(false);
                    return;
                }
                owner.getClass();
                return;
            // Nothing happens when the chip has no listener set.
            default:
                // Forward to the chip's own listener
                if (((Chip) target).q != null) {
                    ((Chip) target).q.onCheckedChanged(v, checked);
                    return;
                }
        }
    }
}
