/*
 * Holds a root and six text slots as untyped public fields and implements ViewBinding by returning
 * root as a LinearLayout.
 */
package app.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutHolder implements ViewBinding {

    public Object root;
    public Object text1;
    public Object text2;
    public Object text3;
    public Object text4;
    public Object text5;
    public Object text6;

    public LayoutHolder() {
        this.root = "";
        this.text1 = "";
        this.text2 = "";
        this.text3 = "";
        this.text4 = "";
        this.text5 = "";
        this.text6 = "";
    }

    @Override
    public View getRoot() {
        // Root must hold a LinearLayout before this is called; any other value, including the
        // empty string set by the no-arg constructor, makes this cast throw ClassCastException.
        return (LinearLayout) this.root;
    }

    public LayoutHolder(int i) {
    }
}
