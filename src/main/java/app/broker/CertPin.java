/*
 * Immutable pair of a digest and a public-key pin, bound by Gson to the "d" and "p" keys, with
 * equality, hashing and string form all built from both fields.
 */
package app.broker;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import records.RecordBase;

public final class CertPin extends RecordBase {
    @SerializedName(value = "d")
    private final String digest;
    @SerializedName(value = "p")
    private final String publicKeyPin;

    public CertPin(String digest, String publicKeyPin) {
        this.digest = digest;
        this.publicKeyPin = publicKeyPin;
    }

    public final String getDigest() {
        return this.digest;
    }

    public final String getPublicKeyPin() {
        return this.publicKeyPin;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another CertPin whose digest and pin both match, compared null-safely; a
        // null argument fails the instanceof test and gives false.
        if (obj instanceof CertPin) {
            CertPin certPin = (CertPin) obj;
            if (Objects.equals(this.digest, certPin.digest) && Objects.equals(this.publicKeyPin, certPin.publicKeyPin)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.digest;
        String str2 = this.publicKeyPin;
        // Combines the two hashes with a 31 multiplier; null fields count as 0.
        return Objects.hashCode(str2) + (Objects.hashCode(str) * 31);
    }

    @Override
    public final String toString() {
        Object obj = this.digest;
        Object obj2 = this.publicKeyPin;
        Object[] objArr = {obj, obj2};
        // Labels come from splitting "a;b" and pair with objArr by index; digest "x" and pin "y"
        // give "CertPin[a=x, b=y]".
        String[] split = "a;b".length() == 0 ? new String[]{} : "a;b".split(";");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CertPin.class.getSimpleName());
        stringBuilder.append("[");
        for (int i = 0; i < split.length; i++) {
            stringBuilder.append(split[i]);
            stringBuilder.append("=");
            stringBuilder.append(objArr[i]);
            if (i != split.length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
