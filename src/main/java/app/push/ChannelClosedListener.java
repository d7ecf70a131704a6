package app.push;

import app.event.PushDisconnectedEvent;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

public final class ChannelClosedListener implements ChannelFutureListener
{
    public final PushChannelInitializer initializer;

    public ChannelClosedListener(PushChannelInitializer initializer)
    {
        this.initializer = initializer;
    }

    /**
     * Runs once the channel's close future completes, whatever the cause, and reports a
     * PushDisconnectedEvent to the push callback.
     */
    @Override
    public final void operationComplete(ChannelFuture future)
    {
        ChannelFuture f = (ChannelFuture) future;
        initializer.pushCallback.post(new PushDisconnectedEvent());
    }
}
