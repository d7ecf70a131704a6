// Stand-in for Firebase Messaging's notification-image download (its own is package-private in a library that
// is not served): f downloads the image at url and completes the task with the bitmap, or with the failure.
package com.google.firebase.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownload {
    public final URL url;

    public ImageDownload(URL url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public static void f(ImageDownload download, TaskCompletionSource<?> completion) {
        TaskCompletionSource<Bitmap> source = (TaskCompletionSource<Bitmap>) completion;
        try (InputStream in = download.url.openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Failed to decode image: " + download.url);
            source.setResult(bitmap);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
