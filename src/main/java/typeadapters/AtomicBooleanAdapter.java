/*
 * Simple adapter fixed to AtomicBoolean through the one-argument constructor.
 */
package typeadapters;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanAdapter extends SimpleTypeAdapter
{

    public AtomicBooleanAdapter()
    {
	super(AtomicBoolean.class);
    }

}
