/*
 * An immutable key/label pair for one selectable condition. Equality and hash use both fields, and
 * either may be null.
 */
package order.condition;

public final class TriggerCondition {
    public final String key;
    public final String label;

    public TriggerCondition(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TriggerCondition other = (TriggerCondition) obj;
        String otherLabel = other.label;
        String otherKey = other.key;
        String ownKey = this.key;
        // Keys must match, with two nulls counting as a match, before labels are compared the same
        // way. Equal keys with different labels, as in the low- and high-based trigger lists, are
        // not equal.
        if (ownKey != null ? !ownKey.equals(otherKey) : otherKey != null) {
            return false;
        }
        String ownLabel = this.label;
        if (ownLabel != null) {
            return ownLabel.equals(otherLabel);
        }
        return otherLabel == null;
    }

    @Override
    public int hashCode() {
        String ownKey = this.key;
        // Computes 31*hash(key)+hash(label), with null counting as 0, so the hash stays consistent
        // with equals.
        int hashCode = (ownKey != null ? ownKey.hashCode() : 0) * 31;
        String ownLabel = this.label;
        return hashCode + (ownLabel != null ? ownLabel.hashCode() : 0);
    }
}
