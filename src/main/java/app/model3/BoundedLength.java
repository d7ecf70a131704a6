/*
 * Configuration variant of CopyableConfig that adds an int length, built in one of two ways. The
 * first constructor takes option and registry objects and sets the length from a class-wide value
 * computed once at load. The second copies another instance, passing a long offset to the
 * CopyableConfig copy constructor and storing the given length. withLength uses the copy route.
 */
package app.model3;

import app.config.BaseOptions;
import app.config.CoercionOptions;
import app.config.ConfigBase;
import app.config.CopyableConfig;
import app.config.FeatureOptions;
import app.config.OverrideOptions;
import app.introspect.MixInRegistry;
import app.resolve.SubtypeRegistry;
import app.util.RootNameRegistry;

public final class BoundedLength extends CopyableConfig {

    private static final long serialVersionUID = 2;

    /**
     * Computed once when the class initialises. Every instance built by the first constructor
     * stores this value as its length.
     */
    public static final int classId = ConfigBase.collectDefaults(SymbolEntry.class);

    public final int length;

    public BoundedLength(
            BaseOptions allocator,
            SubtypeRegistry handle,
            MixInRegistry domain,
            RootNameRegistry reader,
            OverrideOptions resources,
            CoercionOptions provider,
            FeatureOptions parent) {
        super(allocator, handle, domain, reader, resources, parent);
        length = classId;
    }

    public BoundedLength(BoundedLength len, long offset, int length) {
        super(len, offset);
        this.length = length;
    }

    @Override
    public final CopyableConfig withLength(long length) {
        // The long argument becomes the superclass offset, and this instance's length is carried
        // over. So withLength(10) on an object holding length 3 returns a new object still holding
        // length 3.
        return new BoundedLength(this, length, this.length);
    }
}
