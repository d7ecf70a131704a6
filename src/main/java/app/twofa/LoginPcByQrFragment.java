/*
 * Screen that scans a QR code with the camera to request a two-factor login session for the user
 * chosen earlier. onCreateView binds the views, shows the broker and user, and builds a
 * ScanHolder: its CameraScanner draws on the preview surface while a DecodeThread decodes frames,
 * and the fragment registers itself as the decoder's callback. onResume opens the camera and
 * starts the preview, onPause releases it, and onDestroyView sends a message to the decode
 * handler. A scanned code is reduced to its token; if one is present, it is sent with the stored
 * credentials through requestTwoFaSession, and LoginPcCallback handles the answer.
 */
package app.twofa;

import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.view.FrameView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.binding.NavigationBarBinding;
import androidx.core.content.ContextCompat;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.dialog2.DialogHelper;
import app.nav.FragmentHost;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import barcode.DecodeHandler;
import barcode.DecodeThread;
import barcode.ScanHolder;
import qr.camera.CameraScanner;

public class LoginPcByQrFragment extends BaseTwoFaFragment implements DecodeHandler.QrScanListener {
    /**
     * Argument keys for the LoginData and SelectUserData read in onCreate.
     */
    public static final String TWO_FA_LOGIN_PC_DATA = "TWO_FA_LOGIN_PC_DATA";
    public static final String TWO_FA_LOGIN_PC_SELECT_USER_DATA = "TWO_FA_LOGIN_PC_SELECT_USER_DATA";


    /**
     * Created in onCreateView and used by onResume, onPause, onDestroyView and
     * LoginDialogClickListener, so those all rely on the view having been created first.
     */
    public ScanHolder cameraController;

    public FragmentHost listener;

    public FrameView frameView;
    public View measureView;
    public SurfaceView previewSurface;

    public AutofitTextView titleText;
    public ImageView logoImage;
    public TextView brokerNameText;
    public TextView usernameText;
    public LinearLayout userLayout;

