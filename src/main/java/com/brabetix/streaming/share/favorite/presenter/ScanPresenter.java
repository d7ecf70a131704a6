package com.brabetix.streaming.share.favorite.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.share.favorite.data.FavoriteRepository;
import com.brabetix.streaming.share.favorite.model.ContentCommunityResponse;
import com.brabetix.streaming.share.favorite.qrcode.camera.CameraPreview;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Looks up a scanned id with the community content service and tells the scan screen the shared
 * symbols, or why the scan failed.
 */
public class ScanPresenter {

    public interface ScanView {
        void onScanStart();

        void onScanStop();

        void showError(String errorMessage);

        void showSymbolSelector(ContentCommunityResponse response, CameraPreview.ImageSource source);

        void showScanFailure(String message, CameraPreview.ImageSource source);
    }

    public final Activity context;
    public final ScanView view;
    public R2d2Client dispatcher;
    public FavoriteRepository repository;
    /** Results are handed to the view on the main thread. */
    public final Handler scanCallback = new Handler(Looper.getMainLooper());

    public ScanPresenter(Activity context, ScanView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The reply of the lookup: result "T" opens the symbol selector; any other reply, an
     * unreadable one or a failed call is a scan failure.
     */
    public class ScanQRCallBack implements Callback {
        private final Handler handler;
        private final ScanView scanView;
        private final CameraPreview.ImageSource source;

        public ScanQRCallBack(Handler handler, ScanView scanView, CameraPreview.ImageSource source) {
            this.handler = handler;
            this.scanView = scanView;
            this.source = source;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            handler.post(() -> scanView.showScanFailure("Cannot Connect To Server", source));
        }

        @Override
        public void onResponse(Response response) throws IOException {
            ContentCommunityResponse content = null;
            if (response.isSuccessful()) {
                try {
                    content = repository.parseContent(response.body().string());
                } catch (RuntimeException e) {
                    content = null;
                }
            } else {
                response.body().close();
            }
            final ContentCommunityResponse result = content;
            if (result != null && "T".equals(result.getResult())) {
                handler.post(() -> scanView.showSymbolSelector(result, source));
            } else {
                final String message = result != null && result.getErrorMessage() != null
                        ? result.getErrorMessage() : "System error, Please try again";
                handler.post(() -> scanView.showScanFailure(message, source));
            }
        }
    }
}
