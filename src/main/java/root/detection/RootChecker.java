/*
 * Runs every device-integrity check once, inside the constructor, so re-checking needs a new
 * instance. Each check sets its public flag and appends its DetectionResult to detections, in a
 * fixed order: root-management apps, risky apps, su binary, system properties, writable mounts,
 * build tags, which su, native su probe, magisk, install source, then signing hashes. isRooted
 * combines eight flags. Risky apps, install source and signature are recorded but do not count as
 * rooted. The signature step's early return happens only after all other checks have run.
 */
package root.detection;

import android.content.pm.PackageManager;
import android.os.Build;

import com.scottyab.rootbeer.RootBeerNative;
import com.brabetix.streaming.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

public final class RootChecker {

    public final boolean isRooted() {
        return (rootManagementFound || suBinaryFound || dangerousPropsFound || rwPathsFound
                || testKeysFound || suExists || rootNativeFound || magiskFound);
    }

    /**
     * Each flag starts false and is set only by its own check in the constructor, never cleared
     * afterwards.
     */
    public boolean rootManagementFound = false;
    public boolean dangerousAppsFound = false;
    public boolean suBinaryFound = false;
    public boolean dangerousPropsFound = false;
    public boolean rwPathsFound = false;
    public boolean testKeysFound = false;
    public boolean suExists = false;
    public boolean rootNativeFound = false;
    public boolean magiskFound = false;
    public boolean installedOutsideStore = false;
    public boolean signatureInvalid = false;

    /**
     * Holds results in the order their checks fired; each check adds at most one entry, so no
     * constant appears twice.
     */
    public final ArrayList detections = new ArrayList<DetectionResult>();