    public SelectUserData selectUserData;
    public LoginData twoFaLoginData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement FragmentHost, or this cast fails.
        listener = (FragmentHost) getActivity();
        twoFaLoginData = (LoginData) getArguments().getSerializable(TWO_FA_LOGIN_PC_DATA);
        selectUserData = (SelectUserData) getArguments().getSerializable(TWO_FA_LOGIN_PC_SELECT_USER_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_pc_by_qr, container, false);
        // id of the first view that fails to bind
        int missingId = R.id.frame;
        // Lookups are nested so that missingId names the first absent view; group_info is only
        // checked for presence and never stored.
        FrameView frame = ViewBindings.findChildViewById(root, R.id.frame);
        if (frame != null) {
            missingId = R.id.group_info;
            if (ViewBindings.findChildViewById(root, R.id.group_info) != null) {
                missingId = R.id.group_user;
                LinearLayout groupUser = ViewBindings.findChildViewById(root, R.id.group_user);
                if (groupUser != null) {
                    missingId = R.id.image_icon;
                    ImageView icon = ViewBindings.findChildViewById(root, R.id.image_icon);
                    if (icon != null) {
                        missingId = R.id.include_navigation;
                        View navigation = ViewBindings.findChildViewById(root, R.id.include_navigation);
                        if (navigation != null) {
                            // The included navigation bar is bound separately to reach its title
                            // and its two icons.
                            NavigationBarBinding navigationView = NavigationBarBinding.bind(navigation);
                            missingId = R.id.measure;
                            View measure = ViewBindings.findChildViewById(root, R.id.measure);
                            if (measure != null) {
                                missingId = R.id.preview_view;
                                SurfaceView surfaceView = ViewBindings.findChildViewById(root, R.id.preview_view);
                                if (surfaceView != null) {
                                    missingId = R.id.txt_broker_name;
                                    TextView brokerName = ViewBindings.findChildViewById(root, R.id.txt_broker_name);
                                    if (brokerName != null) {
                                        missingId = R.id.txt_username;
                                        TextView username = ViewBindings.findChildViewById(root, R.id.txt_username);
                                        if (username != null) {
                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                            logoImage = icon;
                                            brokerNameText = brokerName;
                                            usernameText = username;
                                            userLayout = groupUser;
                                            previewSurface = surfaceView;
                                            measureView = measure;
                                            frameView = frame;
                                            titleText = navigationView.navigationTitle;
                                            navigationView.navigationIcon.setOnClickListener(new ActionClickListener5(this, 6));
                                            navigationView.navigationIconRight.setOnClickListener(new ClickDispatcher(this, 4));
                                            // The navigation icon is chosen from how many pages
                                            // the host currently holds on its stack.
                                            BaseTwoFaFragment.updateNavigationIcon(rootLayout, listener.getStackSize());
                                            titleText.setText(buildLoginTitle(twoFaLoginData.loginType));
                                            FragmentActivity activity = requireActivity();
                                            brokerNameText.setText(getBrokerName(selectUserData.brokerId));
                                            usernameText.setText(selectUserData.username);
                                            userLayout.setEnabled(true);
                                            // The broker name and logo are both looked up from the
                                            // selected user's broker id, and Glide loads the logo
                                            // from the returned path into the icon view.
                                            String brokerLogoAssetPath = getBrokerLogoPath(selectUserData.brokerId);
                                            Glide.with(activity).load(brokerLogoAssetPath).into(logoImage);
                                            // The runnable is posted to the measure view's message
                                            // queue, so it runs after this method returns rather
                                            // than during view creation.
                                            measureView.post(new com.google.android.material.timepicker.e_2(this, 2));
                                            // Screen size and rotation are read once here and
                                            // copied into the scanner; nothing shown here reads
                                            // them again.
                                            Display defaultDisplay = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay();
                                            Point size = new Point();
                                            defaultDisplay.getSize(size);
                                            int displayRotation = defaultDisplay.getRotation();
                                            FragmentActivity hostActivity = getActivity();
                                            SurfaceView preview = previewSurface;
                                            ScanHolder scanHolder = new ScanHolder();
                                            CameraScanner cameraScanner = new CameraScanner();
                                            cameraScanner.screenSize = size;
                                            cameraScanner.displayRotation = displayRotation;
                                            cameraScanner.previewView = preview;
                                            cameraScanner.surfaceHolder = preview.getHolder();
                                            // The scanner follows the preview surface's lifecycle
                                            // through its holder, and previewing stays false until
                                            // startPreview runs in onResume.
                                            cameraScanner.surfaceHolder.addCallback(cameraScanner);
                                            cameraScanner.previewing = false;
                                            // The same CameraScanner serves as both listener and
                                            // fallbackListener, so onDestroyView's fallback path
                                            // reaches the handler that onResume stored on it.
                                            scanHolder.listener = cameraScanner;
                                            scanHolder.fallbackListener = cameraScanner;
                                            this.cameraController = scanHolder;
                                            // The decode thread is started only when the holder
                                            // has none, and it is given the host activity.
                                            if (scanHolder.thread == null) {
                                                DecodeThread decodeThread = new DecodeThread(hostActivity);
                                                scanHolder.thread = decodeThread;
                                                decodeThread.start();
                                            }
                                            ScanHolder holder = this.cameraController;
                                            DecodeThread thread = holder.thread;
                                            // The decode handler may still be null right after the
                                            // thread starts; onResume sets the callback again once
                                            // a handler exists.
                                            if (thread != null && thread.getDecodeHandler() != null) {
                                                holder.thread.getDecodeHandler().callback = this;
                                            }
                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onQrScanned(String uri) {
        // Only a URI whose path equals /streaming-twofa/mobileLogin.jsp yields a value, taken from
        // its token query parameter; for example, that path with ?token=abc gives abc. Any other
        // path, a missing parameter or a parsing exception leaves it null.
        String biometric = null;
        try {
            Uri u = Uri.parse(uri);
            if ("/streaming-twofa/mobileLogin.jsp".equals(u.getPath())) {
                biometric = u.getQueryParameter("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String brokerId = selectUserData.brokerId;
        String username = selectUserData.username;
        String password = selectUserData.password;
        // Null, empty or whitespace-only values count as an invalid code. The alert's button asks
        // the camera for another preview frame, so scanning resumes.
        if (Strings.isEmptyOrWhitespace(biometric)) {
            DialogHelper.showAlert(getActivity(), "QR Code format is invalid.", new LoginDialogClickListener(this, 0), false);
        } else {
            showProgress();
            // The credentials come from the user selected before this screen; LoginPcCallback
            // dismisses the progress shown just above when the request finishes.
            requestTwoFaSession(brokerId, username, password, biometric, new LoginPcCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is touched only when the device reports a camera and the permission is
        // granted; otherwise no preview is started.
        boolean hasCameraFeature = getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any");
        if (hasCameraFeature && ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            ScanHolder scanHolder = cameraController;
            CameraScanner cameraScanner = scanHolder.listener;
            Camera camera = null;
            try {
                // Camera 0 is opened; a failure is logged, and camera stays null.
                camera = Camera.open(0);
            } catch (Exception e) {
                Log.e("LogQR", "getCameraInstance error", e);
            }
            // The handler is read here rather than relied on from onCreateView because it may not
            // have existed then; when present, it is pointed at the scanner and at this fragment.
            DecodeHandler decodeHandler = scanHolder.thread.getDecodeHandler();
            cameraScanner.handler = decodeHandler;
            if (decodeHandler != null) {
                decodeHandler.listener = cameraScanner;
                decodeHandler.callback = this;
            }
            cameraScanner.camera = camera;
            cameraScanner.startPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean hasCameraFeature = getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any");
        if (hasCameraFeature && ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            // Releasing in onPause frees the camera while the screen is hidden, and onResume opens
            // it again.
            cameraController.listener.releaseCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        boolean hasCameraFeature = getActivity().getPackageManager().hasSystemFeature("android.hardware.camera.any");
        if (hasCameraFeature && ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            // With camera access, the message goes through the scanner's handler, which onResume
            // set to the decode handler; otherwise it goes straight to the decode thread's
            // handler, if there is one.
            cameraController.fallbackListener.handler.obtainMessage(102).sendToTarget();
        } else if (cameraController.thread.getDecodeHandler() != null) {
            cameraController.thread.getDecodeHandler().obtainMessage(102).sendToTarget();
        }
    }
}
