package com.brabetix.streaming.event;

/**
 * Posted on the event bus when the theme has been switched on and the view tree restyled, so that
 * screens holding their own colours apply the new ones.
 */
public class ThemeChangeEvent {
}
