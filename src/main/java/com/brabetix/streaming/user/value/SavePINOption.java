/*
 * Pairs a saved PIN with a mode from Mode, which is none, prompt or save. The no-argument
 * constructor gives an empty PIN with mode NONE.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class SavePINOption implements Serializable {
  public String pin;
  public int option;

  /**
   * Delegates to copy, which builds a new instance through the two-argument constructor, so
   * Object.clone is never reached.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  public SavePINOption() {
    this.pin = "";
    this.option = Mode.NONE;
  }

  public SavePINOption(String pin, int option) {
    this.pin = pin;
    this.option = option;
  }

  public final SavePINOption copy() {
    return new SavePINOption(this.pin, this.option);
  }

  public static final class Mode {
    public static int PROMPT = 1;
    public static int SAVE = 2;
    public static int NONE = 0;
  }
}
