/*
 * Serializable settings record of three public fields (mode, enabled, level), copied field by
 * field through copy, which clone also uses.
 */
package com.brabetix.streaming.storage;

import java.io.Serializable;

public class LocalSettingValue implements Serializable
{
    public int mode;
    public boolean enabled;
    public int level;

    /**
     * Returns copy() instead of calling Object.clone, so it never throws despite the declared
     * exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public LocalSettingValue()
    {
        mode = 1;
        enabled = false;
        level = 1;
    }

    /**
     * The second int is stored in level and the boolean comes last, e.g. (2, 3, true) gives mode
     * 2, level 3, enabled true.
     */
    public LocalSettingValue(int mode, int vibrate, boolean enabled)
    {
        this.mode = mode;
        this.enabled = enabled;
        this.level = vibrate;
    }

    public final LocalSettingValue copy() {

        LocalSettingValue cloned = new LocalSettingValue();
        cloned.mode = this.mode;
        cloned.enabled = this.enabled;
        cloned.level = this.level;

        return cloned;
    }
}
