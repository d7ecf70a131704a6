/*
 * Downloads a third-party zip and a theme zip over HTTPS with the bus's current OkHttpClient. Each
 * file is written to the theme's files, extracted, and its version recorded in SharedPreferences.
 * There are up to three rounds: the third-party file is retried only until it succeeds, and a
 * theme success ends the loop. On any success, temporary files are promoted; if the theme zip
 * failed, the tmp folder's entries are deleted. The calls use execute(), which blocks, so the
 * caller must be off the main thread.
 */
package app.menu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.alert.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.http.HttpResponse;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import text.MessageFormatter;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeFiles;

import io.sentry.Sentry;

import java.io.File;

public final class ThemeDownloader
{
    /**
     * Must be set before downloadTheme, and its state must be an HttpClientHolder.
     */
    public ResultHandler bus;
    public static ThemeDownloader instance;

    public final boolean downloadTheme(LoginActivity activity, String baseUrl, String themeName, MainMenu menuRecord) {

        OkHttpClient httpClient = ((HttpClientHolder) bus.state).currentClient();

        boolean success = true;
        // baseUrl is given without a scheme; the url_https string is prefixed. For theme "dark",
        // the request goes to that host plus the theme path plus "dark/", and the file name is
        // "dark" plus the suffix.
        baseUrl = activity.getString(R.string.url_https) + baseUrl;
        String urlpath = AppUtils.newBuilder(baseUrl)
                .append(activity.getResources().getString(R.string.download_theme_path))
                .append(themeName)
                .append("/")
                .toString();
        String filename = AppUtils.newBuilder(themeName)
            .append(activity.getResources().getString(R.string.download_theme_file_suffix))
            .toString();
        boolean download3rdSuccess = false;
        String url3rdpath = AppUtils.newBuilder(baseUrl)
            .append(activity.getResources().getString(R.string.download_3rd_party_path))
            .toString();
        String filename3rd = activity.getResources().getString(R.string.download_3rd_party_file);
        boolean downloadThemeSuccess = false;
        // If the third-party fetch fails in round one but the theme succeeds, the loop breaks and
        // the third-party file is never retried.
        for (int i = 0; i < 3; ++i) {
            if (!download3rdSuccess) {
                try {
                    Request.Builder builder3rd = new Request.Builder();
                    builder3rd.url(url3rdpath + filename3rd);
                    // A synchronous OkHttp call; a non-successful response just falls through to
                    // the next step or round.
                    HttpResponse response = new HttpResponse(httpClient.newCall(builder3rd.build()).execute());
                    if (response.successful) {
                        ThemeFiles.writeBytesToImgs(activity, response.body.bytes(), themeName, filename3rd);
                        ThemeFiles.extractThemeZip(activity, themeName, filename3rd);
                        String thirdPartyZipVersion = menuRecord.thirdPartyZipVersion;
                        SharedPreferences.Editor editor = activity.getSharedPreferences("PREF_LOAD_3RDZIP", Context.MODE_PRIVATE).edit();
                        // The third-party version is keyed by theme name plus file name in
                        // PREF_LOAD_3RDZIP, while the theme version below is keyed by file name
                        // alone in PREF_LOAD_ZIP.
                        editor.putString(themeName + filename3rd, thirdPartyZipVersion);
                        editor.commit();
                        download3rdSuccess = true;
                    }
                } catch (Exception exp) {
                    // The error is reported with a step tag and logged, and the same round still
                    // goes on to the theme download.
                    Sentry.captureException(exp, com.bumptech.glide.manager.a_2.tagStep("Load3rd"));
                    Log.e("ZipDownload", String.valueOf(exp.getMessage()));
                }
            }

            try {
                Request.Builder builderMenu = new Request.Builder();
                builderMenu.url(urlpath + filename);
                HttpResponse response = new HttpResponse(httpClient.newCall(builderMenu.build()).execute());
                if (response.successful) {
                    ThemeFiles.writeBytesToImgs(activity, response.body.bytes(), themeName, filename);
                    ThemeFiles.extractThemeZip(activity, themeName, filename);
                    String zipVersion = menuRecord.zipVersion;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("PREF_LOAD_ZIP", Context.MODE_PRIVATE).edit();
                    editor.putString(filename, zipVersion);
                    editor.commit();
                    downloadThemeSuccess = true;
                    break;
                }
            } catch (Exception e) {
                Sentry.captureException(e, com.bumptech.glide.manager.a_2.tagStep("LoadMenu"));
                Log.e("ZipDownload", String.valueOf(e.getMessage()));
            }
        }
        // True even when only the third-party zip succeeded.
        success = download3rdSuccess || downloadThemeSuccess;

        if (success) {
            try {
                // If promotion throws, the result becomes false, but the version entries already
                // committed stay in place.
                ThemeFiles.promoteTmpFiles(activity, themeName);
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
        }

        // Drop partially downloaded files when the theme itself was not fetched
        if (!downloadThemeSuccess) {
            String tmpPath = MessageFormatter.concat(activity.getFilesDir().getPath(), "/themes/", themeName, "/tmp/");
            File tmpDir = new File(tmpPath);
            if (tmpDir.exists() && tmpDir.isDirectory()) {
                String[] names = tmpDir.list();
                for (String name : names) {
                    // Deletes only entries directly inside tmp; the tmp directory itself remains.
                    new File(tmpDir, name).delete();
                }
            }
        }
        return success;
    }
}
