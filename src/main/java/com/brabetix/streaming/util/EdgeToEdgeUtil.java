/*
 * Lets an activity draw behind the status bar, the navigation bar and display cutouts. The window
 * is told not to fit system windows, both bar colours become transparent, the cutout mode is
 * widened and contrast enforcement is turned off where the API level allows. Insets then reach the
 * content view through an InsetsApplyListener. Below Android 11 an InsetsDispatchListener is also
 * installed on the view and a shared compatibility flag is raised. enableEdgeToEdge runs the
 * window step first and the listener step second.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.menu2.MainActivityVisibilityCallback;
import app.web.InsetsDispatchListener;
import app.web.WindowInsetsHolder;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.brabetix.streaming.R;

import java.util.Objects;

public final class EdgeToEdgeUtil {
    public static void setupInsetsListener(final View view, final MainActivityVisibilityCallback callback) {
        WindowInsets insets = WindowInsetsHolder.windowInsets;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            InsetsDispatchListener listener = new InsetsDispatchListener();
            // The compat listener is also stored under a view tag, so it stays reachable from the
            // view itself.
            view.setTag(R.id.tag_compat_insets_dispatch, listener);
            view.setOnApplyWindowInsetsListener(listener);
            // This is a static flag shared across the process, and nothing here ever clears it.
            WindowInsetsHolder.compatEnabled = true;
        }
        InsetsApplyListener insetsListener = new InsetsApplyListener(callback, 0);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }

    public static void makeWindowEdgeToEdge(final Window window) {
        Objects.requireNonNull(window);
        View view = window.getDecorView();
        // Passing false makes the content lay out under the system bars, so the insets listener
        // has to supply any padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            // On Android 11 and later the ALWAYS mode lets content extend into cutouts on every
            // edge; on 9 and 10 SHORT_EDGES covers only the short edges.
            int cutoutMode = (sdkInt >= Build.VERSION_CODES.R) ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            WindowManager.LayoutParams attribs = window.getAttributes();
            // Attributes are written back only when the mode differs, which avoids a needless
            // window layout update.
            if (attribs.layoutInDisplayCutoutMode != cutoutMode) {
                attribs.layoutInDisplayCutoutMode = cutoutMode;
                window.setAttributes(attribs);
            }
        }
        if (sdkInt >= Build.VERSION_CODES.Q) {
            // On Android 10 and later this stops the system adding a contrast scrim behind the now
            // transparent bars.
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }

    public static void enableEdgeToEdge(final Activity activity) {
        Window window = activity.getWindow();
        makeWindowEdgeToEdge(window);
        View rootView = activity.findViewById(android.R.id.content);
        // Null is passed because an activity-level setup has no visibility callback.
        setupInsetsListener(rootView, null);
    }
}
