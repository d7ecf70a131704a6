/*
 * Shows a popup suggesting Sense notifications. onCreate inflates and checks the layout, keeps the
 * text, settings button and separator, and attaches click listeners to the close and settings
 * buttons. Each onResume sets the suggestion text and hides the settings button and separator when
 * the logged-in user's mobile notification setting is enabled. onPause records in shared
 * preferences, under a key built from broker id and username, that the suggestion was shown; both
 * lifecycle methods signal the realtime dispatcher.
 */
package com.brabetix.streaming.popupactivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;

import app.account4.UserLoginInfo;

import app.notify.NotificationManager2;

import app.session2.Session;

import app.ui.ActionClickListener2;
import app.ui.ActionClickListener;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.view.StreamingTextView;

// Popup suggesting Sense notifications; the settings button is hidden when notifications are already enabled
public class SenseSuggestionActivity extends Activity {

    public StreamingTextView suggestionText;
    public StreamingTextView settingsButton;
    public View sepLine;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(SenseSuggestionActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_popup_sense_suggestion, null, false);

        // Every child view is required; the first one missing is reported below
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view for the
        // exception below.
        missingId: {
            id = R.id.close_btn;
            View closeButton = (StreamingTextView) ViewBindings.findChildViewById(view, id);
            if (closeButton == null) break missingId;
            // The root is cast before the remaining lookups, so a root that is not a LinearLayout
            // fails with ClassCastException even when every child exists.
            LinearLayout layout = (LinearLayout) view;
            id = R.id.sep_line;
            View sepLine = ViewBindings.findChildViewById(view, id);
            if (sepLine == null) break missingId;
            id = R.id.suggestion_text;
            StreamingTextView suggestionText = ViewBindings.findChildViewById(view, id);
            if (suggestionText == null) break missingId;
            id = R.id.to_noti_setting_btn;
            StreamingTextView settingsButton = ViewBindings.findChildViewById(view, id);
            if (settingsButton == null) break missingId;

            setContentView(layout);
            this.suggestionText = suggestionText;
            this.settingsButton = settingsButton;
            this.sepLine = sepLine;
            closeButton.setOnClickListener(new ActionClickListener(this, 9));
            this.settingsButton.setOnClickListener(new ActionClickListener2(this, 10));
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any layout is inflated, lets ViewPump intercept
        // inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((RealtimeDispatcher)ResultHandler.instance.helper).signalDoNothing();

        NotificationManager2.getInstance();
        Resources resources = getResources();
        // The same string is set on every resume, whatever the login state.
        suggestionText.setText(resources.getString(R.string.sense_suggestion_after_login_off));
        NotificationManager2.getInstance();
        boolean isNoti;
        // Any exception while reading the setting counts as disabled, which keeps the settings
        // button visible.
        try {
            if (NotificationManager2.isLoggedIn()) {
                isNoti = Session.getInstance().dataCache.getNotificationMobileSetting().isEnabled();
            } else {
                isNoti = false;
            }
        } catch (Exception e) {
            isNoti = false;
        }
        // Views are only hidden here, never shown again, so once hidden they stay hidden for this
        // activity instance.
        if(isNoti){
            settingsButton.setVisibility(View.GONE);
            sepLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((RealtimeDispatcher)ResultHandler.instance.helper).signalConnectPull();
        UserLoginInfo loginInfo = Session.getInstance().connection;
        Context applicationContext = getApplicationContext();
        // A null broker id or username becomes the text "null" in the key rather than failing.
        String userId = loginInfo.username;
        // The same key names both the preferences file and the flag inside it
        String key = StoragePrefs.toPrefKey("SENSE_SUGGESTION_SHOWN_" + loginInfo.brokerId + "_" + userId);
        // commit writes synchronously on the calling thread and returns success, which is ignored
        // here.
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, true);
        editor.commit();
    }

    // The views under the names SenseSuggestionActivity_ViewBinding fills.
    public StreamingTextView closeBtn;
    public StreamingTextView settingBtn;
}
