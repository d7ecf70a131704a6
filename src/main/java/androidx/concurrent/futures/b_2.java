// Helper that the code calls under this library package but that the served concurrent-futures does not have
// (it sits here because the code names it here): d publishes an error message through the dispatcher, so that
// the screen that listens to it shows the message.
package androidx.concurrent.futures;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

public final class b_2 {
    private b_2() {}

    public static void d(String message, RealtimeDispatcher dispatcher) {
        dispatcher.publishEvent(new ErrorMessage(message));
    }
}
