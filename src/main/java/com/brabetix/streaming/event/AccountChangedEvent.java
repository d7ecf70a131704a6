package com.brabetix.streaming.event;

/**
 * Posted on the event bus when the user picks another trading account; pages that show account
 * data reload on it.
 */
public class AccountChangedEvent implements app.i18n.AppEvent {
}
