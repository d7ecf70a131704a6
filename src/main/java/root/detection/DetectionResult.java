/*
 * Lists every outcome RootChecker can record. Each outcome has a report code, a value string and a
 * camel-case dest name. The value is a number from 1 to 9 for the nine root checks and empty for
 * the install-source and signature outcomes.
 */
package root.detection;

public enum DetectionResult {
    DetectRootManagementApps("R-001", "1", "detectRootManagementApps"),
    DetectPotentiallyDangerousApps("R-002", "2", "detectPotentiallyDangerousApps"),
    CheckForSuBinary("R-003", "3", "checkForSuBinary"),
    CheckForDangerousProps("R-004", "4", "checkForDangerousProps"),
    CheckForRWPaths("R-005", "5", "checkForRWPaths"),
    DetectTestKeys("R-006", "6", "detectTestKeys"),
    CheckSuExists("R-007", "7", "checkSuExists"),
    CheckForRootNative("R-008", "8", "checkForRootNative"),
    CheckForMagiskBinary("R-009", "9", "checkForMagiskBinary"),
    CheckInstalledFromStore("ST-001", "", "checkInstalledFromStore"),
    CheckSignature("SI-001", "", "checkSignature"),
    SignatureNotFound("SI-002", "", "signatureNotFound");

    /**
     * The code prefix groups the outcomes: R- for root checks, ST- for install source and SI- for
     * signature problems.
     */
    public final String code;
    public final String value;
    public final String dest;

    private DetectionResult(String code, String value, String dest) {
        this.code = code;
        this.value = value;
        this.dest = dest;
    }

}
