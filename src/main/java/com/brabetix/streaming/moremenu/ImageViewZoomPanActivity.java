/*
 * Shows one image, given by URL in the "IMAGE_URL_EXTRA" extra, in a pinch-zoom view with a
 * progress bar and a close button. onCreate checks three required views, then has Glide download
 * the image as a full bitmap and hands it to a SubsamplingScaleImageView. The progress bar is
 * hidden once the image is ready. onPause and onResume send paired signals to the
 * RealtimeDispatcher held by the shared ResultHandler instance.
 */
package com.brabetix.streaming.moremenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.payoff.ClickActionHandler;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;


public class ImageViewZoomPanActivity extends FragmentActivity {

    public static final int UNUSED_FLAG = 0;
    public SubsamplingScaleImageView zoomImageView;
    /**
     * Stays visible until onResourceReady has set the bitmap, then is hidden.
     */
    public ProgressBar progressBar;
    public ImageView closeBtn;

    /** The close button goes back, as the system back key does. */
    public final void closeActivity() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtil.enableEdgeToEdge(this);

        View root = getLayoutInflater().inflate(R.layout.activity_image_view_zoom_pan, null, false);
        // Updated before each lookup so the exception names the first missing view.
        int missingId = R.id.close_btn;
        ImageView closeBtn = ViewBindings.findChildViewById(root, R.id.close_btn);
        if (closeBtn != null) {
            missingId = R.id.image_item;
            SubsamplingScaleImageView imageItem = ViewBindings.findChildViewById(root, R.id.image_item);
            if (imageItem != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBarLis = ViewBindings.findChildViewById(root, R.id.progress_bar);
                if (progressBarLis != null) {
                    setContentView((FrameLayout) root);

                    zoomImageView = imageItem;
                    progressBar = progressBarLis;
                    // ===========  Layout Initialization ================

                    closeBtn.setOnClickListener(new ClickActionHandler(this, 19));

                    Intent intent = getIntent();
                    String imageUrl = intent.getStringExtra("IMAGE_URL_EXTRA");

                    // Load the image as a bitmap
                    RequestManager requestManager = Glide.with(this);
                    // asBitmap is needed because ImageSource.bitmap takes a Bitmap, not the
                    // Drawable that Glide delivers by default.
                    RequestBuilder<Bitmap> request = requestManager.asBitmap().load(imageUrl);
                    // The no-argument CustomTarget asks Glide for the image at its original size,
                    // so zooming works on full resolution rather than a downscaled copy.
                    request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                            Bitmap resource = o;

                            // Set the loaded bitmap into the SubsamplingScaleImageView
                            zoomImageView.setImage(ImageSource.bitmap(resource));
                            // Scale runs from 1x to 10x; resetScaleAndCenter then returns the
                            // image to the minimum scale, centred, under the new limits.
                            zoomImageView.setMinScale(1f);
                            zoomImageView.setMaxScale(10f);
                            zoomImageView.resetScaleAndCenter();

                            // Hide the progress bar once the image is loaded
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public final void onLoadCleared(Drawable placeholder) {
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the ID into its
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Each pause sends signalConnectPull to the dispatcher stored in
        // ResultHandler.instance.helper; the cast throws if helper is not a RealtimeDispatcher.
        ResultHandler resultHandler = ResultHandler.instance;
        RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher)resultHandler.helper;
        realtimeDispatcher.signalConnectPull();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Mirrors onPause: each resume sends signalDoNothing to the same dispatcher.
        ResultHandler resultHandler = ResultHandler.instance;
        RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher)resultHandler.helper;
        realtimeDispatcher.signalDoNothing();
    }
}
