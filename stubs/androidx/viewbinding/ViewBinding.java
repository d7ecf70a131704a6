// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served by the registries here):
// the one member that the generated binding classes and their callers use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
