/*
 * TimerTask that, when its timer fires, calls flush on the ActionDispatcher it was created with.
 */
package app.sense.action;

import java.util.TimerTask;

public final class FlushTask extends TimerTask
{
	public final ActionDispatcher owner;
	
	/**
	 * Constructor.
	 */
	public FlushTask(final ActionDispatcher owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		this.owner.flush();
	}
}
