/*
 * Full-screen viewer that loads one image from a URL passed in the intent and lets the user zoom
 * and pan it. onCreate binds the views, then Glide decodes the URL into a bitmap and hands it to a
 * SubsamplingScaleImageView. The progress bar is hidden once the image is set. The close button
 * goes back the same way the back key does, and resume and pause are passed on to the shared event
 * dispatcher's lifecycle listener.
 */
package com.brabetix.streaming.mymenu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;

public class ImageViewZoomPanActivity extends FragmentActivity {

    /**
     * Intent extra key that callers use to pass the image URL as a string.
     */
    public static final String IMAGE_URL_EXTRA = "IMAGE_URL_EXTRA";

    @BindView(R.id.close_btn)
    public ImageView closeBtn;
    @BindView(R.id.progress_bar)
    public View progressBar;
    @BindView(R.id.image_item)
    public SubsamplingScaleImageView imageItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_zoom_pan);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra(IMAGE_URL_EXTRA);
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The request asks for a bitmap, so the result is one.
                Bitmap bitmap = (Bitmap) resource;
                imageItem.setImage(ImageSource.bitmap(bitmap));
                // Zoom is limited to between 1 and 10 times scale, and the reset shows the new
                // image centred at its starting scale.
                imageItem.setMinScale(1);
                imageItem.setMaxScale(10);
                imageItem.resetScaleAndCenter();
                // Only this success path hides the progress bar, so it stays visible if the load
                // never completes.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @OnClick(R.id.close_btn)
    public void closeActivity() {
        // Closing goes through onBackPressed, so it behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded only after the framework's own handling has run.
        EventDispatcher.getInstance().lifecycleListener.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventDispatcher.getInstance().lifecycleListener.onPause();
    }
}
