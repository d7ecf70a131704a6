/*
 * Screen that scans QR codes from the live camera or from a picked image and looks the result up
 * on the server. onCreateView builds a CameraController around the SurfaceView using the display
 * size and rotation, and maps pinch gestures onto the camera's zoom. The resume, pause and destroy
 * callbacks touch the camera only when the device has one and permission is granted.
 * ScanResultListener results are moved onto the UI thread. The text after ":\n" in a decoded
 * string is sent as an id to the content community endpoint. showSymbolSelector and
 * showScanFailure each record a SCAN_QR analytics event before going on to the next screen or
 * showing an error dialog.
 */
package com.brabetix.streaming.share.favorite.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import app.analytics2.ApiEvent;
import com.brabetix.streaming.R;
import analytics.StatBuilderFactory;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import app.sense.action.ActionClient;
import com.brabetix.streaming.share.favorite.QRBaseFragment;
import com.brabetix.streaming.share.favorite.data.FavoriteRepository;
import com.brabetix.streaming.share.favorite.host.ScanHost;
import com.brabetix.streaming.share.favorite.model.ContentCommunityResponse;
import com.brabetix.streaming.share.favorite.presenter.ScanPresenter;
import com.brabetix.streaming.share.favorite.qrcode.camera.CameraPreview;
import com.brabetix.streaming.share.favorite.qrcode.scanner.CameraController;
import com.brabetix.streaming.share.favorite.qrcode.scanner.ScanResultListener;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.RequestFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScanQRCodeFragment extends QRBaseFragment
        implements ScanPresenter.ScanView, ScanResultListener {

    private static final String TAG = "LogQR";

    /**
     * The hosting activity, cast in onCreate; an activity that does not implement ScanHost makes
     * that cast throw.
     */
    private ScanHost host;
    private ScanPresenter presenter;

    public static ScanQRCodeFragment newInstance() {
        return new ScanQRCodeFragment();
    }

    @BindView(R.id.preview_view)
    SurfaceView surfaceView;

    @BindView(R.id.image_flash)
    ImageView imageFlash;

    @BindView(R.id.image_browse)
    ImageView imageBrowse;

    /**
     * Created in onCreateView; its preview field is used directly for flash, zoom, frame requests
     * and image scans.
     */
    CameraController cameraController;
    ScaleGestureDetector zoomDetector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.host = (ScanHost) getActivity();
        this.presenter = new ScanPresenter((getActivity()), this);
        // The dispatcher and repository are assigned after construction; onCodeScanned uses this
        // dispatcher's executor to send the lookup request.
        this.presenter.dispatcher = EventDispatcher.getInstance();
        this.presenter.repository = new FavoriteRepository();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scan_qrcode, container, false);
        ButterKnife.bind(this, view);

        // widget
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int rotation = display.getRotation();
        cameraController = new CameraController(getActivity(), surfaceView, size, rotation);
        cameraController.initialize();
        cameraController.setListener(this);
        // Reads cameraController.preview, so it must come after the controller is created.
        updateFlashIcon();

        // zoom handler
        zoomDetector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                CameraPreview preview = cameraController.preview;
                // Returning true keeps the gesture alive even when there is no camera yet.
                if (preview.holder.getSurface() == null || preview.camera == null) {
                    return true;
                }

                try {
                    Camera.Parameters p = preview.camera.getParameters();
                    if (!p.isZoomSupported()) {
                        return true;
                    }
                    // Baseline for onScale, which adds the span change to this value rather than
                    // to the current zoom.
                    preview.startZoom = p.getZoom();
                } catch (Exception ignore) {
                }

                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                CameraPreview preview = cameraController.preview;
                if (detector == null || preview.holder.getSurface() == null
                        || preview.camera == null) {
                    // Because onScale returns false every time, the detector never takes the event
                    // as handled and keeps getPreviousSpan at the span from the start of the
                    // gesture. So x1 - x2 below is the total span change since the pinch began.
                    return false;
                }

                try {
                    Camera.Parameters p = preview.camera.getParameters();
                    if (!p.isZoomSupported()) {
                        return false;
                    }

                    float x1 = detector.getCurrentSpan();
                    float x2 = detector.getPreviousSpan();

                    // A span change of 80% of the display width covers the full zoom range.
                    // Example: width 1080 gives MaxX 864; with MaxZoom 30, spreading the fingers
                    // by 432 px adds 15 steps, so a startZoom of 5 becomes 20.
                    final float MaxX = preview.displaySize.x * 1.0f * 80.0f / 100.0f;//screen width - 80%
                    final int MaxZoom = p.getMaxZoom();
                    final float RatioZoom = MaxZoom * 1.0f / (MaxX - 0.0f);
                    final float OffsetZoom = -(0.0f * RatioZoom);
                    // The offset is zero, and the cast truncates toward zero, so small movements
                    // round to no change.
                    int newZoom = (int) ((x1 - x2) * RatioZoom + OffsetZoom);
                    newZoom += preview.startZoom;

                    // The result is clamped to the range 0 to MaxZoom before it is applied.
                    if (newZoom > MaxZoom) {
                        newZoom = MaxZoom;
                    }

                    if (newZoom < 0) {
                        newZoom = 0;
                    }

                    p.setZoom(newZoom);
                    preview.camera.setParameters(p);
                } catch (Exception ignore) {
                }
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch on the preview goes to the zoom detector; its return value reports
                // whether the touch was consumed.
                return zoomDetector.onTouchEvent(event);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // validate required permission for camera
        if (isCameraAvailable(getActivity()) && hasCameraPermission()) {
            cameraController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // validate required permission for camera
        if (isCameraAvailable(getActivity()) && hasCameraPermission()) {
            // Only the camera is released on pause; the controller itself is released in
            // onDestroyView.
            cameraController.preview.releaseCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // validate required permission for camera
        if (isCameraAvailable(getActivity()) && hasCameraPermission()) {
            cameraController.release();
        }
    }

    private static boolean isCameraAvailable(Context context) {
        // True if the device has any camera, front or back.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private boolean hasCameraPermission() {
        // check android version for permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int requestPermission =
                    ContextCompat.checkSelfPermission(this.getActivity(),
                            Manifest.permission.CAMERA);
            return (requestPermission == PackageManager.PERMISSION_GRANTED);

        } else {
            return true;
        }
    }

    /**
     * **************************************************************
     * ScanResultListener
     * ****************************************************************
     */

    @Override
    public void onCodeScanned(final String data, final CameraPreview.ImageSource source) {
        // run on ui thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // close progress
                host.hideProgress();

                // Example: "QR:\nABC123" splits to ["QR","ABC123"] and gives "ABC123"; "X:\nA:\nB"
                // gives "A". "X:\n" splits to one element, since trailing empty strings are
                // dropped, so result stays null and the scan fails.
                String result = null;
                if (data.contains(":\n")) {
                    String[] info = data.split(":\n");
                    if (info.length > 1) {
                        result = info[1];
                    }
                }

                if (result == null) {
                    presenter.view.showScanFailure("QR Code format is invalid.", source);
                    return;
                }

                ApiRequest request = RequestFactory.createRequest();
                // The URL is the scheme prefix from resources plus the host of the session's
                // system server, followed by the endpoint path.
                request.url = AppContextHolder.getString(R.string.url_https)
                        + UserSession.getInstance().systemServer.getHost() + "/community/ContentCommunity.jsp";
                request.params.put("id", result);
                // The current time makes each request's tag distinct.
                request.tag = "community.qrcode." + System.currentTimeMillis();
                // The source goes into the callback, so later success or failure reporting knows
                // whether camera or image was used.
                presenter.dispatcher
                        .getExecutor()
                        .execute(request,
                                presenter.new ScanQRCallBack(presenter.scanCallback, presenter.view, source));
            }
        });

    }

    @Override
    public void onCodeNotFound() {
        // run on ui thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // close progress
                host.hideProgress();

                // show error
                showScanFailure("Sorry, we could not detect QR Code in your image.",
                        CameraPreview.ImageSource.IMAGE);
            }
        });

    }

    /**
     * **************************************************************
     * PRIVATE
     * ****************************************************************
     */

    private void updateFlashIcon() {
        // The icon and its accessibility text follow preview.flashOn; called at setup and after
        // every toggle.
        final boolean flashOn = this.cameraController.preview.flashOn;
        final int resourceId =
                flashOn ? R.drawable.ic_flash_on_white : R.drawable.ic_flash_off_white;
        final String description = flashOn ? "Flash enable" : "Flash disable";

        imageFlash.setImageResource(resourceId);
        imageFlash.setContentDescription(description);
    }


    /**
     * **************************************************************
     * CLICK EVENT
     * ****************************************************************
     */
    @OnClick(R.id.image_flash)
    public void toggleFlash() {
        boolean nextState = !this.cameraController.preview.flashOn;
        CameraPreview preview = this.cameraController.preview;

        if (preview.flashOn != nextState) {
            preview.flashOn = nextState;
            // applyParameters turns flashOn into torch or off mode; while there is no camera it
            // returns without change, but the flag and icon still switch.
            preview.applyParameters();
        }

        // update icon
        updateFlashIcon();
    }

    @OnClick(R.id.image_browse)
    public void browseImage() {

        // onActivityResult matches the picked image by this same request code.
        int MY_RESULT_LOAD_IMAGE = 5555;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                MY_RESULT_LOAD_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {

            // check data
            if (data == null) {
                // A null Intent means no image came back, so nothing is scanned.
                return;
            }

            // open the image
            try {
                Bitmap bmp;
                // try-with-resources closes the stream. decodeStream returns null for data it
                // cannot decode, and then no message is sent.
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                    bmp = BitmapFactory.decodeStream(in);
                }

                // scan qr code on image
                CameraController controller = this.cameraController;
                CameraPreview preview = controller.preview;
                if (bmp != null) {
                    // Message 101 with the bitmap goes to the same handler that receives camera
                    // frames as message 100.
                    preview.handler.obtainMessage(101, bmp)
                            .sendToTarget();
                }
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: open image fail", e);
            }
        }
    }

    /**
     * **************************************************************
     * presenter's callback
     * ****************************************************************
     */
    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanStop() {
    }

    @Override
    public void showError(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_error);
        builder.setMessage(errorMessage);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    @Override
    public void showSymbolSelector(ContentCommunityResponse response,
                                   final CameraPreview.ImageSource source) {
        // check activity
        if (getActivity() == null) {
            return;
        }

        // make analytic information
        ActionClient.getInstance();
        Map<String, String> corporateEventSource = new HashMap<>();
        // The enum name is lowercased, so the value is "camera" or "image".
        corporateEventSource.put("source", source.toString().toLowerCase());
        corporateEventSource.put("result", "success");
        ApiEvent corporateEventEvent =
                StatBuilderFactory.buildSenseApi("SCAN_QR",
                        getScreenName(), corporateEventSource,
                        AnalyticsConstants.SCREEN_CATEGORY);
        ActionClient.getInstance().recordEvent(corporateEventEvent);


        // The symbols are copied into a new ArrayList for the next fragment.
        SymbolSelectorFragment f = SymbolSelectorFragment.newInstance(new ArrayList<>(response.getSymbols()));
        this.host.showFragment(f);
    }

    @Override
    public void showScanFailure(String message, CameraPreview.ImageSource source) {
        // check activity
        if (getActivity() == null) {
            return;
        }

        // The host resets its scanner before the failure is recorded and the dialog is shown.
        this.host.resetScanner();

        // make analytic information
        ActionClient.getInstance();
        Map<String, String> corporateEventSource = new HashMap<>();
        corporateEventSource.put("source", source.toString().toLowerCase());
        corporateEventSource.put("result", "failed");
        corporateEventSource.put("errorMessage", message);
        ApiEvent corporateEventEvent =
                StatBuilderFactory.buildSenseApi("SCAN_QR",
                        getScreenName(), corporateEventSource,
                        AnalyticsConstants.SCREEN_CATEGORY);
        ActionClient.getInstance().recordEvent(corporateEventEvent);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Frames are one-shot, so camera scanning stays paused until the user dismisses
                // the error and this requests the next frame.
                cameraController.preview.requestPreviewFrame();
            }
        });
        builder.show();
    }

    @Override
    public boolean isSenseTrackingEnabled() {
        // Automatic tracking is off; the SCAN_QR events above are recorded by hand.
        return false;
    }

    @Override
    public String getScreenName() {
        return "SHARE-SCAN_SYMBOL_QR";
    }

    @Override
    public String getSenseLabel() {
        return "Scan Streaming QR Code";
    }
}
