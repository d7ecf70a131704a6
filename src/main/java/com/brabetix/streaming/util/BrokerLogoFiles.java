/*
 * Keeps broker logos under the app's files directory. unzipLogo extracts an archive into the
 * brokerlogo tmp folder and then deletes the archive. moveLogosIntoPlace empties the logos folder
 * and renames tmp onto it, refreshing the broker list adapter on success, so it must run after
 * unzipLogo has filled tmp. clearDirectory is the shared reset step, verifyZipEntry keeps
 * extracted files inside tmp, and saveMd5Storage rewrites md5storage.txt with the given JSON.
 */
package com.brabetix.streaming.util;

import android.content.Context;

import renmevio.BrokerAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;
import app.task.UrlBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class BrokerLogoFiles {
    /**
     * @param listener {@link BrokerAdapter.RenmeVioListener} broker list adapter
     */
    public static void moveLogosIntoPlace(Context context, BrokerAdapter.RenmeVioListener listener) {
        String parentPath = context.getFilesDir().getPath();
        String tmpPath = androidx.concurrent.futures.JoinText.concat(parentPath, "/brokerlogo/tmp/");
        String path = androidx.concurrent.futures.JoinText.concat(parentPath, "/brokerlogo/logos/");
        try {
            // Clear Directory
            clearDirectory(context, path);

            // Move File
            if (new File(tmpPath).renameTo(new File(path))) {
                listener.refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /*<---------- Filer Helper Method ---------->*/

    public static void unzipLogo(Context context, String fileName) throws IOException {
        String parentPath = context.getFilesDir().getPath();
        String zipPath = UrlBuilder.concat(parentPath, "/brokerlogo/", fileName);
        String tmpPath = androidx.concurrent.futures.JoinText.concat(parentPath, "/brokerlogo/tmp/");
        FileInputStream inputStream = null;
        ZipInputStream zipInputStream = null;

        // Unzip
        try {
            // Clear DIR
            clearDirectory(context, tmpPath);

            // Init IO
            inputStream = SentryFileInputStream.Factory.create(new FileInputStream(zipPath), zipPath);
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            // Each entry's bytes are copied in 1024-byte chunks until read returns -1 at the end
            // of that entry.
            byte[] buff = new byte[1024];
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File zipFile = new File(tmpPath, zipEntry.getName());

                // Verify Zip Entry
                try {
                    verifyZipEntry(zipFile, tmpPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A rejected entry ends extraction without throwing: earlier entries stay in
                    // tmp, later ones are skipped, and the archive is still deleted.
                    break;
                }

                String fileName2 = zipEntry.getName();
                // The path is joined as plain strings, which relies on tmpPath ending with a
                // separator; false truncates any existing file.
                FileOutputStream outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(tmpPath + fileName2, false), tmpPath + fileName2, false);
                int len = -1;
                try {
                    while ((len = zipInputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
                zipInputStream.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // If opening the archive failed, these streams are still null, and the resulting
                // exception is ignored like any close failure.
                zipInputStream.close();
            } catch (Exception ex) {
                /* ignore */
            }
            try {
                inputStream.close();
            } catch (Exception ex) {
                /* ignore */
            }

            // Clean Up
            File zip = new File(zipPath);
            // Runs whether extraction succeeded, stopped at a rejected entry or threw.
            zip.delete();
        }
    }

    /**
     * Leaves an empty directory at path. A missing one is created. Otherwise its plain files are
     * deleted and the directory is deleted and recreated. Subdirectories are not removed, and
     * File.delete fails on a non-empty directory, so if any are present the folder stays with
     * them.
     */
    public static void clearDirectory(Context context, String path) {
        String internalPath = context.getFilesDir().getPath();
        File logoDir = new File(path);
        if (!logoDir.exists()) {
            logoDir.mkdirs();
        } else {
            for (File f : logoDir.listFiles()) {
                //Files only
                if (!f.isDirectory()) {
                    f.delete();
                }
            }
            logoDir.delete();
            logoDir.mkdirs();
        }
    }

    /**
     * Compares canonical paths with '..' resolved. For example, entry '../logos/a.png' under
     * .../brokerlogo/tmp resolves to .../brokerlogo/logos/a.png, which lacks the tmp prefix, so
     * this throws.
     */
    public static void verifyZipEntry(File zipEntry, String outputDirectory) throws Exception {
        File file = new File(outputDirectory);
        String canonicalPath = file.getCanonicalPath();
        String canonicalEntry = zipEntry.getCanonicalPath();
        // Entry must lie inside the output directory, not in a sibling sharing its name prefix
        if (!canonicalEntry.startsWith(canonicalPath + File.separator)) {
            throw new Exception("Found Zip Path Traversal Vulnerability with " + canonicalEntry);
        }
    }

    /**
     * Replaces the md5 folder contents with one file holding md5Json in the platform default
     * charset, since the writer names none. Failures are printed and never reach the caller.
     */
    public static void saveMd5Storage(Context context, String md5Json) {
        String parentPath = androidx.concurrent.futures.JoinText.concat(context.getFilesDir().getPath(), "/brokerlogo/md5/");
        String path = androidx.concurrent.futures.JoinText.concat(parentPath, "md5storage.txt");
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;

        try {
            clearDirectory(context, parentPath);
            File file = null;
            fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file = new File(path)), file);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(md5Json);
            outputStreamWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (outputStreamWriter != null)
                    outputStreamWriter.close();
            } catch (Exception e) {
                /* ignore */
            }
        }
    }
}
