package app.rootcheck;

import android.content.pm.PackageManager;

import app.util.AppUtils;

import com.brabetix.streaming.SplashActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Flags root by finding known binaries under the paths from q8.a_2.a() (RootBeer's su paths) and by finding
 * installed root manager packages.
 */
public final class RootDetector {
    // Internal Members
    public final SplashActivity activity;

    // Constructor
    public RootDetector(SplashActivity activity) {
        this.activity = activity;
    }

    // Auxiliary Methods (Declaration prior to use is irrelevant to code execution)

    // Checks whether the given binary exists in any of the known root paths
    public static boolean isBinaryInstalled(final String binaryName) {
        // The loop does not stop at the first hit, so every matching path is logged.
        boolean result = false;
        for (String s : q8.a_2.a()) {   // Loop through known root paths
            final String binaryFile = s + binaryName;
            if(new File(s, binaryName).exists()) {  // Checks for the existence of the binary
                // The message is built but not passed on
                new StringBuilder().append(binaryFile).append(" binary detected!");
                AppUtils.log();
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true if any listed package is installed. An empty list gives false. Every installed
     * package is logged, because the loop never stops early.
     */
    public final boolean hasRootManagerApp(final ArrayList<String> pManagerApps) {
        boolean result = false;
        final PackageManager pm = activity.getPackageManager();
        for (final String pName : pManagerApps) {
            try{
                // A missing package throws NameNotFoundException, which is the normal "not
                // installed" path.
                pm.getPackageInfo(pName, 0);
                AppUtils.logError(pName + " ROOT management app detected!");
                result = true;
            }catch (final PackageManager.NameNotFoundException ignored){
                // ignored
            }
        }
        return result;
    }
}
