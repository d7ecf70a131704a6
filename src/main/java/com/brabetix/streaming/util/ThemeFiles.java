/*
 * Manages theme files kept under the app's files directory in themes/<guid>/, where imgs holds
 * images and Theme-Info.xml and tmp receives archive extraction. writeBytesToImgs deletes imgs'
 * files and writes the archive there, extractThemeZip unpacks it into tmp with each entry's path
 * checked, and promoteTmpFiles deletes imgs' files again before moving tmp's files in. Because
 * extraction reads the archive from imgs and promotion deletes it, extraction must come before
 * promotion. The loaders then build bitmaps, a scaled drawable, the parsed info document or its
 * version number from imgs. isWhitelistedUrl is separate, matching a URL's host against the
 * session's favorite list.
 */
package com.brabetix.streaming.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import app.session2.Session;

import com.brabetix.streaming.LoginActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ThemeFiles {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        String picturesDir = Environment.DIRECTORY_PICTURES;
    }

    /**
     * A file that is missing or does not decode gives null.
     */
    public static Bitmap loadThemeBitmap(Context context, String f, String guid) {
        // Builds the path imgs/<f> under the theme folder; the cast assumes the decoded drawable
        // is a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) Drawable.createFromPath(context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/" + f);
        if (bd == null) {
            return null;
        }
        bd.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
        return bd.getBitmap();
    }

    /**
     * Creates imgs when missing; otherwise deletes only its plain files, leaving subfolders and
     * their contents.
     */
    public static void clearImageDir(final LoginActivity context, String guid) {
        String filePath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/";

        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            for (File file: dir.listFiles()) {
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, so the selected entry is added
     * before the not-selected one; the negative attribute means state_selected must be absent.
     */
    public static StateListDrawable createStateSelector(BitmapDrawable on, BitmapDrawable off) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_selected }, on);
        drawable.addState(new int[] { -android.R.attr.state_selected }, off);
        return drawable;
    }

    public static BitmapDrawable loadScaledDrawable(Context context, String f, String guid) {
        Bitmap resizedBitmap = BitmapFactory.decodeFile(context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/" + f);
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        int width, height;
        // Square side scales 64 px at 320 dpi by screen density: 480 dpi gives 96 and 160 dpi
        // gives 32; the source aspect ratio is not kept.
        width = height = (int) ((context.getResources().getDisplayMetrics().densityDpi / 320.f) * 64);
        resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, width, height, true);
        return new BitmapDrawable(context.getResources(), resizedBitmap);
    }

    public static void checkZipEntryPath(File file, String rootDir) throws Exception {
        // Canonical paths resolve .. and symbolic links, so with root /r/tmp an entry named ../x
        // becomes /r/x and is rejected.
        String prefix = new File(rootDir).getCanonicalPath();
        String tgt = file.getCanonicalPath();
        // The target must be the root itself or lie below it, not merely share its name prefix
        if (!tgt.equals(prefix) && !tgt.startsWith(prefix + File.separator)) {
            throw new Exception("Found Zip Path Traversal Vulnerability with " + tgt);
        }
    }

    /**
     * Inserts suffix before the part after the first dot: icon.png with _on gives icon_on.png.
     * Names without a dot come back unchanged, and only the first two dot-separated segments are
     * used.
     */
    public static String withSuffix(String base, String suffix) {
        String[] segs = base.split("\\.");
        if (segs.length > 1) {
            return segs[0] + suffix + "." + segs[1];
        } else {
            return base;
        }
    }

    /**
     * Returns null when Theme-Info.xml is absent or fails to parse; the stream is closed either
     * way.
     */
    public static Document loadThemeInfoDocument(Context context, String guid) {
        String filePath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/Theme-Info.xml";
        File file = new File(filePath);
        Document document = null;

        if (!file.exists()) {
            return null;
        }

        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            document = builder.parse(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    /**
     * Reads the first text node of the first version element under the first xml_theme element. A
     * missing file gives 0, and any failure inside the try, such as no xml_theme element or text
     * like " 3" that parseInt rejects, is printed and also gives 0.
     */
    public static int readThemeVersion(final LoginActivity context, String guid) {
        String filePath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/Theme-Info.xml";
        File file = new File(filePath);
        Document document = null;
        int ver = 0;
        if (!file.exists()) {
            return ver;
        }
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            document = builder.parse(inputStream);
            Element root = (Element) document.getElementsByTagName("xml_theme").item(0);
            String text = "";
            Node child = root.getElementsByTagName("version").item(0);
            if(child != null) {
                if (child.hasChildNodes()) {
                    for (Node sib = child.getFirstChild(); sib != null; sib = sib.getNextSibling()) {
                        if (sib.getNodeType() == Node.TEXT_NODE) {
                            text = sib.getNodeValue();
                            break;
                        }
                    }
                }
            }
            ver = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    public static boolean isWhitelistedUrl(String url) {
        ArrayList<String> favoriteList = Session.getInstance().favoriteList;
        // An empty favorites list allows every URL.
        if (favoriteList.isEmpty()) {
            return true;
        }

        try {
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();

            // The host counts as an IP address only when every dot-separated label parses as an
            // integer.
            boolean isIpAddress = true;
            for(String str : host.split("\\.")) {
                try {
                    Integer.parseInt(str);
                }catch (NumberFormatException nfe) {
                    isIpAddress = false;
                    break;
                }
            }

            if(host.split("\\.").length == 4 && !isIpAddress) {
                String[] parts = host.split("\\.");
                host = parts[1] + "." + parts[2] + "." + parts[3];
            } else if(host.split("\\.").length == 3) {
                String[] parts = host.split("\\.");
                host = parts[1] + "." + parts[2];
            }

            return favoriteList.contains(host);
        } catch (Exception e) {
            // A malformed URL yields false.
            return false;
        }
    }

    /**
     * Each tmp entry is moved into imgs by rename, with a same-named file there deleted first.
     */
    public static void promoteTmpFiles(LoginActivity context, String guid) throws FileNotFoundException {
        String tmpPath = context.getFilesDir().getPath() + "/themes/" + guid + "/tmp/";
        String imgsPath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/";

        clearImageDir(context, guid);
        File tmpDir, imgsDir;
        try {
            tmpDir = new File(tmpPath);
            if (!tmpDir.exists()) {
                // A missing tmp folder reaches the caller as FileNotFoundException.
                throw new FileNotFoundException();
            }
            imgsDir = new File(imgsPath);
            for(String file : tmpDir.list()) {
                File from = new File(tmpDir, file);
                File to = new File(imgsDir, file);
                // Overwrite old file
                if(to.exists()) {
                    to.delete();
                }

                from.renameTo(to);
                from.getAbsolutePath();
                to.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing the caught Exception compiles against throws FileNotFoundException
            // because Java sees that the try block throws no other checked exception.
            throw e;
        }
    }

    /**
     * Because clearImageDir runs first, any earlier copy of fileName is gone and the file ends up
     * holding exactly data, with no other plain files left in imgs. Write errors are swallowed, so
     * callers cannot tell whether it succeeded.
     */
    public static void writeBytesToImgs(LoginActivity context, byte[] data, String guid, String fileName) {
        String fullpath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/" + fileName;
        clearImageDir(context, guid);
        try (FileOutputStream stream = new FileOutputStream(fullpath, true);) {
            stream.write(data);
        } catch (Exception e) {
        }
    }

    /**
     * Reads imgs/<zipName> and unpacks it into tmp, creating tmp when missing and copying each
     * file entry through a 1 KB buffer. I/O errors are printed and rethrown.
     */
    public static void extractThemeZip(LoginActivity context, String guid, String zipName) throws IOException {
        String fullpath = context.getFilesDir().getPath() + "/themes/" + guid + "/imgs/" + zipName;
        String unzipOutputPath = context.getFilesDir().getPath() + "/themes/" + guid + "/tmp/";
        String outputFolderPath = context.getFilesDir().getPath() + "/themes/" + guid + "/tmp/";

        File file = new File(outputFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        try (
                FileInputStream inputStream = new FileInputStream(fullpath);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream))
        {
            ZipEntry zipEntry;
            int count;
            byte[] buffer = new byte[1024];
            String filename;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File tgtFile = new File(unzipOutputPath, zipEntry.getName());
                try {
                    // Entries whose canonical target falls outside tmp are rejected before
                    // anything is written for them.
                    checkZipEntryPath(tgtFile, unzipOutputPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A rejected entry ends extraction without an exception: entries already
                    // written stay in tmp and later ones are skipped.
                    break;
                }
                filename = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    File fmd = new File(unzipOutputPath + filename);
                    fmd.mkdirs();
                    continue;
                }
                // A file entry's parent folder is created here, as the archive may not list the
                // directory entry first.
                tgtFile.getParentFile().mkdirs();
                try (FileOutputStream fileOutputStream = new FileOutputStream(unzipOutputPath + filename)) {
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                }
                zipInputStream.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
