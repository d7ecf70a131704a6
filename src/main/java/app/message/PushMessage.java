package app.message;

/**
 * Marks a receiver of realtime subscriptions (PushScheduler).
 */
public interface PushMessage {
}
