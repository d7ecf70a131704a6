/*
 * Supplies one fixed LinearLayout as a TabHost tab's content; the tag is ignored, so every call
 * returns the same view instance.
 */
package app.payoff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

public final class LayoutTabContentFactory implements TabHost.TabContentFactory {
    public final LinearLayout content;

    public LayoutTabContentFactory(LinearLayout content) {
        this.content = content;
    }

    @Override
    public View createTabContent(String tag) {
        return content;
    }
}
