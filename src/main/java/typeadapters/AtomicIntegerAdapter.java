/*
 * Simple adapter fixed to AtomicInteger through the one-argument constructor.
 */
package typeadapters;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntegerAdapter extends SimpleTypeAdapter
{

    public AtomicIntegerAdapter()
    {
	super(AtomicInteger.class);
    }

}
