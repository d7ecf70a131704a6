package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.appcompat.AppCompatAttrs;
import app.res.MaterialAttrs;
import app.view.ThemedContext;

public final class ThemeOverlayHelper {

  public static final int[] THEME_ATTRS = {
    android.R.attr.theme, AppCompatAttrs.theme
  };

  public static final int[] OVERLAY_ATTRS = {MaterialAttrs.materialThemeOverlay};

  public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
    // Same as wrapWithStyles with no extra style attributes, so only the theme overlay and the
    // view's theme attribute are applied.
    return wrapWithStyles(context, set, defStyleAttr, defStyleRes, new int[0]);
  }

  public static Context wrapWithStyles(
      Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] styleAttrs) {
    // Retrieve the theme overlay
    TypedArray a =
        context.obtainStyledAttributes(set, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int themeRes = a.getResourceId(0, 0);
    a.recycle();

    // Skips wrapping again when the context already carries this exact overlay, so nested views
    // don't stack the same overlay twice.
    boolean alreadyOverlayed =
        context instanceof ThemedContext && ((ThemedContext) context).themeResId == themeRes;
    // With no overlay set, or one already applied, the caller's context is returned unchanged.
    if (themeRes != 0 && !alreadyOverlayed) {
      // If we have a theme overlay, wrap the context with it
      Context wrappedContext = new ThemedContext(context, themeRes);

      // If there are style overlays, obtain their resource ids and apply them to the context
      int[] styleOverlayIds = new int[styleAttrs.length];
      if (styleAttrs.length > 0) {
        // Style overlay ids are read from the original context, so they resolve against the
        // caller's theme, not the overlay.
        TypedArray styleOverlays = context.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes);
        for (int i = 0; i < styleAttrs.length; i++) {
          styleOverlayIds[i] = styleOverlays.getResourceId(i, 0);
        }
        styleOverlays.recycle();
      }

      // Apply each style overlay that is set
      for (int styleOverlayId : styleOverlayIds) {
        if (styleOverlayId != 0) {
          wrappedContext.getTheme().applyStyle(styleOverlayId, true);
        }
      }

      // Apply the main theme attr directly to the new theme.
      a = context.obtainStyledAttributes(set, THEME_ATTRS);
      // Indexes follow THEME_ATTRS: 0 is android:theme and 1 is the AppCompat theme attribute.
      int mainThemeOverlay = a.getResourceId(0, 0);
      int legacyThemeOverlay = a.getResourceId(1, 0);
      a.recycle();
      if (mainThemeOverlay == 0) {
        // If there's no android:theme, fall back to the second theme attribute
        mainThemeOverlay = legacyThemeOverlay;
      }
      // Applied last with force set, so the view's own theme wins over the overlay and any style
      // overlays.
      if (mainThemeOverlay != 0) {
        wrappedContext.getTheme().applyStyle(mainThemeOverlay, true);
      }

      return wrappedContext;
    }

    return context;
  }
}
