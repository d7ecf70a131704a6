/*
 * Outbound Netty encoder: every message must be a String, written in the platform default charset
 * and followed by the shared CR LF bytes.
 */
package app.push;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public final class CrlfStringEncoder extends MessageToByteEncoder
{
    public static final byte[] crlf = "\r\n".getBytes();

    @Override
    public final void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out)
    {
        String input = (String) msg;
        out.writeBytes(input.getBytes());
        out.writeBytes(crlf);
    }
}
