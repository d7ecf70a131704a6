/*
 * Dialog callback that, on confirm, scrolls the owner fragment to the view held in a
 * ValidationResult's target; the target must be a View or the cast throws.
 */
package app.condition;

import android.view.View;

import dalnetix.ValidationResult;
import app.data.DialogUtils;

   public final class ViewUpdateTask extends DialogUtils.DialogCallback {
    public final ConditionPlaceOrderFragment owner;
    public final ValidationResult viewHolder;

    public ViewUpdateTask(ConditionPlaceOrderFragment owner, ValidationResult viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onConfirm() {
        this.owner.scrollToView((View)this.viewHolder.target);
    }
}
