/*
 * Two-way lookup between Priority constants and integer codes. A HashMap holds the forward
 * direction, and a static block copies it into a SparseArray for the reverse. Lookups of unmapped
 * entries in either direction throw rather than return null.
 */
package app.priority;

import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.TextAndMath;

import java.util.HashMap;

import app.transport.Priority;

public final class PriorityMapping {
    
    public static final SparseArray<Priority> priorityByValue;
    static {
        // This earlier static block creates the array before the next block fills it; static
        // blocks run in textual order.
        priorityByValue = new SparseArray<>();
    }
    
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : valueByPriority.keySet()) {
            // HashMap key order is unsorted. SparseArray.append falls back to a sorted insert when
            // a key arrives out of order, so the reverse map stays correct.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }
    
    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            // Reached by null and by any Priority other than DEFAULT, VERY_LOW and HIGHEST.
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }
    
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            // Only codes 0, 1 and 2 resolve; for example, fromValue(5) throws.
            throw new IllegalArgumentException(TextAndMath.withPrefix(value, "Unknown Priority for value "));
        }
        return priority;
    }
}
