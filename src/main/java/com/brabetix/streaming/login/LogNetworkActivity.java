/*
 * Shows the text passed in the launching intent's "EXTRA_MESSAGE" extra, with a close button.
 * onCreate inflates the layout and looks up both required views. Only when both exist does it set
 * the content view, wire the close button and fill in the text; otherwise it throws, naming the
 * first missing view.
 */
package com.brabetix.streaming.login;

import app.ui.SecondaryClickDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

public class LogNetworkActivity extends Activity {

    public static final int NO_FLAGS = 0;

    public TextView logText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View root = getLayoutInflater().inflate(R.layout.activity_log_network, null, false);
        // missingId is updated before each lookup, so the exception at the end names exactly the
        // view that was not found.
        int missingId = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(root, R.id.btn_close);
        if (btnClose != null) {
            missingId = R.id.txt_log;
            TextView txtLog = ViewBindings.findChildViewById(root, R.id.txt_log);
            if (txtLog != null) {
                setContentView((RelativeLayout) root);

                logText = txtLog;
                btnClose.setOnClickListener(new SecondaryClickDispatcher(this, 14));

                Intent intent = getIntent();
                String message = intent.getStringExtra("EXTRA_MESSAGE");
                logText.setText(message);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
