/*
 * Opens an info dialog for a menu section when its info icon is tapped, and records an analytics
 * event for the tap. Nothing happens when there is no host or when the section's index is -1.
 */
package app.menu;

import android.view.View;

import analytics.StatBuilderFactory;
import app.dialog.InfoDialogFragment;
import message.HostRef;
import app.model2.NavItem;
import app.pagemenu.PageMenuFragment;
import features.FeatureNames;

import java.util.HashMap;

public final class SectionInfoClickListener implements View.OnClickListener {
    public final HostRef host;
    public final NavItem section;

    public SectionInfoClickListener(HostRef host, NavItem navItem) {
        this.host = host;
        this.section = navItem;
    }

    @Override
    public final void onClick(View view) {
        HostRef host = this.host;
        if (host != null) {
            PageMenuFragment pageMenuFragment = (PageMenuFragment) host.target;
            int sectionIndex = this.section.sectionIndex;
            if (sectionIndex != -1) {
                InfoDialogFragment infoDialogFragment = new InfoDialogFragment(sectionIndex);
                // The dialog is shown through the fragment's child fragment manager under a fixed
                // tag, and the event is recorded only after the dialog is shown.
                infoDialogFragment.show(pageMenuFragment.getChildFragmentManager(), "PageMenuSectionInfoDialog");
                pageMenuFragment.sessionManager.recordEvent(StatBuilderFactory.buildSenseApi("MOREMENU_TOOLTIP", "OTHER", new HashMap(), FeatureNames.moreMenu));
            }
        }
    }
}
