/*
 * Turns a view into a PNG and stores it. On Android 10 and later, saveViewToGallery writes into
 * the shared Pictures collection through MediaStore; below that it hands the view and alert text
 * to a permission dialog instead. saveScreenshotAndShare checks write permission up to Android
 * 12L, writes a fixed file in Downloads and opens the share screen with its path. Both take their
 * pixels from captureView.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.alert.AppUtils;
import androidx.core.content.ContextCompat;
import app.dialog2.DialogHelper;
import app.permission.PermissionDialogFragment;

import com.brabetix.streaming.popupactivity.CommunityShareActivity;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ScreenCaptureHelper {

    /**
     * Index 1 is the write permission checked by saveScreenshotAndShare; ButtonClickListener kind
     * 0 requests both permissions together.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void saveViewToGallery(View view,
                                         FragmentActivity activity,
                                         String alertText) {
        // A null alertText falls back to a fixed success message.
        if (alertText == null) {
            alertText = "The image was saved successfully to your gallery";
        }

        // From Android 10 the image is placed by RELATIVE_PATH under Pictures, and this branch
        // asks for no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Bitmap bitmap = ScreenCaptureHelper.captureView(view);
            // The US locale keeps the timestamp digits ASCII; names have one-second resolution, in
            // the form Streaming-yyyyMMdd-HHmmss.png.
            String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            final String filename = AppUtils.concat3("Streaming-", timestamp, ".png");
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            // insert can return null; then nothing is written and no toast appears.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            OutputStream fos = null;

            try {
                if (uri != null) {
                    fos = resolver.openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
                }
                // The toast shows only when a stream was opened and then flushed and closed
                // without an IOException.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                    com.bumptech.glide.manager.AppHelpers.showToast(activity,alertText);
                }
            } catch (IOException ex) {
                // On failure the stream is closed quietly and the user gets no message.
                ex.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            // < Q
            // Manage runtime permissions

            ArrayList<String> requestPermissions = new ArrayList<String>();
            // Below Android 10 only the write permission is requested.
            requestPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

            Bundle args = new Bundle();
            args.putStringArrayList("EXTRA_PERMISSIONS", requestPermissions);

            PermissionDialogFragment capturePermissionDialog = new PermissionDialogFragment();
            capturePermissionDialog.setArguments(args);
            // The pending capture carries the activity, view and alert text to the dialog, which
            // is shown in place of capturing here.
            com.google.firebase.remoteconfig.internal.PendingScreenCapture captureRequest =
                    new com.google.firebase.remoteconfig.internal.PendingScreenCapture(activity, view, alertText);
            capturePermissionDialog.captureRequest = captureRequest;
            capturePermissionDialog.show(activity.getSupportFragmentManager(),
                    "CaptureScreenDialogFragment");
        }
    }

    /**
     * Copies the view's drawing cache into a new bitmap. If that throws, including when the cache
     * is null, the exception is caught and the view is drawn afresh onto a black ARGB_8888 bitmap
     * of its current size.
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bit = null;
        try {
            view.buildDrawingCache(true);
            bit = Bitmap.createBitmap(view.getDrawingCache(true));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bit == null) {
            view.getWidth();
            view.getHeight();
            // The view must already have a non-zero width and height, or Bitmap.createBitmap
            // throws IllegalArgumentException here and the drawing cache is left enabled.
            int width = view.getWidth();
            int height = view.getHeight();
            bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bit);
            c.drawColor(Color.BLACK);
            // Measuring with the exact width and at most the height, then laying out at 0,0 with
            // the current size, positions the children before draw renders them onto the canvas.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, width, height);
            view.draw(c);
        }
        // Turning the cache off restores the view's usual drawing state on both paths.
        view.setDrawingCacheEnabled(false);
        return bit;
    }

    public static void saveScreenshotAndShare(Activity activity, View view
            , CommunityShareActivity.ShareExtra shareData) {
        // Up to Android 12L the write permission is required. Without it, an alert whose button
        // requests the storage permissions is shown and nothing is captured, so the caller must
        // try again after the grant.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
                ContextCompat.checkSelfPermission(activity,STORAGE_PERMISSIONS[1])
        != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showAlert(
                    activity,
                    "Please Grant Permission for Streaming to Access Storage.",
                    new ButtonClickListener(activity,0),
                    true);
            return;
        }

        Bitmap bitmap = ScreenCaptureHelper.captureView(view);

        // The path in Downloads is fixed, so each share overwrites the previous screenshot.png.
        String filePath = androidx.concurrent.futures.JoinText.concat(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath(), "/screenshot.png");

        File imagePath = new File(filePath);

        if (imagePath.exists()) {
            imagePath.delete();
        }

        FileOutputStream fos = null;
        try {
            imagePath.createNewFile();
            // Wrapped with Sentry's file-stream instrumentation; the bytes still go to imagePath.
            fos =
                    SentryFileOutputStream.Factory.create(
                            new FileOutputStream(imagePath),
                            imagePath);
            // PNG is lossless, so the quality argument of 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Any IOException ends here without opening the share screen.
            return;
        }

        // The share screen gets the path under "FilePath" and the data under the ShareExtra simple
        // class name.
        Intent intent = new Intent(activity, CommunityShareActivity.class);
        intent.putExtra("FilePath",imagePath.getAbsolutePath());
        intent.putExtra(CommunityShareActivity.ShareExtra.class.getSimpleName()
                , shareData);
        activity.startActivity(intent);
    }
}
