/*
 * Mutable holder for two WireFrameTab references; both are null until assigned.
 */
package app.ui2;

import com.brabetix.streaming.view.WireFrameTab;

public final class TabPair {
    public WireFrameTab firstTab;
    public WireFrameTab secondTab;
}
