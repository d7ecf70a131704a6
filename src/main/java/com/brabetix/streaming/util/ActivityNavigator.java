/*
 * Maps small Byte module keys to activity classes and intent flags, and starts those activities
 * from a caller's Activity through one lazily built shared navigator. createIntent looks a key up
 * in targets. startTarget builds the intent through createIntent and launches it with the target's
 * request code. finishAll finishes every non-null activity held in the activities map and then
 * empties it.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.ForgotPasswordActivity;
import com.brabetix.streaming.OpenACActivity;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.FilterListActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import java.util.HashMap;

public final class ActivityNavigator {

    public HashMap<Byte, Activity> activities;
    public HashMap<Byte, IntentTarget> targets;
    public static ActivityNavigator instance;
    /**
     * Used as intent flags, not as a request code: target 0 gets single-top, previous-is-top and
     * reorder-to-front, one flag more than IntentTarget's default pair.
     */
    public static final Integer DEFAULT_REQUEST_CODE = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;

    //--------------------------------------------
    //            Public static method
    //--------------------------------------------
    public static ActivityNavigator getInstance() {
        // The first call creates both maps and registers keys 0 to 4. Keys are boxed Bytes, so a
        // lookup matches any Byte of equal value, e.g. (byte) 3 for ForgotPasswordActivity.
        if (instance == null) {
            instance = new ActivityNavigator();
            instance.activities = new HashMap<Byte, Activity>();
            instance.targets = new HashMap<Byte, IntentTarget>();
            instance.targets.put((byte) 0,new IntentTarget(CategoryListActivity.class,DEFAULT_REQUEST_CODE));
            instance.targets.put((byte) 1,new IntentTarget(SymbolSelectorActivity.class));
            instance.targets.put((byte) 2,new IntentTarget(FilterListActivity.class));
            instance.targets.put((byte) 4,new IntentTarget(OpenACActivity.class));
            instance.targets.put((byte) 3, new IntentTarget(ForgotPasswordActivity.class));
        }
        return instance;
    }

    //--------------------------------------------
    //            Public Instance method
    //--------------------------------------------
    public final void finishAll() {
        for (Byte module : activities.keySet()) {
            Activity activity = activities.get(module);
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Returns null for an unregistered key; otherwise an explicit intent for the target class
     * carrying that target's flags.
     */
    public final Intent createIntent(Activity activity, Byte module) {
        Intent intent = null;
        if(targets.get(module) != null) {
            intent = new Intent(activity, targets.get(module).activityClass);
            intent.setFlags(targets.get(module).flags);
        }
        return intent;
    }

    public final void startTarget(Activity activity, Byte module) {
        Intent intent = createIntent(activity, module);
        // An unregistered key gives a null intent and no target, so nothing starts. Both
        // IntentTarget constructors that take a class set request code 0.
        if(targets.get(module) != null)
            activity.startActivityForResult(intent, targets.get(module).requestCode);
        else if (intent != null) activity.startActivity(intent);
    }

}
