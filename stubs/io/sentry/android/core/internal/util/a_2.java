// Stand-in: the shrunk type whose s(false) app.pagemenu.RunnableTask (kind 2) runs, under the name the code uses;
// nothing in the app creates one.
package io.sentry.android.core.internal.util;

public interface a_2 {
    void s(boolean value);
}
