/*
 * Declares a final message type that adds nothing to AbstractMessage.
 */
package com.brabetix.r2d2.message;

public final class ReplyMessage extends AbstractMessage {
}
