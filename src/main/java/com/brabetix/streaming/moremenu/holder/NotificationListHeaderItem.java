/*
 * FrameLayout subclass with only a protected constructor, which passes a null context to the
 * superclass.
 */
package com.brabetix.streaming.moremenu.holder;

import android.widget.FrameLayout;

public class NotificationListHeaderItem extends FrameLayout {
  protected NotificationListHeaderItem(){
    super(null);
  }
}
