/*
 * Static shortcuts to the ResultHandler singleton and the Session instance, both captured once
 * when this class is first loaded.
 */
package app.event;

import app.message.ResultHandler;
import app.session2.Session;

public final class SharedState {
    public static final ResultHandler environment = ResultHandler.instance;

    public static final Session session = Session.getInstance();
}
