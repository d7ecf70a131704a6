package com.brabetix.streaming.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The checksum of the broker logo bundle now in place, as BrokerLogoFiles.saveMd5Storage wrote it
 * (brokerlogo/md5/md5storage.txt); "" when no bundle has been stored.
 */
public final class LogoChecksumStore {

    private LogoChecksumStore() {
    }

    public static String load(Context context) {
        File file = new File(context.getFilesDir().getPath() + "/brokerlogo/md5/md5storage.txt");
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
