/*
 * Keeps a reference to the edit-columns dialog so the column adapter can reach it.
 */
package app.payoff;

public final class ColumnSelectHolder {

    public final EditColumnsDialogFragment fragment;

    public ColumnSelectHolder(EditColumnsDialogFragment fragment) {
        this.fragment = fragment;
    }


}