    public RootChecker(final SplashActivity splashContext) {

        q8.b_2 rootDetector = new q8.b_2(splashContext);

        detections.clear();

        // The names from q8.a_2.a are copied into a new list and passed to rootDetector.b; a true
        // return records root-management apps.
        if (rootDetector.b(new java.util.ArrayList<String>(Arrays.asList(q8.a_2.a)))) {
            rootManagementFound = true;
            detections.add(DetectionResult.DetectRootManagementApps);
        }

        ArrayList<String> probableRequiredApps = new ArrayList<>();
        probableRequiredApps.addAll(Arrays.asList(q8.a_2.b));

        if (rootDetector.b(probableRequiredApps)) {
            dangerousAppsFound = true;
            detections.add(DetectionResult.DetectPotentiallyDangerousApps);
        }

        // The static q8.b_2.a is given the binary name su here and magisk further down; a true
        // return sets the matching flag.
        if (q8.b_2.a("su")) {
            suBinaryFound = true;
            detections.add(DetectionResult.CheckForSuBinary);
        }

        // A getprop line counts only if it contains both the key and its bracketed bad value; for
        // example, "[ro.secure]: [0]" contains ro.secure and [0], so it matches.
        boolean dangerousPropsFoundLocal = false;
        Map<String, String> dangerousProps = new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");
        String[] lines = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop");
            try {
                InputStream inputStream = process.getInputStream();
                if (inputStream != null) {
                    Scanner scanner = new Scanner(inputStream);
                    try {
                        // The \A delimiter makes next() return the whole output as one token;
                        // empty output throws NoSuchElementException, which is caught below and
                        // leaves lines null, so the scan is skipped.
                        lines = scanner.useDelimiter("\\A").next().split("\n");
                    } finally {
                        scanner.close();
                    }
                }
            } finally {
                // The process is destroyed even when reading fails, so no child process outlives
                // the check.
                process.destroy();
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }

        String propValueString;

        if (lines != null) {
            for (final String line : lines) {
                for (String key : dangerousProps.keySet()) {
                    if (line.contains(key)) {
                        propValueString = "[" + dangerousProps.get(key) + "]";
                        if (line.contains(propValueString)) {
                            a.a_2.n();
                            dangerousPropsFoundLocal = true;
                        }
                    }
                }
            }
        }
        if (dangerousPropsFoundLocal) {
            dangerousPropsFound = true;
            detections.add(DetectionResult.CheckForDangerousProps);
        }

        // The mount output is read the same way as getprop, and a failure likewise leaves lines
        // null and skips the scan.
        boolean rwPathsFoundLocal = false;
        lines = null;
        try {
            Process process = Runtime.getRuntime().exec("mount");
            try {
                InputStream inputStream = process.getInputStream();
                if (inputStream != null) {
                    Scanner scanner = new Scanner(inputStream);
                    try {
                        lines = scanner.useDelimiter("\\A").next().split("\n");
                    } finally {
                        scanner.close();
                    }
                }
            } finally {
                process.destroy();
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        if (lines != null) {
            for (String line : lines) {
                // Fields are split on single spaces, so "rootfs on / type rootfs (rw,seclabel)"
                // gives the mount point / at index 2 and the options (rw,seclabel) at index 5.
                final String[] args = line.split(" ");
                // A line with fewer than six fields cannot supply both indexes, so it is passed to
                // a.a_2.h and skipped.
                if (args.length < 6) {
                    a.a_2.h("Error formatting mount line: " + line);
                    continue;
                }
                final String mountPoint = args[2];
                String mountOptions = args[5];
                for (String pathToCheck : q8.a_2.d) {
                    if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                        // Stripping the parentheses turns (rw,seclabel) into rw and seclabel; an
                        // option equal to rw, ignoring case, marks the path as writable.
                        mountOptions = mountOptions.replace("(", "").replace(")", "");
                        for (String option : mountOptions.split(",")) {
                            if (option.equalsIgnoreCase("rw")) {
                                a.a_2.n();
                                rwPathsFoundLocal = true;
                                // The break leaves only the option loop; the remaining paths and
                                // lines are still checked.
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (rwPathsFoundLocal) {
            rwPathsFound = true;
            detections.add(DetectionResult.CheckForRWPaths);
        }

        boolean testKeysFoundLocal = false;
        // Build.TAGS can be null, so it is null-checked before the substring test.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            testKeysFoundLocal = true;
        }
        if (testKeysFoundLocal) {
            testKeysFound = true;
            detections.add(DetectionResult.DetectTestKeys);
        }

        boolean suExistsLocal = false;
        Process process = null;
        try {
            // Any output line from which su counts as su existing; every Throwable, such as a
            // missing which command, is swallowed and leaves the flag false.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) suExistsLocal = true;
        } catch (Throwable t) {
        } finally {
            if (process != null) process.destroy();
        }
        if (suExistsLocal) {
            suExists = true;
            detections.add(DetectionResult.CheckSuExists);
        }

        boolean rootNativeFoundLocal = false;
        // Without the native library the probe is skipped and only a message goes to a.a_2.h, so
        // rootNativeFound stays false.
        if (!new RootBeerNative().wasNativeLibraryLoaded()) {
            a.a_2.h("We could not load the native library to test for root");
        } else {
            final String[] suPaths = q8.a_2.a();
            final String[] paths = new String[suPaths.length];
            for (int i = 0; i < suPaths.length; i++) {
                // su is appended directly, so each entry from q8.a_2.a() must end with a path
                // separator for the result to name a file.
                paths[i] = suPaths[i] + "su";
            }
            RootBeerNative rootBeerNative = new RootBeerNative();
            try {
                rootBeerNative.setLogDebugMessages(true);
                // A positive count from checkForRoot sets the flag; an UnsatisfiedLinkError raised
                // at call time is ignored.
                if (rootBeerNative.checkForRoot(paths) > 0) {
                    rootNativeFoundLocal = true;
                }
            } catch (UnsatisfiedLinkError ignored) {
            }
        }
        if (rootNativeFoundLocal) {
            rootNativeFound = true;
            detections.add(DetectionResult.CheckForRootNative);
        }

        if (q8.b_2.a("magisk")) {
            magiskFound = true;
            detections.add(DetectionResult.CheckForMagiskBinary);
        }

        boolean installedFromViaStore = false;
        String installerPackageName;
        // On API 30 and later the initiating installer comes from getInstallSourceInfo and stays
        // empty if the package is not found; older versions use getInstallerPackageName, which can
        // return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            installerPackageName = "";
            try {
                installerPackageName = splashContext.getPackageManager().getInstallSourceInfo(splashContext.getPackageName()).getInitiatingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            installerPackageName = splashContext.getPackageManager().getInstallerPackageName(splashContext.getPackageName());
        }
        if ("com.android.vending".equals(installerPackageName)) {
            installedFromViaStore = true;
        }

        String installerPackageName2;
        // The installer is fetched a second time for the second accepted store name; matching
        // either name counts as a store install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            installerPackageName2 = "";
            try {
                installerPackageName2 = splashContext.getPackageManager().getInstallSourceInfo(splashContext.getPackageName()).getInitiatingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            installerPackageName2 = splashContext.getPackageManager().getInstallerPackageName(splashContext.getPackageName());
        }

        if ("com.huawei.appmarket".equals(installerPackageName2)) {
            installedFromViaStore = true;
        }

        // A null, empty or other installer name reaches here and is recorded as an install from
        // outside the accepted stores.
        if (!installedFromViaStore) {
            installedOutsideStore = true;
            detections.add(DetectionResult.CheckInstalledFromStore);
        }


        // Every signing certificate hash must match the production key of the default broker
        boolean SignatureValidated = false;
        try {
            // The flag is set to true only after the hashes arrive, so an empty list passes while
            // a NameNotFoundException leaves it false and CheckSignature is recorded.
            ArrayList<String> hashList = SignatureUtil.getSigningHashes(splashContext);
            SignatureValidated = true;
            for (String hash : hashList) {
                String brokerCodeDefault = "0";
                Broker broker = Broker.lookup(brokerCodeDefault);
                if (broker == null) {
                    // If broker "0" cannot be found, SignatureNotFound is recorded instead of
                    // CheckSignature and the constructor returns.
                    throw new InvalidBrokerException("Invalid brokerId");
                }
                if (!broker.keysStoreProd.equals(hash)) {
                    SignatureValidated = false;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (InvalidBrokerException e) {
            signatureInvalid = true;
            detections.add(DetectionResult.SignatureNotFound);
            return;
        }
        if (!SignatureValidated) {
            signatureInvalid = true;
            detections.add(DetectionResult.CheckSignature);
        }
    }

}
