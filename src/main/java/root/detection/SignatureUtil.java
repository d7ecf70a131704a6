/*
 * Produces uppercase hex SHA-256 digests of the app's signing certificates for RootChecker to
 * compare with Broker key strings. On API 28 and later it reads signingInfo, using the content
 * signers when there are several and the certificate history otherwise. Earlier versions read the
 * older signatures array. sha256Hex turns each 32-byte digest into 64 characters.
 */
package root.detection;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.brabetix.streaming.SplashActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class SignatureUtil {

    @SuppressLint("PackageManagerGetSignatures")
    @SuppressWarnings("deprecation")
    public static ArrayList<String> getSigningHashes(final SplashActivity splashActivity) throws PackageManager.NameNotFoundException {
        ArrayList<String> hashList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A NameNotFoundException from getPackageInfo propagates to the caller; RootChecker
            // catches it and then reports an invalid signature.
            PackageInfo packageInfo = splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);

            final Signature[] certificateSignatures =
                    packageInfo.signingInfo.hasMultipleSigners()
                            ? packageInfo.signingInfo.getApkContentsSigners()
                            : packageInfo.signingInfo.getSigningCertificateHistory();

            for (Signature signature : certificateSignatures) {
                hashList.add(sha256Hex(signature.toByteArray()));
            }
        } else {
            PackageInfo pi = splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : pi.signatures) {
                byte[] signatureBytes = signature.toByteArray();
                hashList.add(sha256Hex(signatureBytes));
            }
        }
        return hashList;
    }

    /**
     * Each byte becomes two hex characters, high nibble first, looked up in the uppercase table.
     */
    public static String sha256Hex(byte[] contents) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(contents);
        byte[] digest = md.digest();
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            int v = digest[i];
            // Masking turns a negative byte into 0 to 255, for example -1 becomes 255; 255 >>> 4
            // is 15 and 255 & 0x0F is 15, so the pair is FF.
            v &= 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
