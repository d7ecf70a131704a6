/*
 * Serves two roles through two untyped fields. As a window-insets listener it treats them as a
 * scratch Rect and a ViewPager, then passes the insets on to each page. As a ki.e_2 callback it
 * treats them as a ResultHandler and a String tag. It cancels that tag on the handler's
 * RealtimeDispatcher after a failure, or after a response whose x flag is set. An instance only
 * works in the role its fields were filled for, because the casts differ between the two.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ViewPagerInsetsListener implements ki.e_2, OnApplyWindowInsetsListener {

    public Object insetsRect;
    public Object viewPager;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        ViewGroup viewGroup = (ViewPager) this.viewPager;
        // Lets the pager apply its own handling first; if that consumes the insets, no page is
        // visited.
        insetsCompat = ViewCompat.onApplyWindowInsets(view, insetsCompat);
        if (insetsCompat.isConsumed()) {
            return insetsCompat;
        }
        Rect rect = (Rect) this.insetsRect;
        // Starting the rect at the incoming insets means the loop can only lower each side. For
        // example, a top inset of 24 with pages reporting 24 and 0 ends at 0.
        rect.left = insetsCompat.getSystemWindowInsetLeft();
        rect.top = insetsCompat.getSystemWindowInsetTop();
        rect.right = insetsCompat.getSystemWindowInsetRight();
        rect.bottom = insetsCompat.getSystemWindowInsetBottom();
        // Dispatch the insets to every page and keep the smallest value on each side.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), insetsCompat);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return insetsCompat.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onFailure(ki.d_2 call, IOException iOException) {
        ((RealtimeDispatcher) ((ResultHandler) this.insetsRect).helper).cancelTag((String) this.viewPager);
    }

    @Override
    public void onResponse(ki.d_2 call, ki.d0_2 response) {
        if (!response.x) {
            return;
        }
        ((RealtimeDispatcher) ((ResultHandler) this.insetsRect).helper).cancelTag((String) this.viewPager);
    }
}
