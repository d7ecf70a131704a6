// Callback that the code names under this library package but that the served Gson does not have (it sits here
// because the code names it here, beside d_2). owner is what it acts for, kind which job it does: 3 is the
// end of the announcement popup, whose dismiss listener (DialogDismissListener) goes on through owner (an AfterAnnouncementStep);
// 4 (side list of a ConditionalOrderFragment) and 5 (trigger list of its StopOrderSection) are list-pick
// callbacks of their screens.
package com.google.gson.internal;

public final class c_2 implements app.dialog4.DialogHelper.ItemSelectListener {
    public final Object owner;
    public final int kind;

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kinds 4 and 5: owner is the screen's own list-pick listener (side list, trigger list), which takes the pick. */
    @Override
    public void onItemSelected(int position, String item) {
        ((app.dialog4.DialogHelper.ItemSelectListener) owner).onItemSelected(position, item);
    }
}
