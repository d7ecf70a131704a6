/*
 * Attaches a suppressed exception with the platform addSuppressed when the SDK level is unknown or
 * at least 19, and otherwise uses the parent's fallback.
 */
package throwable

import platform.ThrowableSupport

open class SuppressingStrategy : ThrowableSupport() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersion.SDK_INT
        if (sdkVersion == null || sdkVersion >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    internal object SdkVersion {
        /**
         * Reads Build.VERSION.SDK_INT by reflection so the code also runs off Android; any
         * failure, or a value of zero or less, becomes null.
         */
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }.let { if (it == null || it <= 0) null else it }
    }
}
