package notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide atomic counter starting at zero; each incrementAndGet returns a distinct value.
 */
public final class NotificationIds {

  public static final AtomicInteger idCounter = new AtomicInteger(0);
}
