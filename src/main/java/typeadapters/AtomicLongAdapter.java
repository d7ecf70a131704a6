/*
 * Simple adapter fixed to AtomicLong through the one-argument constructor.
 */
package typeadapters;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends SimpleTypeAdapter
{

    public AtomicLongAdapter()
    {
	super(AtomicLong.class);
    }

}
