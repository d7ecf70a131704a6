package qa;

import android.view.View;

import app.model2.NavItem;

/** The info icon of an older page menu section (kind 3): the section goes to the listener. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PageMenuListener listener;
    public final NavItem section;

    public ActionClickListener(int kind, PageMenuListener listener, NavItem section) {
        this.kind = kind;
        this.listener = listener;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onSectionInfoClick(section);
        }
    }
}
