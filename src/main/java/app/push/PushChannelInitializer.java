/*
 * Builds each push socket's pipeline. A close-future listener reports disconnects, and a decoder
 * cuts inbound bytes into frames by a 2-byte length prefix. PushMessageHandler parses the frames
 * and posts them to the EventBus. A CRLF string encoder handles outbound writes.
 */
package app.push;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public final class PushChannelInitializer extends ChannelInitializer
{
    public final de.greenrobot.event.EventBus pushCallback;

    public PushChannelInitializer(de.greenrobot.event.EventBus pushCallback)
    {
        this.pushCallback = pushCallback;
    }

    @Override
    public final void initChannel(Channel channel)
    {
        SocketChannel socketChannel = (SocketChannel) channel;
        // Attached before the handlers, so any close of this channel posts a disconnect event
        // through the same EventBus.
        socketChannel.closeFuture().addListener(new ChannelClosedListener(this));

        // The length field is read big-endian at offset 0 and counts only the bytes after it, and
        // the prefix is not stripped. Bytes 00 05 followed by five bytes give a 7-byte frame.
        // Frames over 0x7FFF (32767) bytes raise TooLongFrameException.
        int MAX_FRAME_LENGTH = 0x7FFF;
        int LENGTH_FIELD_LENGTH = 2;
        int LENGTH_FIELD_OFFSET = 0;
        int LENGTH_ADJUSTMENT = 0;
        int INITIAL_BYTES_TO_STRIP = 0;
        LengthFieldBasedFrameDecoder decoder = new LengthFieldBasedFrameDecoder(
                MAX_FRAME_LENGTH,
                LENGTH_FIELD_OFFSET,
                LENGTH_FIELD_LENGTH,
                LENGTH_ADJUSTMENT,
                INITIAL_BYTES_TO_STRIP);
        socketChannel.pipeline().addLast(decoder);
        socketChannel.pipeline().addLast(new PushMessageHandler(pushCallback));
        socketChannel.pipeline().addLast(new CrlfStringEncoder());
    }
}
