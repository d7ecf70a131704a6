/*
 * Gson model of single sign-on settings, with per-platform hosts, URL schemes, store URLs and an
 * initiator page. Only the web URL and the Android host, package name and URL scheme have getters.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sso configuration details.
 */
public class SsoConfig {

	@SerializedName("ssoservice")
	private String ssoService;

	@SerializedName("webSSOUrl")
	private String webSsoUrl;

	/**
	 * The fields without getters are written only by Gson reflection, and nothing in this class
	 * reads them.
	 */
	@SerializedName("androidSSOHost")
	private String androidSsoHost;

	@SerializedName("iphoneSSOHost")
	private String iphoneSsoHost;

	@SerializedName("ipadSSOHost")
	private String ipadSsoHost;

	@SerializedName("androidPackageName")
	private String androidPackageName;

	@SerializedName("androidUrlScheme")
	private String androidUrlScheme;

	@SerializedName("iphoneUrlScheme")
	private String iphoneUrlScheme;

	@SerializedName("ipadUrlScheme")
	private String ipadUrlScheme;

	@SerializedName("androidSSOInitiatorPage")
	private String androidSsoInitiatorPage;


	/**
	 * Whether to open the store when the app is not installed
	 */
	@SerializedName("openStoreOnNotInstalled")
	private boolean openStoreOnNotInstalled;

	@SerializedName("iphoneStoreUrl")
	private String iphoneStoreUrl;

	@SerializedName("ipadStoreUrl")
	private String ipadStoreUrl;

	/**
	 * Kept as one string rather than a list.
	 */
	@SerializedName("allowedBrokerIds")
	private String allowedBrokerIds;



	public String getAndroidPackageName() {
		return androidPackageName;
	}

	public String getAndroidSsoHost() {
		return androidSsoHost;
	}

	public String getAndroidUrlScheme() {
		return androidUrlScheme;
	}

	public String getWebSsoUrl() {
		return webSsoUrl;
	}

}
