package com.brabetix.r2d2;

/**
 * Marks an action handed to the legacy engine's command queue (DeviceApi.send); only its type
 * tells it apart from other commands.
 */
public interface Command {
}
