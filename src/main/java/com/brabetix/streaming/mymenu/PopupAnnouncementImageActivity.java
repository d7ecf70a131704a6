/*
 * Shows a pop-up announcement image whose URL and optional link arrive as intent extras. Glide
 * loads the image as a bitmap while a progress bar is shown; once the image is ready it is
 * displayed and a tracking event is sent. Tapping the image opens the link in a browser, and the
 * close button or back finishes with RESULT_OK. The client connection is resumed and paused along
 * with the activity.
 */
package com.brabetix.streaming.mymenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupannouncement.tracking.PopupAnnouncementTracker;

public class PopupAnnouncementImageActivity extends FragmentActivity {

  @BindView(R.id.image_item)
  public ImageView imageItem;
  @BindView(R.id.close_btn)
  public ImageView closeBtn;
  @BindView(R.id.progress_bar)
  public View progressBar;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_popup_image_view);
    ButterKnife.bind(this);
    String imageUrl = getIntent().getStringExtra("IMAGE_URL_EXTRA");
    // A time parameter is appended with "&" or "?" depending on whether the URL already has a
    // query, so "a.png" becomes "a.png?time=N" and "a.png?x=1" becomes "a.png?x=1&time=N". A null
    // extra becomes the text "null?time=N".
    imageUrl = imageUrl + (imageUrl != null && imageUrl.contains("?") ? "&" : "?") + "time="
        + System.currentTimeMillis();
    final String linkUrl = getIntent().getStringExtra("IMAGE_LINK_EXTRA");

    Glide.with(this).asBitmap()
        .load(imageUrl)
        .into(new CustomTarget<Bitmap>() {
          @Override
          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap bitmap = (Bitmap) resource;
            PopupAnnouncementImageActivity.this.imageItem.setImageBitmap(bitmap);
            PopupAnnouncementImageActivity.this.progressBar.setVisibility(View.GONE);
            PopupAnnouncementImageActivity.this.imageItem.setVisibility(View.VISIBLE);
            new PopupAnnouncementTracker(EventDispatcher.getClient()).track();
          }

          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }
        });

    imageItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null or empty link leaves the tap with no effect.
        if (linkUrl != null && !linkUrl.isEmpty()) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
          startActivity(browserIntent);
        }
      }
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    // The shared client connection follows this activity's lifecycle, resumed here and paused in
    // onPause.
    EventDispatcher.getClient().connection.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    EventDispatcher.getClient().connection.pause();
  }

  @OnClick(R.id.close_btn)
  public void closeActivity() {
    // Closing goes through onBackPressed, so both paths return the same result.
    this.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // RESULT_OK is set before finish, so the caller always gets OK, whether the image loaded or
    // not.
    this.setResult(RESULT_OK);
    finish();
  }

}
