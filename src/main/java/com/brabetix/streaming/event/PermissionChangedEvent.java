package com.brabetix.streaming.event;

/**
 * Posted on the event bus when the pages' trading permissions may have changed, so that they
 * re-check what they may show.
 */
public class PermissionChangedEvent {
}
