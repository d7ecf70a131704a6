package app.pagemenu;

/**
 * What the TDX account menu is given by the page menu: the fragment it opens pages, deep links and
 * the disclaimer on.
 */
public class OnFormFilterListener {
    public final PageMenuFragment fragment;

    public OnFormFilterListener(PageMenuFragment fragment) {
        this.fragment = fragment;
    }
}
