/*
 * Handles dialog clicks for three kinds of owner, picked by mode. Mode 0 turns a chosen operator
 * name into its display symbol and operator code on a criteria editor. Mode 1 cancels the dialog
 * and re-enables a view. Any other mode calls goBackUnhandled on the listener of a
 * ChangeTelNoCallback's fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.format.ConditionFormatter;
import app.twofa.ChangeTelNoCallback;

public final class ClickHandler2 implements
        DialogInterface.OnClickListener {

    public final Object callback;
    public final int mode;

    /**
     * Always builds a mode 0 handler with the criteria editor as owner; the items array is not
     * stored.
     */
    public ClickHandler2(CriteriaEditFragment fragment, String[] items) {
        this.mode = 0;
        this.callback = fragment;
    }

    public ClickHandler2(Object callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                CriteriaEditFragment fragment = (CriteriaEditFragment) callback;
                boolean isBetween;

                String[] options = ConditionFormatter.OPERATOR_NAMES;
                // which indexes the operator list directly, so it must be within its bounds or
                // this throws; the if chains below pick the first entry equal to that name, and
                // their else arms are reached only when which is 6 or more.
                String option = options[which];
                String sign;

                // Example: which 1 gives OPERATOR_SYMBOLS[1] here and the code LE below.
                if (options[0].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[0];
                } else if (options[1].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[1];
                } else if (options[2].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[2];
                } else if (options[3].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[3];
                } else if (options[4].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[4];
                } else if (options[5].equals(option)) {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[5];
                } else {
                    sign = ConditionFormatter.OPERATOR_SYMBOLS[0];
                }

                fragment.decimalDialog.setText(sign);
                // The flag is true for every sign except Between; Between gets the smaller 22 text
                // size and all others use 28.
                isBetween = !sign.trim().equals("Between");

                if (isBetween) {
                    fragment.decimalDialog.setTextSize(28);
                } else {
                    fragment.decimalDialog.setTextSize(22);
                }

                String op;

                if (options[0].equals(option)) {
                    op = "GE";
                } else if (options[1].equals(option)) {
                    op = "LE";
                } else if (options[2].equals(option)) {
                    op = "GT";
                } else if (options[3].equals(option)) {
                    op = "LT";
                } else if (options[4].equals(option)) {
                    op = "EQ";
                } else if (options[5].equals(option)) {
                    op = "BT";
                } else {
                    op = "EQ";
                }

                fragment.operator = op;
                // The helper is told the new code together with the criterion's current second
                // value.
                fragment.criteriaHelper.onOperatorChanged(op, fragment.criteria.getValue2());
                break;
            }

            case 1: {
                View btn = (View) callback;
                dialog.cancel();
                btn.setEnabled(true);
                break;
            }

            default: {
                ChangeTelNoCallback cb = (ChangeTelNoCallback) callback;
                cb.fragment.listener.goBackUnhandled();
                break;
            }
        }
    }

}
