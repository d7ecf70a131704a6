/*
 * Serializable holder pairing an enabled flag with a page URL string.
 */
package com.brabetix.streaming.popupactivity.value;

import java.io.Serializable;

public class LandingPageState implements Serializable {
	public boolean enabled;
	
	public String pageUrl;

}
