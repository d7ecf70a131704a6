// Stand-in for the shrunk AppCompat delegate as its status-guard insets listener reads it (the served
// androidx.appcompat AppCompatDelegateImpl keeps these private): s the context, D the view whose top
// margin follows the insets, l0/m0 the reused rects, J the sub-decor, L the status guard view, Q whether
// the guard leaves the top inset unconsumed.
package i;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class j {
    public Context s;
    public View D;
    public Rect l0;
    public Rect m0;
    public ViewGroup J;
    public View L;
    public boolean Q;
}
