/*
 * Value key that pairs a tag with an integer code. Two keys are equal only when the class, the
 * code and the tag all match, and two null tags count as equal. hashCode is built from the same
 * two fields, so equal keys hash alike in a HashMap.
 */
package app.message;

import java.util.Objects;

public final class TaskKey {
    public final int code;
    public final String tag;

    public TaskKey(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TaskKey.class != obj.getClass()) {
            return false;
        }
        TaskKey taskKey = (TaskKey) obj;
        if (this.code == taskKey.code) {
            String str = this.tag;
            if (Objects.equals(str, taskKey.tag)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Objects.hash(this.tag, Integer.valueOf(this.code));
    }
}
