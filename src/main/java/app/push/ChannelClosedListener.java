package app.push;

import app.pushevent.ConnectionClosedEvent;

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
     * ConnectionClosedEvent to the push callback.
     */
    @Override
    public final void operationComplete(Future future)
    {
        ChannelFuture f = (ChannelFuture) future;
        initializer.pushCallback.e(new ConnectionClosedEvent());
    }
}
