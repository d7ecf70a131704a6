/*
 * Carries a message type byte and an error text, exposing the type through getType.
 */
package com.brabetix.r2d2.message;

public final class StatusMessage2 implements TypedMessage {
   public byte messageType;
   public String errorText;

   @Override
   public final byte getType() {
      return this.messageType;
   }
}
