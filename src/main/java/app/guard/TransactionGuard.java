package app.guard;

/** Runs sections of work one at a time. */
public final class TransactionGuard {

    private TransactionGuard() {
    }

    /** A piece of work run under the guard; its result is handed back. */
    public interface Section {
        Object perform();
    }
}
