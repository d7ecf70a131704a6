package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;

import camera.CameraController;
import data.LoginPcData;
import app.twofa.data.SelectUserData;
import dialog.DialogUtils;
import listener.PinFillListener;
import navigation.QrLoginNavigator;
import qrcode.CameraHandlerThread;
import qrcode.CameraSession;
import qrcode.QrScanListener;
import qrcode.QrScanner;

/**
 * Scans a QR code and uses the token it carries to log in a PC session for the selected user.
 */
public class LoginPcByQrCodeFragment extends TwoFaBaseFragment implements QrScanListener {
    public QrLoginNavigator navigator;
    public LoginPcData loginData;
    public SelectUserData selectUserData;
    public QrScanner qrScanner;

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.txt_broker_name)
    TextView txtBrokerName;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.group_user)
    View groupUser;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.measure)
    View measureView;
    @BindView(R.id.frame)
    FrameView frameView;
    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;

    // Aligns the scan frame with the top edge of the measure view
    public static void updateFrameTop(LoginPcByQrCodeFragment fragment) {
        FrameView frameView = fragment.frameView;
        frameView.frameTop = fragment.measureView.getTop();
        frameView.postInvalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.navigator = (QrLoginNavigator) getActivity();
        this.loginData = (LoginPcData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        this.selectUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_by_qr, container, false);
        ButterKnife.bind(this, view);
        setupNavigation(view, navigator.getStackSize());
        String title = loginData.title;
        txtNavigationTitle.setText(getNavigationTitle(title));
        Activity activity = getActivity();
        String brokerCode = selectUserData.brokerCode;
        txtBrokerName.setText(getBrokerName(brokerCode));
        String username = selectUserData.username;
        txtUsername.setText(username);
        groupUser.setEnabled(true);
        String iconUrl = getBrokerIconUrl(brokerCode);
        Glide.with(activity).load(iconUrl).into(imageIcon);
        // Deferred with post because measureView has no position until layout has run.
        measureView.post(() -> updateFrameTop(this));
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        // The scanner receives the display size and rotation to fit the preview to the screen.
        display.getSize(displaySize);
        int rotation = display.getRotation();
        Activity scannerActivity = getActivity();
        qrScanner = new QrScanner(scannerActivity, surfaceView, displaySize, rotation);
        // Starts a camera thread only when the scanner has none, so a second thread is never
        // started here.
        if (qrScanner.cameraThread == null) {
            qrScanner.cameraThread = new CameraHandlerThread(scannerActivity);
            qrScanner.cameraThread.start();
        }
        CameraHandlerThread cameraThread = qrScanner.cameraThread;
        // This fragment receives scan results only if the camera session already exists at this
        // point.
        if (cameraThread != null && cameraThread.getSession() != null) {
            qrScanner.cameraThread.getSession().listener = this;
        }
        return view;
    }

    /**
     * Accepts only a URL whose path matches exactly and that carries a non-blank `token` query
     * parameter.
     */
    public final void handleScannedUrl(String value) {
        String token = null;
        try {
            Uri uri = Uri.parse(value);
            String path = uri.getPath();
            if ("/streaming-twofa/mobileLogin.jsp".equals(path)) {
                token = uri.getQueryParameter("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String brokerCode = selectUserData.brokerCode;
        final String username = selectUserData.username;
        final String userId = selectUserData.userId;
        // Treats a null, empty or whitespace-only token as invalid.
        if (Strings.isEmptyOrWhitespace(token)) {
            DialogUtils.showConfirm(getActivity(), "QR Code format is invalid.", new PinFillListener(this, 7), false);
        } else {
            showLoading();
            requestLoginPc(brokerCode, username, userId, token, new LoginPcCallback(this));
        }
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack() {
        navigator.back();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        navigator.close();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // 0 is PackageManager.PERMISSION_GRANTED. Without a camera or the permission, nothing is
        // stopped.
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            qrScanner.cameraController.stop();
        }
    }

    @Override
    public final void onResume() {
        // Opens the camera again on every resume and links session and controller in both
        // directions before start.
        super.onResume();
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            QrScanner scanner = this.qrScanner;
            Camera camera;
            try {
                // Camera 0 is the first camera. If opening fails, the controller is still started,
                // with a null camera.
                camera = Camera.open(0);
            } catch (Exception e) {
                Log.e("LogQR", "getCameraInstance error", e);
                camera = null;
            }
            CameraSession session = scanner.cameraThread.getSession();
            CameraController controller = scanner.cameraController;
            controller.session = session;
            if (session != null) {
                session.cameraController = controller;
            }
            controller.camera = camera;
            controller.start();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any")
                && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
            qrScanner.decodeThread.handler.obtainMessage(102).sendToTarget();
        }
    }
}
