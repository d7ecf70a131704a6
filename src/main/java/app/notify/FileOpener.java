/*
 * Helpers that hand URIs and files to other apps through VIEW intents. Generic URIs are checked
 * with canResolveView before launch. Local PDFs are shared through a FileProvider URI with a read
 * grant, and remote PDFs go to PdfDownloader. When no PDF viewer exists, a dialog offers the store
 * through PlayStoreClickListener. checkNotFromCloud separately refuses Drive-hosted URIs with an
 * error dialog.
 */
package app.notify;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.PdfDownloader;

import app.data.DialogUtils;

import java.io.File;

public final class FileOpener {

    public static boolean canResolveView(Context context, Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        // Flags 0 ask the package manager for any activity able to view this URI; null means none
        // is installed.
        return intent.resolveActivityInfo(context.getPackageManager(), 0) != null;
    }

    public static void viewUri(Context context, Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        // Checking first means an unhandled URI is silently ignored instead of throwing
        // ActivityNotFoundException.
        if (canResolveView(context, uri)) {
            context.startActivity(intent);
        }
    }

    public static void openPdfFile(Context context, File file) {
        try {
            // The file must lie under a path declared for this authority, otherwise getUriForFile
            // throws and the last catch logs it.
            Uri uri = FileProvider.getUriForFile(context, "com.brabetix.streaming.provider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            // Without this grant the outside viewer could not read a file private to this app.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles application/pdf; any failure while building or
            // showing the offer dialog is swallowed.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Cannot open PDF Viewer.");
                builder.setMessage("Do you want to download PDF Viewer from google play?");
                builder.setPositiveButton(context.getString(R.string.alert_yes), new PlayStoreClickListener(context));
                builder.setNegativeButton(context.getString(R.string.alert_no), new CancelClickListener());
                builder.create().show();
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            Log.e("Streaming", "Open pdf error message=" + e3.getMessage(), e3);
        }
    }

    public static void downloadAndOpenPdf(Context context, String url, String cookie) {
        try {
            new PdfDownloader(context, cookie).downloadPdf(url);
        } catch (Exception e) {
            Log.e("Streaming", "Open pdf error message=" + e.getMessage(), e);
        }
    }

    public static void openPlayStoreListing(Context context, String packageName) {
        // No resolve check here, so a device without a handler for the https link throws
        // ActivityNotFoundException to the caller.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkNotFromCloud(FragmentActivity activity, Uri uri) {
        String authority = uri.getHost();
        // Drive content URIs carry this authority prefix; such files get an OK dialog and false,
        // while a URI with no host passes.
        if (authority != null && authority.startsWith("com.google.android.apps.docs")) {
            DialogUtils.showOk(activity, activity.getString(R.string.alert_error), activity.getString(R.string.alert_not_support_file_from_cloud), null);
            return false;
        }
        return true;
    }
}
