package app.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.web.d0_2;
import app.web.q_2;
import app.web.z0_2;

/**
 * Serves two roles with the same fields. As an insets listener they hold a Rect and a ViewPager;
 * as a call callback they hold a ResultHandler and a tag String. Each instance must use only one
 * role.
 */
public final class ViewPagerInsetsListener implements ki.e_2, q_2 {

    public Object insetsRect;
    public Object viewPager;

    @Override
    public z0_2 f(View view, z0_2 insetsCompat) {
        ViewGroup viewGroup = (ViewPager) this.viewPager;
        insetsCompat = d0_2.i(view, insetsCompat);
        if (insetsCompat.a.m()) {
            return insetsCompat;
        }
        // One shared Rect, overwritten on every call.
        Rect rect = (Rect) this.insetsRect;
        rect.left = insetsCompat.b();
        rect.top = insetsCompat.d();
        rect.right = insetsCompat.c();
        rect.bottom = insetsCompat.a();
        // Dispatch the insets to every page and keep the smallest value on each side.
        int childCount = viewGroup.getChildCount();
        // Example: top inset 48, with pages returning 48 and 0, leaves rect.top at 0.
        for (int i = 0; i < childCount; i++) {
            z0_2 childInsets = d0_2.b(viewGroup.getChildAt(i), insetsCompat);
            rect.left = Math.min(childInsets.b(), rect.left);
            rect.top = Math.min(childInsets.d(), rect.top);
            rect.right = Math.min(childInsets.c(), rect.right);
            rect.bottom = Math.min(childInsets.a(), rect.bottom);
        }
        return insetsCompat.f(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onFailure(ki.d_2 call, IOException iOException) {
        ((RealtimeDispatcher) ((ResultHandler) this.insetsRect).helper).cancelTag((String) this.viewPager);
    }

    @Override
    public void onResponse(ki.d_2 call, ki.d0_2 response) {
        // Only a response with x set cancels the tag; otherwise nothing happens.
        if (!response.x) {
            return;
        }
        ((RealtimeDispatcher) ((ResultHandler) this.insetsRect).helper).cancelTag((String) this.viewPager);
    }
}
