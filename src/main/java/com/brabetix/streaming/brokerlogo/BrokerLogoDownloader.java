package com.brabetix.streaming.brokerlogo;

import android.content.Context;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.util.BrokerLogoFiles;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;

import renmevio.BrokerAdapter;

/**
 * Fetches the broker logo bundle (a zip of logo-{brokerId}.png files) from the login host, puts
 * its logos in place of the old ones, stores its checksum and tells the broker list to reload.
 * Blocking: the login screen calls it off the UI thread. A failed download keeps the old logos.
 */
public final class BrokerLogoDownloader {
    public static BrokerLogoDownloader instance;

    static final String ZIP_NAME = "logos.zip";

    public static void download(Context context, String consumerKey, BrokerLogoManager manager,
                                BrokerAdapter.RenmeVioListener listener) {
        StreamingApplication app = (StreamingApplication) context.getApplicationContext();
        String url = context.getString(R.string.url_https) + app.loginTier + context.getString(R.string.url_broker_logo)
                + "?consumerKey=" + consumerKey;
        OkHttpClient client = EventDispatcher.getClient().getHttpClient();
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                return;
            }
            File dir = new File(context.getFilesDir().getPath() + "/brokerlogo/");
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, ZIP_NAME));
            try {
                out.write(response.body().bytes());
            } finally {
                out.close();
            }
            BrokerLogoFiles.unzipLogo(context, ZIP_NAME);
            BrokerLogoFiles.moveLogosIntoPlace(context, listener);
            BrokerLogoFiles.saveMd5Storage(context, manager.logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
