package tasks;

/**
 * Work that DispatchRunnable runs under CrashGuard: perform() does it.
 */
public interface ScheduledTask {
    void perform();
}
