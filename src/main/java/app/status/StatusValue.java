package app.status;

/**
 * What a screen publishes for one of its topics: type keys the entry within the topic.
 */
public abstract class StatusValue {
    public byte type;
}
