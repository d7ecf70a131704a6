package app.sense.action;

public enum ActionType
{
	/**
	 * Like the message.
	 */
	LIKE,
	
	/**
	 * Unlike the message.
	 */
	UNLIKE,
	
	/**
	 * Hide the message.
	 */
	HIDE_FROM_SCREEN,
	
	/**
	 * Sent to the server as "delete", the same as HIDE_FROM_SCREEN.
	 */
	NOT_A_FAN
}
