/*
 * Shows a popup announcement image from the "IMAGE_URL_EXTRA" URL, with a close button and a tap
 * action tied to the "IMAGE_LINK_EXTRA" link. onCreate registers a back callback, checks four
 * required views, then loads the image with Glide using a time-stamped URL. A listener hides the
 * progress bar on either outcome and, only on success, marks the popup as seen. onPause and
 * onResume signal the RealtimeDispatcher held by ResultHandler.instance.
 */
package com.brabetix.streaming.moremenu;

import app.ui.ClickDispatcher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.quote2.ClickHandler;
import app.settings.FinishOnBackCallback;
import app.util2.ViewStyleHolder;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PopupAnnouncementImageActivity extends FragmentActivity {

    public static final int UNUSED_FLAG = 0;
    public ImageView popupImageView;
    public ProgressBar progressBar;
    public ImageView closeBtn;

    /** The close button goes back, as the system back key does. */
    public final void closeActivity() {
        // Going through the dispatcher means the callbacks registered with it, including the one
        // added in onCreate when enabled, handle this close just as they handle the system back
        // key.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, 0));

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View root = getLayoutInflater().inflate(R.layout.activity_popup_image_view, null, false);
        // Tracks the ID being looked up so the exception names the first missing view.
        int missingId = R.id.close_btn;
        ImageView closeBtn = ViewBindings.findChildViewById(root, R.id.close_btn);
        if (closeBtn != null) {
            missingId = R.id.image_item;
            ImageView imageItem = ViewBindings.findChildViewById(root, R.id.image_item);
            if (imageItem != null) {
                missingId = R.id.layout_title;
                RelativeLayout layoutTitle = ViewBindings.findChildViewById(root, R.id.layout_title);
                if (layoutTitle != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBarLis = ViewBindings.findChildViewById(root, R.id.progress_bar);
                    if (progressBarLis != null) {
                        setContentView((RelativeLayout) root);

                        // ===========  Layout Initialization ================
                        popupImageView = imageItem;
                        progressBar = progressBarLis;
                        // ===========  Layout Initialization ================

                        // Action close popup page
                        closeBtn.setOnClickListener(new ClickDispatcher(this, 22));

                        String imageUrl = getIntent().getStringExtra("IMAGE_URL_EXTRA");
                        // Appends a time parameter so each launch requests a new URL and Glide's
                        // cache, keyed by the URL, cannot serve an older image: "a.png" becomes
                        // "a.png?time=<ms>", while "a.png?w=2" becomes "a.png?w=2&time=<ms>".
                        String imageFullViewUrl = imageUrl + (imageUrl != null && imageUrl.contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis();
                        Intent intent = getIntent();
                        String imageLink = intent.getStringExtra("IMAGE_LINK_EXTRA");

                        com.bumptech.glide.Glide.with(this)
                                .load(imageFullViewUrl)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Hide the progress bar once the image is loaded.
                                        progressBar.setVisibility(View.GONE);
                                        new ViewStyleHolder(ResultHandler.instance).markPopupSeen();
                                        return false;
                                    }
                                })
                                .into(popupImageView);

                        popupImageView.setOnClickListener(new ClickHandler(2, this, imageLink));
                        return;
                    }
                }
            }
        }
        // getResourceName turns the missing ID into a readable name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Each pause sends signalConnectPull, and each resume below sends signalDoNothing, to the
        // dispatcher in ResultHandler.instance.helper; the cast assumes that type.
        ResultHandler resultHandler = ResultHandler.instance;
        RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher)resultHandler.helper;
        realtimeDispatcher.signalConnectPull();
    }

    @Override
    public final void onResume() {
        super.onResume();

        ResultHandler resultHandler = ResultHandler.instance;
        RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher)resultHandler.helper;
        realtimeDispatcher.signalDoNothing();
    }
}
