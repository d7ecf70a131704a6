/*
 * Something that is given a Context and returns its host Context.
 */
package ui;

import android.content.Context;

public interface ContextHost {
    void attach(Context context);

    Context getHostContext();
}
