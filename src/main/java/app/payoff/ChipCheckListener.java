/*
 * Handles checked changes either for the remaining-days controls of OptionSummaryConfigDialog
 * (mode 0) or by forwarding them to a Chip's own internal listener (any other mode).
 */
package app.payoff;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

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
                // Choosing the custom option restores the saved params.text4, enables the field,
                // clears its hint and unchecks the default radio. Unchecking does nothing.
                if (checked) {
                    owner.remainDayInput.setText((String) owner.params.text4);
                    owner.remainDayInput.setEnabled(true);
                    owner.remainDayInput.setHint("");
                    owner.remainDayDefaultRadio.setChecked(false);
                    return;
                }
                owner.getClass();
                return;
            default:
                // Forward to the chip's own listener
                if (internalListener((Chip) target) != null) {
                    internalListener((Chip) target).onCheckedChanged(v, checked);
                    return;
                }
        }
    }

    /**
     * The chip's own checked-change listener, which the served Chip keeps in a private field
     * (onCheckedChangeListenerInternal) with no getter; null when none is set.
     */
    static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            // The field is looked up by name on each call. If it is absent, the exception is
            // swallowed and null is returned, so forwarding stops without any error.
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
