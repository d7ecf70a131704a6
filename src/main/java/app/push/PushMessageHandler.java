/*
 * Last inbound handler: it copies each frame into a byte array, parses it with MessageUtils, and
 * posts the resulting TypedMessage on the EventBus. When parsing returns null, it logs a hex dump
 * instead. Exceptions are only logged; this handler neither closes the channel nor passes them on.
 */
package app.push;

import android.util.Log;

import app.binary.BinaryUtil;
import app.message.MessageUtils;

import com.brabetix.r2d2.message.TypedMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public final class PushMessageHandler extends SimpleChannelInboundHandler
{
    public final de.greenrobot.event.EventBus pushCallback;

    public PushMessageHandler(de.greenrobot.event.EventBus pushCallback)
    {
        this.pushCallback = pushCallback;
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg)
    {
        ByteBuf raw = (ByteBuf) msg;
        // The copy outlives the buffer, which SimpleChannelInboundHandler releases after
        // channelRead0 returns. The frame still starts with its 2-byte length prefix.
        byte[] bytes = new byte[raw.readableBytes()];
        raw.readBytes(bytes);

        TypedMessage pushEvent = MessageUtils.parseMessage(bytes);
        if (pushEvent != null)
        {
            // success
            pushCallback.post(pushEvent);
        }
        else
        {
            Log.w("c", "Cannot parse g5 push msg: ".concat(BinaryUtil.toHex(bytes)));
        }
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        // Only logged; the channel stays open unless something else closes it.
        Log.w("c", "Unexpected error", cause);
    }
}
