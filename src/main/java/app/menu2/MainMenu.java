/*
 * Builds the app's navigation model from a pipe-separated menu string: a tab-order part places the
 * five standard bottom tabs and up to three plugin tab slots, a page-config part lists plugin
 * pages, and both are merged into menuConfig together with fixed shortcut sections. After
 * construction, loadTabIcons and cacheMenuImages fill drawables and a bitmap cache from a theme
 * folder. needsThemeDownload compares the theme zip versions held in menuConfig.title with stored
 * versions, and the getters read the plugin entries in menuConfig.menuList. Parsing also resets
 * and counts unseen badged entries in the shared TwoFaRequests counters.
 */
package app.menu2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import app.account4.DerivativesAccountInfo;
import app.account4.HostConfig;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import app.config.CustomizeConfig;
import app.config.CustomizePageData;
import app.config.ExceptionFactory;
import app.model2.NavItem;
import app.model2.NewsItem;
import app.order.types.StreamingRequestType;
import app.session2.Session;

import appcontext.AppContextHolder;
import text.MessageFormatter;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.r2d2.message.Pdf417Writer;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.ThemeFiles;

import app.menu.MenuItemKey;
import features.FeatureNames;
import navigation.MenuItemType;

import pages.AppLinkPage;
import pages.AppLinkServerPage;
import pages.AppLinkUrlPage;
import pages.MarginRatePage;
import pages.NativePage;
import pages.NewsPage;
import pages.NonIntermissionPage;
import pages.OddLotPage;
import pages.OpenApiKeyPage;
import pages.OptionsInfoPage;
import pages.ShortSellPolicyPage;
import pages.SurveillancePage;
import pages.TitlePage;
import pages.TitleSubtitlePage;
import pages.WebPage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MainMenu implements Serializable {
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// VARIABLES CLASS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	// theme zip keys and versions
	public String zipKey;
	/**
	 * Set from the first $-separated part of menuConfig.title by needsThemeDownload. It stays
	 * empty until then, which matches the empty default used when reading the stored version.
	 */
	public String zipVersion = "";
	public String thirdPartyZipKey;
	/**
	 * Set from the second $-separated part of menuConfig.title by needsThemeDownload. It stays
	 * empty when the title has no second part.
	 */
	public String thirdPartyZipVersion = "";
	/** The broker whose theme folder this menu was loaded from. */
	public String brokerId;
	
	// storage
	public CustomizeConfig menuConfig;
	/** The page the More tab's web page (page 2) shows next. */
	public String webUrl;
	/**
	 * Transient, so Java serialization leaves it null when the object is read back, because
	 * constructors don't run then. initCache must be called again before cacheMenuImages uses it.
	 */
	public transient BitmapLruCache bitmapCache;

	/**
	 * Sizes entries in kilobytes, so the limit that initCache passes, also in kilobytes, caps the
	 * total bitmap memory rather than the number of entries.
	 */
	public static final class BitmapLruCache extends LruCache<String, Bitmap> {

		public BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		public final int sizeOf(String key, Bitmap bitmap) {
			// Integer division: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts as 39.
			// Bitmaps under 1024 bytes count as 0 and don't use up the budget.
			return bitmap.getByteCount() / 1024;
		}

	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public MainMenu() {

		// Both constructors create the cache first, so cacheMenuImages can put into it.
		this.initCache();

		// This form skips all parsing and uses the fallback tab bar config, so shortcutList and
		// the plugin lists hold whatever that config sets.
		this.menuConfig = Pdf417Writer.createTabBarConfig();
	}

	/**
	 * Parses two independent halves: size[2] goes into this.menuConfig (slot positions and popup
	 * entries) and size[3] into a separate pageConfig. It then builds the shortcut sections and
	 * merges pageConfig's slots and lists into menuConfig before filling the five tab arrays.
	 * Null, empty or non-T input gets Pdf417Writer.createTabBarConfig instead.
	 */
	public MainMenu(String menuSizeString) {

		this.initCache();

		//// prepare plugin menu ////
		if (menuSizeString == null) {
			this.menuConfig = Pdf417Writer.createTabBarConfig();
		} else if (menuSizeString.isEmpty()) {
			this.menuConfig = Pdf417Writer.createTabBarConfig();
		} else {
			// Fields are pipe-separated: [0] must be "T", [1] numeric page type, [2] tab order,
			// [3] page config, [5] title; [4] is never read. The -1 limit keeps trailing empty
			// fields, so "T|1|s|c||" yields six fields and size[5] is empty.
			String[] size = menuSizeString.split("\\|", -1);
			// Only a first field of exactly "T" is parsed; anything else reaches the fallback at
			// the end. Reading size[5] means a T string needs at least six fields, or an
			// ArrayIndexOutOfBoundsException leaves the constructor.
			if ("T".equals(size[0])) {

				String pageTypeString = size[1];
				String tabOrderString = size[2];
				String pageCppString = size[3];
				String menuTitle = size[5];

				//// parse tabOrder which order string ////
				if (tabOrderString == null) {
					this.menuConfig = Pdf417Writer.createTabBarConfig();
				} else if (tabOrderString.isEmpty()) {
					this.menuConfig = Pdf417Writer.createTabBarConfig();
				} else {
					// The try below writes all of its fields only at its end, so a parse failure
					// at any point leaves this new config with the values CustomizeConfig starts
					// with.
					this.menuConfig = new CustomizeConfig();

					try {
						//// text parser ////
						String[] dataString = tabOrderString.split("~");

						//// variable tab ////
						int mainTabPosition = -1;
						int morePosition = -1;
						int menuNameId = -1;
						int iconResourceId = -1;
						int urlId = -1;

						int groupId = -1; // for plugin
						int popupActivityId = -1; // for plugin
						int orientationMode = -1; // for plugin

						String popupActivityTabName; // for plugin
						String popupActivityIcon; // for plugin
						String popupActivityUrl; // for plugin

						int appPackage = Integer.parseInt(dataString[0]); // app link

						mainTabPosition = Integer.parseInt(dataString[1]);
						morePosition = Integer.parseInt(dataString[2]);
						menuNameId = Integer.parseInt(dataString[3]);
						urlId = Integer.parseInt(dataString[5]);
						iconResourceId = Integer.parseInt(dataString[6]);

						// Plugin slots need all of [7], [8] and [9]. A string with eight or nine
						// fields throws here, and the catch leaves the config at its defaults.
						if (dataString.length > 7) { // for plugin
							groupId = Integer.parseInt(dataString[7]); // for plugin
							popupActivityId = Integer.parseInt(dataString[8]); // for plugin
							orientationMode = Integer.parseInt(dataString[9]); // for plugin
							
							if (dataString.length > 10) {
								popupActivityTabName = dataString[10];
							} else {
								popupActivityTabName = "";
							}
							
							if (dataString.length > 11) {
								popupActivityIcon = dataString[11];
							} else {
								popupActivityIcon = "";
							}
							
							if (dataString.length > 12) {
								popupActivityUrl = dataString[12];
							} else {
								popupActivityUrl = "";
							}
						} else {
							
							popupActivityTabName = "";
							popupActivityIcon = "";
							popupActivityUrl = "";
						}

						//// find new position ////
						int counter = 0;

						if (mainTabPosition > 0) {
							counter++;
						}

						if (morePosition > 0) {
							counter++;
						}

						if (menuNameId > 0) {
							counter++;
						}

						if (urlId > 0) {
							counter++;
						}

						if (iconResourceId > 0) {
							counter++;
						}

						if (groupId > 0) { // for plugin
							counter++; // for plugin
						}

						if (popupActivityId > 0) { // for plugin
							counter++; // for plugin
						}

						if (orientationMode > 0) { // for plugin
							counter++; // for plugin
						}

						//// swap out null position ////
						//// counter + 1 = next sequence position ////
						while (counter < 5) {
							if (iconResourceId == -1) {
								iconResourceId = ++counter;
							} else if (mainTabPosition == -1) {
								mainTabPosition = ++counter;
							} else if (morePosition == -1) {
								morePosition = ++counter;
							} else if (menuNameId == -1) {
								menuNameId = ++counter;
							} else if (urlId == -1) {
								urlId = ++counter;
							} else {
								break;
							}
						}

						// When the logout slot lands on the same position as the more slot, logout
						// is dropped. The more tab then keeps that position, and logout is offered
						// as a shortcut section at the end.
						if (urlId == iconResourceId) {
							urlId = -1;
						}

						// for plugin
						ArrayList<CustomizePageData> menuList = new ArrayList<CustomizePageData>();
						ArrayList<String> tabList = new ArrayList<String>();

						// Each popup field is a $-separated title, icon path and URL. It needs
						// more than three parts, though only the first three are read. It becomes
						// a menuList entry built with the matching plugin slot value: groupId,
						// popupActivityId or orientationMode, in that order.
						if (popupActivityTabName != null && !popupActivityTabName.isEmpty()) {
							// 0 title, 1 icon, 2 url
							String[] popupTab = popupActivityTabName.split("\\$");
							if (popupTab.length > 3) {
								String title = popupTab[0];
								String iconPath = popupTab[1];
								String url = popupTab[2].trim();

								tabList.add(iconPath);
								CustomizePageData data = new CustomizePageData(groupId, title, iconPath, url);
								data.dontChangeColor = true;
								menuList.add(data);
							}
						}

						if (popupActivityIcon != null && !popupActivityIcon.isEmpty()) {
							// 0 title, 1 icon, 2 url
							String[] popupIcon = popupActivityIcon.split("\\$");
							if (popupIcon.length > 3) {
								String title = popupIcon[0];
								String iconPath = popupIcon[1];
								String url = popupIcon[2].trim();

								tabList.add(iconPath);

								CustomizePageData data = new CustomizePageData(popupActivityId, title, iconPath, url);
								data.dontChangeColor = true;
								menuList.add(data);
							}
						}

						if (popupActivityUrl != null && !popupActivityUrl.isEmpty()) {
							// 0 title, 1 icon, 2 url
							String[] popupUrl = popupActivityUrl.split("\\$");
							if (popupUrl.length > 3) {
								String title = popupUrl[0];
								String iconPath = popupUrl[1];
								String url = popupUrl[2].trim();

								tabList.add(iconPath);
								CustomizePageData data = new CustomizePageData(orientationMode, title, iconPath, url);
								data.dontChangeColor = true;
								menuList.add(data);
							}
						}

						// These writes run only if every parse above succeeded.
						this.menuConfig.appLinkId = appPackage;
						this.menuConfig.mainTabPosition = mainTabPosition;
						this.menuConfig.morePosition = morePosition;
						this.menuConfig.menuNameId = menuNameId;
						this.menuConfig.iconResourceId = iconResourceId;
						this.menuConfig.urlId = urlId;

						this.menuConfig.groupId = groupId; // for plugin
						this.menuConfig.popupActivityId = popupActivityId;
						this.menuConfig.orientationMode = orientationMode;
						this.menuConfig.menuList = menuList;
						this.menuConfig.tabList = tabList;

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// page config
				int tabOrderGroupId = this.menuConfig.groupId;
				int tabOrderPopupActivityId = this.menuConfig.popupActivityId;
				int tabOrderOrientationMode = this.menuConfig.orientationMode;
				boolean noTabOrderPluginSlot = tabOrderGroupId < 0 && tabOrderPopupActivityId < 0
						&& tabOrderOrientationMode < 0;

				CustomizeConfig pageConfig;
				// The page config is parsed into its own config so that its slots and lists can be
				// merged into menuConfig after the shortcut sections are built.
				if (pageCppString != null && !pageCppString.isEmpty()) {
					pageConfig = new CustomizeConfig();

					ArrayList<CustomizePageData> pageList = new ArrayList<CustomizePageData>();
					ArrayList<CustomizePageData> menuList = new ArrayList<CustomizePageData>();
					ArrayList<String> tabList = new ArrayList<String>();
					
					// The shared unseen-badge counter restarts for each parse. It is copied to
					// lastParsedUnseen after the try, even when parsing threw.
					TwoFaRequests.unseenMenuItems = 0;

					try {
						//// read tab icon from config ////
						String[] listPage = pageCppString.split("~", -1);

						int pageCount = Integer.parseInt(listPage[0]);
						
						for (int i = 1; i <= pageCount; i++) {
							int position = Integer.parseInt(listPage[i]);
							String stringList = listPage[i + pageCount];
							if (stringList != null && !stringList.isEmpty()) {

								// Entry fields are $-separated: [0] group_name, [1] icon, [2] url,
								// [3] title, [4] page type with an optional -x suffix, [6] badge
								// stamp, [7] subtitle, [8] body and [9] server name; [5] is not
								// read. Missing [1] or [2] throws out of the whole loop, so later
								// entries and the pageConfig assignments below are skipped.
								String[] tabSplit = stringList.split("\\$", -1);
								String badgeTimeStamp = "";
								String pageSubTitle = "";
								String pageBody = "";
								String serverName = "";
								if (tabSplit.length > 6) {
									badgeTimeStamp = tabSplit[6];
								}
								if (tabSplit.length > 7) {
									pageSubTitle = tabSplit[7];
								}
								if (tabSplit.length > 8) {
									pageBody = tabSplit[8];
								}
								if (tabSplit.length > 9) {
									serverName = tabSplit[9].trim();
								}

								boolean hideCloseButton = false;
								int pageType = 0;

								// "3-x" becomes page type 3 with the close button hidden. A type
								// that is not numeric falls back to 0 and the entry is kept.
								// hideCloseButton is used only for entries that become pages.
								if(tabSplit.length > 4) {
									try {
										if (tabSplit[4].contains("-x")) {
											tabSplit[4] = tabSplit[4].replace("-x", "");
											hideCloseButton = true;
										}
										pageType = Integer.parseInt(tabSplit[4]);
									} catch (Exception e) {
										pageType = 0;
									}
								}

								String pageTitle;
								if (tabSplit.length > 3) {
									pageTitle = tabSplit[3];
								} else {
									pageTitle = "";
								}

								// page types 2, 3 and 4 open in a popup activity
								boolean popupActivity = pageType == 2
										|| pageType == 3
										|| pageType == 4;

								// Sets the orientation mode for popup pages: type 3 gets 7, type 2
								// gets 4, and every other type gets 1. The value is copied into
								// the WebPage payload unchanged.
								int activityOrientationMode = 1;
								if (pageType == 3) {
									activityOrientationMode = 7;
								} else if (pageType == 2) {
									activityOrientationMode = 4;
								}

								// plugin
								String group = null;
								String menuName = null;
								{
									// "Trading_Alerts" gives group Trading and name Alerts.
									// "Alerts" alone uses Alerts for both. Parts after the second
									// are ignored. "_" splits to an empty array and gives empty
									// strings.
									String[] pageNameDataList = tabSplit[0].split("_");

									if (pageNameDataList == null || pageNameDataList.length == 0) {
										group = "";
										menuName = "";
									} else if (pageNameDataList.length == 1) {
										group = pageNameDataList[0];
										menuName = group;
									} else if (pageNameDataList.length >= 2) {
										menuName = group = pageNameDataList[0];
										menuName = pageNameDataList[1];
									}
								}

								String iconResource = tabSplit[1];
								String url = tabSplit[2].trim();

								// Every entry's icon goes to tabList, whether it becomes a button
								// or a page.
								tabList.add(iconResource);

								// An entry becomes a bottom-tab button only when its position is
								// under 5 and no plugin tab slot came from the tab order string.
								// Each button taken fills the next free plugin slot, so at most three
								// entries per parse become buttons; every later entry goes to the page list.
								if (position < 5 && noTabOrderPluginSlot && (tabOrderGroupId < 0
										|| tabOrderPopupActivityId < 0 || tabOrderOrientationMode < 0)) {
									CustomizePageData buttonConfig = null;
									if (tabOrderGroupId < 0) {

										buttonConfig = new CustomizePageData(pageType, position, -1, menuName, iconResource, url, pageTitle,
												pageSubTitle, pageBody);
										buttonConfig.dontChangeColor = true;
										tabOrderGroupId = position;
									} else if (tabOrderPopupActivityId < 0) {
										buttonConfig = new CustomizePageData(pageType, position, -1, menuName, iconResource, url, pageTitle,
												pageSubTitle, pageBody);

										buttonConfig.dontChangeColor = true;
										tabOrderPopupActivityId = position;
									} else if (tabOrderOrientationMode < 0) {
										buttonConfig = new CustomizePageData(pageType, position, -1, menuName, iconResource, url, pageTitle,
												pageSubTitle, pageBody);
										buttonConfig.dontChangeColor = true;
										tabOrderOrientationMode = position;
									}

									// The slot above is taken before this check. A plugin page
									// type (5, 6, 7 or 9) with plugins disabled therefore uses up
									// a slot position but adds no menuList entry.
									if (pageType == 5
											|| pageType == 6
											|| pageType == 7
											|| pageType == 9) {

										// check plugin
										if (AppConfig.isPluginEnabled()) {
											menuList.add(buttonConfig);
										}
									} else {
										menuList.add(buttonConfig);
									}

								} else {
									// Entries that don't become buttons are pages. Their position
									// goes into the second position argument, and the button
									// position is -1.
									CustomizePageData pageData = new CustomizePageData(pageType, -1, position, menuName, iconResource, url, pageTitle, pageSubTitle, pageBody);
									pageData.hideCloseButton = hideCloseButton;
									pageData.group = group;
									pageData.popupActivity = popupActivity;
									pageData.orientationMode = activityOrientationMode;
									pageData.badgeTimeStamp = badgeTimeStamp;
									pageData.serverName = serverName;
									
									//check badge
									if (!badgeTimeStamp.isEmpty()) {
										Context context = AppContextHolder.getInstance().context;
										CustomizePageData pageDat = pageData;
										Session session = Session.getInstance();
										String newsId = pageDat.badgeTimeStamp;
										UserLoginInfo user = session.connection;
										String loginName = user.username;
										String brokerId = user.brokerId;
										boolean isVisible = false;
										
										if(newsId == null || newsId.isEmpty()){
											isVisible = false;
										} else {
											String itemKey = pageDat.group + "," + pageDat.menuName;
											itemKey = StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(loginName), brokerId, itemKey);
											isVisible = !newsId.equals(context.getSharedPreferences("PREF_MENU_SETTING", Context.MODE_PRIVATE).getString(itemKey, ""));
										}
										
										if(isVisible) {
											// The result of the pre-increment is checked, so
											// wrapping past Integer.MAX_VALUE resets the counter
											// to 0 instead of leaving it negative.
											if(++TwoFaRequests.unseenMenuItems < 0){
												TwoFaRequests.unseenMenuItems = 0;
											}
										}
									}
									
									pageList.add(pageData);
								}

							}
						}
					
						// The local slot copies, including any positions that buttons took, become
						// pageConfig's slots. They replace menuConfig's slots at the merge below.
						pageConfig.groupId = tabOrderGroupId;
						pageConfig.popupActivityId =  tabOrderPopupActivityId;
						pageConfig.orientationMode = tabOrderOrientationMode;
						pageConfig.tabList = tabList;
						pageConfig.menuList = menuList;
						pageConfig.pageList = pageList;

					} catch (Exception e) {
						e.printStackTrace();

					}
					TwoFaRequests.lastParsedUnseen = TwoFaRequests.unseenMenuItems;

				} else {
					pageConfig = Pdf417Writer.createTabBarConfig();
				}

				ArrayList<CustomizePageData> pageList = pageConfig.pageList;
				ArrayList<NavItem> pluginSections = new ArrayList<>();
				
				// Sections are built from runs: a new section starts whenever a page's group
				// differs from the previous page's. Pages of one group therefore share a section
				// only if the natural ordering of CustomizePageData places them together.
				Collections.sort(pageList);
				NavItem currentSection = null;
				for (CustomizePageData page : pageList) {
					if (currentSection == null || !page.group.equals(currentSection.label)) {
						currentSection = new NavItem(0);
						currentSection.sectionIndex = -1;
						currentSection.visible = false;
						currentSection.sectionType = MenuItemType.SECTION;
						currentSection.label = page.group;
						currentSection.children = new ArrayList<>();
						currentSection.visible = true;
						pluginSections.add(currentSection);
					}
					
					// create toggle item
					List<NewsItem> toggleList = currentSection.children;
					NewsItem menuNews = new NewsItem(page.iconResource, page.group, page.menuName);
					// Plugin entries carry the plugin-customized tag, so their selection is tracked as such.
					MenuItemKey menuKey = new MenuItemKey(FeatureNames.pluginCustomized.get(0), page.menuName);
					menuNews.category = menuKey;
					menuNews.source = page.badgeTimeStamp;
					
					// create payload
					int pageType = page.pageType;
					// Payload by page type: 5 is app link plus URL, 6 is app link, 9 is app link
					// plus server, 7 is title plus subtitle, 8 is title. Any other type opens a
					// WebPage when it is a popup type (2, 3 or 4) and a NativePage otherwise.
					if (pageType == 5) {
						AppLinkUrlPage payload = new AppLinkUrlPage();
						payload.appLink = page.appLink;
						payload.url = page.url;
						menuNews.payload = payload;
					} else if (pageType == 6) {
						AppLinkPage payload = new AppLinkPage();
						payload.appLink = page.appLink;
						menuNews.payload = payload;
					} else if (pageType == 9) {
						AppLinkServerPage payload = new AppLinkServerPage();
						payload.appLink = page.appLink;
						payload.serverName = page.serverName;
						menuNews.payload = payload;
					} else if (pageType == 7) {
						TitleSubtitlePage payload = new TitleSubtitlePage();
						payload.title = page.pageTitle;
						payload.subtitle = page.pageSubtitle;
						menuNews.payload = payload;
					} else if (pageType == 8) {
						TitlePage payload = new TitlePage();
						payload.title = page.pageTitle;
						menuNews.payload = payload;
					} else {
						if (page.popupActivity) {
							WebPage payload = new WebPage();
							payload.url = page.url;
							payload.orientationMode = page.orientationMode;
							payload.hideCloseButton = page.hideCloseButton;
							menuNews.payload = payload;
						} else {
							NativePage payload = new NativePage();
							payload.url = page.url;
							menuNews.payload = payload;
						}
					}
					
					// validate plugin
					boolean validationItem = true;
					// Plugin page types are still built but are left out of their section when
					// plugins are off, so a section can end up with no children.
					if ((pageType == 5
							|| pageType == 6
							|| pageType == 7
							|| pageType == 9)
							&& !AppConfig.isPluginEnabled()) {
						validationItem = false;
					}
					
					// add to list
					if (menuNews != null && validationItem) {
						toggleList.add(menuNews);
					}
				}

				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				// START BUILD MENU
				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				ArrayList<NavItem> menuSections = new ArrayList<>();
				
				// The shortcut list is built in this order: recommend, each plugin group,
				// Information, account services, settings, Other Services, then a logout item when
				// no tab holds logout. The built-in sections are dropped when empty, but plugin
				// group sections are added even when empty.
				NavItem recommendMenu = Pdf417Writer.buildRecommendMenu();
				if (!recommendMenu.children.isEmpty()) {
					menuSections.add(recommendMenu);
				}
				
				// add plugin into template group
				for (NavItem section : pluginSections) {
					// The "Plug-in Services" group is matched ignoring case. Its items go into
					// Other Services instead of a section of their own.
					if (!"Plug-in Services".equalsIgnoreCase(section.label)) {
						menuSections.add(section);
					}
				}

				//// information ////
				ArrayList<NewsItem> infoItemList = new ArrayList<>();
				
				// With no cached app settings, every optional Information item is hidden and the
				// host URL and Big Lot path default to empty.
				AppSettings appSettings = Session.getInstance().dataCache;
				String appHostUrl =  appSettings != null ? appSettings.getAppHostUrl() : "";
				boolean showSurveillance = appSettings != null ? appSettings.getShowSurveillanceMenu() : false;
				boolean showBigLotRealized = appSettings != null ? appSettings.getShowBigLot() : false;
				String bigLotRealized = appSettings != null ? appSettings.getBigLotUrl() : "";
				boolean showOddLot = appSettings != null ? appSettings.getShowOddLot() : false;
				boolean showOptionsInformation = appSettings != null ? appSettings.getShowOptionsInformation() : false;
				boolean showMarginContractMenu = appSettings != null ? appSettings.getShowMarginContractMenu() : false;
				boolean showNonIntermissionMenu = appSettings != null ? appSettings.getShowNonIntermissionMenu() : false;
				boolean showShortSellPolicy = appSettings != null ? appSettings.getShowShortSellPolicy() : false;

				// create news
				NewsItem newsItem = new NewsItem(R.drawable.ic_pagemenu_news, "Information", "News");
				newsItem.payload = new NewsPage();
				newsItem.category = new MenuItemKey("NEWS", "News");
				infoItemList.add(newsItem);

				// create surveillance securities
				if (showSurveillance) {
					NewsItem surveillanceSecuritiesItem = new NewsItem(R.drawable.ic_pagemenu_surveillance_securities, "Information", "Surveillance\nSecurities");
					surveillanceSecuritiesItem.payload = new SurveillancePage();
					surveillanceSecuritiesItem.category = new MenuItemKey("SURVEILLANCE_SECURITIES", "Surveillance Securities");
					infoItemList.add(surveillanceSecuritiesItem);
				}

				// create big lot
				if (showBigLotRealized) {
					NewsItem bigLotRealizedItem = new NewsItem(R.drawable.ic_pagemenu_biglot, "Information", "Big Lot");
					WebPage payload = new WebPage();
					// The Big Lot URL is built from the host URL and the Big Lot path in settings,
					// and the page opens with orientation mode 0.
					payload.url = androidx.concurrent.futures.JoinText.concat(appHostUrl, bigLotRealized);
					payload.orientationMode = 0;
					bigLotRealizedItem.payload = payload;
					bigLotRealizedItem.category = new MenuItemKey("BIG_LOT", "Big Lot");
					infoItemList.add(bigLotRealizedItem);
				}

				// create odd lot
				if (showOddLot) {
					NewsItem oddLotTypeItem = new NewsItem(R.drawable.ic_pagemenu_oddlot, "Information", "Odd Lot");
					oddLotTypeItem.payload = new OddLotPage();
					oddLotTypeItem.category = new MenuItemKey("ODD_LOT", "Odd Lot");
					infoItemList.add(oddLotTypeItem);
				}

				// create options infomation
				if (showOptionsInformation) {
					NewsItem optionsInformationItem = new NewsItem(R.drawable.ic_pagemenu_options_info, "Information", "Options\nInfo");
					optionsInformationItem.payload = new OptionsInfoPage();
					optionsInformationItem.category = new MenuItemKey("OPTIONS_INFORMATION", "Options Info");
					infoItemList.add(optionsInformationItem);
				}

				// create margin contract
				if (showMarginContractMenu) {
					NewsItem marginContractItem = new NewsItem(R.drawable.ic_pagemenu_margin_rate, "Information", "Margin\nRate");
					marginContractItem.payload = new MarginRatePage();
					marginContractItem.category = new MenuItemKey("MARGIN_RATE", "Margin Rate");
					infoItemList.add(marginContractItem);
				}

				// create no intermission securities
				if (showNonIntermissionMenu) {
					NewsItem noIntermissionItem = new NewsItem(R.drawable.ic_pagemenu_non_intermission, "Information", "Non\nIntermission ");
					noIntermissionItem.payload = new NonIntermissionPage();
					noIntermissionItem.category = new MenuItemKey("NON_INTERMISSION_SECURITIES", "Non Intermission");
					infoItemList.add(noIntermissionItem);
				}

				// create short sell policy
				if (showShortSellPolicy) {
					NewsItem shortSellPolicyItem = new NewsItem(R.drawable.ic_pagemenu_short_sell_policy, "Information", "Short\nSell Policy");
					shortSellPolicyItem.payload = new ShortSellPolicyPage();
					shortSellPolicyItem.category = new MenuItemKey("SHORT_SELL_POLICY", "Short Sell Policy");
					infoItemList.add(shortSellPolicyItem);
				}

				// create term and condition
				NewsItem termAndConditionItem = new NewsItem(R.drawable.ic_page_menu_term_and_conditions, "Information", "Terms and Conditions");
				WebPage termAndConditionPage = new WebPage();
				Session session = Session.getInstance();
				UserLoginInfo user = session.connection;
				String brokerId = user != null ? user.brokerId : "";
				HostConfig streamHandler = session.streamHandler;
				String sessionId = streamHandler != null ? streamHandler.sessionId : null;
				// The URL starts with the streamHandler's sessionId value, followed by the
				// disclaimer path and query. String.format writes a null sessionId as the text
				// "null", and brokerId is empty when no user is connected.
				String payloadUrl = String.format(Locale.US, "%s%s%s%s%s%s%s",
						sessionId,
						"disclaimer/accept?brokerId=",
						brokerId,
						"&type=",
						StreamingRequestType.STREAMING.getValue(),
						"&viewOnly=",
						"true"
				);
				termAndConditionPage.url = payloadUrl;
				termAndConditionPage.title = "Terms and Conditions";
				termAndConditionItem.payload = termAndConditionPage;
				termAndConditionItem.category = new MenuItemKey("TERMS_AND_CONDITIONS", "Terms and Conditions");
				infoItemList.add(termAndConditionItem);

				// create information section
				NavItem infoItem = new NavItem("Information", R.layout.dialog_pagemenu_information_info, infoItemList);
				if (!infoItem.children.isEmpty()) {
					menuSections.add(infoItem);
				}

				//// account & maintenance ////
				// create account & maintenance section
				NavItem accountMaintenance = Pdf417Writer.buildAccountServicesMenu();
				if (!accountMaintenance.children.isEmpty()) {
					menuSections.add(accountMaintenance);
				}

				//// setting ////
				// create preference & others section
				NavItem setting = Pdf417Writer.buildSettingsMenu();
				if (!setting.children.isEmpty()) {
					menuSections.add(setting);
				}

				//// plugin header ////
				NavItem plugin = null;
				// Only the first matching Plug-in Services group is used. Its children join Other
				// Services after the Open API item.
				for (NavItem navGroup : pluginSections) {
					if ("Plug-in Services".equalsIgnoreCase(navGroup.label)) {
						plugin = navGroup;
						break;
					}
				}

				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				// START BUILD OTHER SERVICES
				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				ArrayList<NewsItem> otherServiceList = new ArrayList<>();
				AppSettings appSettings2 = Session.getInstance().dataCache;
				if (appSettings2 != null && appSettings2.getShowOpenApiKeyManagement()) {
					NewsItem openApiKeyItem = new NewsItem(R.drawable.ic_pagemenu_openapi_management, "Other Services", "Open API\nManagement");
					openApiKeyItem.payload = new OpenApiKeyPage();
					openApiKeyItem.category = new MenuItemKey("OPEN_API_KEY_MANAGEMENT", "Open API Management");
					otherServiceList.add(openApiKeyItem);
				}

				if (plugin != null) {
					otherServiceList.addAll(plugin.children);
				}

				NavItem otherServices = new NavItem("Other Services", R.layout.dialog_pagemenu_other_services_info, otherServiceList);
				if (!otherServices.children.isEmpty()) {
					menuSections.add(otherServices);
				}

				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				// MERGE PAGE CONFIG AND BUILD THE 5 BOTTOM TABS
				////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				this.menuConfig.title = menuTitle;
				// size[1] must be an integer. Parsing sits outside any try, so a
				// NumberFormatException here leaves the constructor.
				this.menuConfig.pageType = Integer.parseInt(pageTypeString);
				
				// pageConfig's slots replace menuConfig's, and its lists are appended after the
				// tab-order entries. menuList indexes 0 to 2 can therefore come from either
				// source.
				this.menuConfig.groupId = pageConfig.groupId;
				this.menuConfig.popupActivityId = pageConfig.popupActivityId;
				this.menuConfig.orientationMode = pageConfig.orientationMode;
				this.menuConfig.tabList.addAll(pageConfig.tabList);
				this.menuConfig.menuList.addAll(pageConfig.menuList);
				this.menuConfig.pageList.addAll(pageConfig.pageList);

				int tPosition = this.menuConfig.mainTabPosition;
				int tMorePosition = this.menuConfig.morePosition;
				int tMenuNamePosition = this.menuConfig.menuNameId;
				int tIconPosition = this.menuConfig.iconResourceId;
				int tUrlPosition = this.menuConfig.urlId;
				int tGroupIdPosition = this.menuConfig.groupId;
				int tPopupActivityIdPosition = this.menuConfig.popupActivityId;
				int tOrientationModePosition = this.menuConfig.orientationMode;
				
				// tabIndexes maps each of the five positions to a drawable resource id. A position
				// outside 0 to 4 is skipped and its cell stays 0. When two slots share a position
				// the later assignment wins, so plugin slots override standard ones.
				this.menuConfig.tabIndexes = new int[5];
				
				if (tPosition > -1 && tPosition < 5)
					this.menuConfig.tabIndexes[tPosition] = R.drawable.tab_bottom_realtime_img_state;
				if (tMorePosition > -1 && tMorePosition < 5)
					this.menuConfig.tabIndexes[tMorePosition] = R.drawable.tab_bottom_buysell_img_state;
				if (tMenuNamePosition > -1 && tMenuNamePosition < 5)
					this.menuConfig.tabIndexes[tMenuNamePosition] = R.drawable.tab_bottom_portfolio_img_state;
				if (tIconPosition > -1 && tIconPosition < 5)
					this.menuConfig.tabIndexes[tIconPosition] = R.drawable.tab_bottom_more_img_state;
				if (tUrlPosition > -1 && tUrlPosition < 5)
					this.menuConfig.tabIndexes[tUrlPosition] = R.drawable.tab_bottom_logout_img_state;
				
				// tabIcons holds the same drawables loaded from resources. loadTabIcons later
				// rebuilds this array with theme icons for the plugin slots.
				this.menuConfig.tabIcons = new Drawable[5];
				if (Pdf417Writer.isInRange(tPosition)) {
					this.menuConfig.tabIcons[tPosition] = AppContextHolder.getInstance().context.getResources()
							.getDrawable(R.drawable.tab_bottom_realtime_img_state);
				}
				if (Pdf417Writer.isInRange(tMorePosition)) {
					this.menuConfig.tabIcons[tMorePosition] = AppContextHolder.getInstance().context.getResources()
							.getDrawable(R.drawable.tab_bottom_buysell_img_state);
				}
				if (Pdf417Writer.isInRange(tMenuNamePosition)) {
					this.menuConfig.tabIcons[tMenuNamePosition] = AppContextHolder.getInstance().context.getResources()
							.getDrawable(R.drawable.tab_bottom_portfolio_img_state);
				}
				if (Pdf417Writer.isInRange(tIconPosition)) {
					this.menuConfig.tabIcons[tIconPosition] = AppContextHolder.getInstance().context.getResources()
							.getDrawable(R.drawable.tab_bottom_more_img_state);
				}
				if (Pdf417Writer.isInRange(tUrlPosition)) {
					this.menuConfig.tabIcons[tUrlPosition] = AppContextHolder.getInstance().context.getResources()
							.getDrawable(R.drawable.tab_bottom_logout_img_state);
				}

				// for plugin
				if (Pdf417Writer.isInRange(tGroupIdPosition)) // for plugin
					this.menuConfig.tabIndexes[tGroupIdPosition] = R.drawable.tab_bottom_logout_img_state;
				if (Pdf417Writer.isInRange(tPopupActivityIdPosition)) // for plugin
					this.menuConfig.tabIndexes[tPopupActivityIdPosition] = R.drawable.tab_bottom_logout_img_state;
				if (Pdf417Writer.isInRange(tOrientationModePosition)) // for plugin
					this.menuConfig.tabIndexes[tOrientationModePosition] = R.drawable.tab_bottom_logout_img_state;

				this.menuConfig.tabNames = new String[5];
				if (Pdf417Writer.isInRange(tPosition)) {
					this.menuConfig.tabNames[tPosition] = AppContextHolder.getString(R.string.menu_main_realtime);
				}
				if (Pdf417Writer.isInRange(tMorePosition)) {
					this.menuConfig.tabNames[tMorePosition] = AppContextHolder.getString(R.string.menu_main_buysell);
				}
				if (Pdf417Writer.isInRange(tMenuNamePosition)) {
					this.menuConfig.tabNames[tMenuNamePosition] = AppContextHolder.getString(R.string.menu_main_port);
				}
				if (Pdf417Writer.isInRange(tIconPosition)) {
					this.menuConfig.tabNames[tIconPosition] = AppContextHolder.getString(R.string.menu_more);
				}
				if (Pdf417Writer.isInRange(tUrlPosition)) {
					this.menuConfig.tabNames[tUrlPosition] = AppContextHolder.getString(R.string.menu_main_logout);
				}

				// for plugin
				ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;
				if (Pdf417Writer.isInRange(tGroupIdPosition) && !pluginMenu.isEmpty() && pluginMenu.get(0) != null) {
					this.menuConfig.tabNames[tGroupIdPosition] = pluginMenu.get(0).menuName;
				}
				if (Pdf417Writer.isInRange(tPopupActivityIdPosition) && pluginMenu.size() > 1 && pluginMenu.get(1) != null) {
					this.menuConfig.tabNames[tPopupActivityIdPosition] = pluginMenu.get(1).menuName;
				}
				if (Pdf417Writer.isInRange(tOrientationModePosition) && pluginMenu.size() > 2 && pluginMenu.get(2) != null) {
					this.menuConfig.tabNames[tOrientationModePosition] = pluginMenu.get(2).menuName;
				}

				// Without a logout tab, the logout action is offered as the last shortcut section
				// instead.
				if (tUrlPosition < 0) {
					NavItem logout = new NavItem();
					logout.sectionType = MenuItemType.LOGOUT;
					menuSections.add(logout);
				}

				// shortcut features ////
				this.menuConfig.shortcutList = menuSections;

			} else {
				this.menuConfig = Pdf417Writer.createTabBarConfig();
			}
		}
	}

	/**
	 * Example: with a 256 MB heap, maxMemory is 262144 KB and the cache holds up to 8192 KB of
	 * bitmaps. Calling this again replaces the cache and drops all cached images.
	 */
	public final void initCache() {
		// Get max available VM memory, exceeding this amount will throw an OutOfMemory
		// exception. Stored in kilobytes
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/32nd of the available memory for this memory cache.
		final int cacheSize = maxMemory / 32;

		this.bitmapCache = new BitmapLruCache(cacheSize);
	}

	/**
	 * Walks every item of every shortcut section and caches theme images for items whose id is -1
	 * and whose subtitle holds an image path, using that path as the key. It needs the
	 * shortcutList from the parsing constructor and a bitmapCache from initCache.
	 */
	public final void cacheMenuImages(final Context context, final String themeFolderName) {
		try {
			ArrayList<NavItem> unsortedSections = this.menuConfig.shortcutList;
			Iterator<NavItem> it = unsortedSections.iterator();
			Iterator<NewsItem> includeIt;
			int menuId;
			boolean excludeHidden;
			String imagePath;
			while (it.hasNext()) {
				NavItem j = it.next();
				includeIt = j.children.iterator();
				while (includeIt.hasNext()) {
					NewsItem i = includeIt.next();
					menuId = i.id;
					imagePath = i.subtitle;
					excludeHidden = menuId == -1 && imagePath != null && imagePath.length() > 0;
					if (excludeHidden) {
						try {
							Bitmap bitmap = ThemeFiles.loadThemeBitmap(context, imagePath, themeFolderName);
							// LruCache.put throws on a null value. An image that fails to load is
							// therefore caught here and logged without stopping the loop.
							this.bitmapCache.put(imagePath, bitmap);
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("cacheImage", e.getMessage(), e);
						}
						
					}
				}
			}
		} catch (Exception e) {
			// A failure outside a single item empties the whole cache, so no partial set is kept.
			Log.e("cacheImageMother", "error: "+ e.getMessage(), e);
			e.printStackTrace();
			this.bitmapCache.evictAll();
		}
	}
	
	/**
	 * Stores the theme logo in the ExceptionFactory singleton's client field. A missing or
	 * unreadable logo leaves the previous value in place.
	 */
	public static void loadThemeLogo(Context context, String themeFolderName) {
		try {
			Bitmap bitmap = ThemeFiles.loadThemeBitmap(context, "theme_logo.png", themeFolderName);
			if (bitmap != null) {
				ExceptionFactory.getInstance().client = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns true when either theme version in the title differs from the version stored for it.
	 * When the versions match, it returns true only if at least one is non-empty and the theme's
	 * imgs folder is missing or empty. It sets zipVersion and thirdPartyZipVersion as a side
	 * effect; nothing here stores the new versions.
	 */
	public final boolean needsThemeDownload(LoginActivity activity, String themeFolderName) {
		String title = this.menuConfig.title;
		String zipType;
		String thirdPartyZipType = "";

		if (title != null && !title.isEmpty()) {
			// format: zipType=version[$thirdPartyZipType=version]
			String[] zipTypeData = title.split("\\$");
			if (zipTypeData.length > 0) {
				if (zipTypeData[0].length() > 0) {
					String[] zipTypeDataSplit = zipTypeData[0].split("=");
					zipType = zipTypeDataSplit[0];
					this.zipVersion = zipTypeDataSplit[1];
				} else {
					zipType = "";
				}

				if (zipTypeData.length == 2) {
					String[] thirdPartyZipTypeDataSplit = zipTypeData[1].split("=");
					thirdPartyZipType = thirdPartyZipTypeDataSplit[0];
					this.thirdPartyZipVersion = thirdPartyZipTypeDataSplit[1];
				}
			} else {
				zipType = "";
				thirdPartyZipType = "";
			}
		} else {
			zipType = "";
			thirdPartyZipType = "";
		}

		// The third-party version is keyed by theme folder plus type, and the main version by type
		// alone, so one main zip version is shared across theme folders.
		String lastThirdPartyVersion = activity.getSharedPreferences("PREF_LOAD_3RDZIP", Context.MODE_PRIVATE).getString(
				themeFolderName + thirdPartyZipType, "");
		String newThirdPartyVersion = this.thirdPartyZipVersion;
		String lastZipVersion = activity.getSharedPreferences("PREF_LOAD_ZIP", Context.MODE_PRIVATE).getString(zipType,
				"");
		String newZipVersion = this.zipVersion;
		boolean downloadStatus = false;
		// With no title both sides stay empty, so the versions match, needDownload is false and
		// the method returns false.
		if (lastThirdPartyVersion.equals(newThirdPartyVersion) && lastZipVersion.equals(newZipVersion)) {
			// versions are unchanged: download only if a theme is set but its image folder is empty
			boolean needDownload = (newThirdPartyVersion != null && !newThirdPartyVersion.isEmpty())
					|| (newZipVersion != null && !newZipVersion.isEmpty()) ? true : false;
			String folderLocation = MessageFormatter.concat(activity.getFilesDir().getPath(),
					"/themes/", themeFolderName, "/imgs/");
			File folder = new File(folderLocation);
			boolean isFolderExists = folder.exists() && folder.isDirectory();
			boolean isFolderEmpty = true;
			if (isFolderExists) {
				String[] imageList = folder.list();
				isFolderEmpty = imageList == null || imageList.length <= 0;
			}
			if (needDownload && isFolderEmpty) {
				downloadStatus = true;
			}
		} else {
			downloadStatus = true;
		}
		return downloadStatus;
	}

	// Loads the bottom tab icons, the plugin tabs from the theme folder.
	public final void loadTabIcons(Context context, String themeFolderName) {
		Drawable[] iconDrawable = null;
		Drawable tmpDrawable = null;
		BitmapDrawable unselect = null;
		BitmapDrawable select = null;

		try {
			// Standard slots get the same built-in drawables as in the constructor. tabIcons
			// points at this array before plugin icons are added, so a later failure still leaves
			// those icons.
			iconDrawable = new Drawable[5]; // 5 icon
			//// menu icons ////
			if (this.menuConfig.mainTabPosition > -1 && this.menuConfig.mainTabPosition < 5)
				iconDrawable[this.menuConfig.mainTabPosition] = context.getResources().getDrawable(R.drawable.tab_bottom_realtime_img_state);
			if (this.menuConfig.morePosition > -1 && this.menuConfig.morePosition < 5)
				iconDrawable[this.menuConfig.morePosition] = context.getResources().getDrawable(R.drawable.tab_bottom_buysell_img_state);
			if (this.menuConfig.menuNameId > -1 && this.menuConfig.menuNameId < 5)
				iconDrawable[this.menuConfig.menuNameId] = context.getResources().getDrawable(R.drawable.tab_bottom_portfolio_img_state);
			if (this.menuConfig.iconResourceId > -1 && this.menuConfig.iconResourceId < 5)
				iconDrawable[this.menuConfig.iconResourceId] = context.getResources().getDrawable(R.drawable.tab_bottom_more_img_state);
			if (this.menuConfig.urlId > -1 && this.menuConfig.urlId < 5)
				iconDrawable[this.menuConfig.urlId] = context.getResources().getDrawable(R.drawable.tab_bottom_logout_img_state);

			this.menuConfig.tabIcons = iconDrawable;

			ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

			// for plugin
			if (this.menuConfig.groupId > -1 && this.menuConfig.groupId < 5) {
				try {
					select = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(0).iconResource, "_active"), themeFolderName);
					unselect = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(0).iconResource, "_inactive"), themeFolderName);

					tmpDrawable = ThemeFiles.createStateSelector(select, unselect);

					iconDrawable[this.menuConfig.groupId] = tmpDrawable;
				} catch (Exception e) {
					Log.e("CustomMenu0", String.valueOf(e.getMessage()));
				}

			}
			if (this.menuConfig.popupActivityId > -1 && this.menuConfig.popupActivityId < 5) {
				try {
					select = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(1).iconResource, "_active"), themeFolderName);
					unselect = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(1).iconResource, "_inactive"), themeFolderName);

					tmpDrawable = ThemeFiles.createStateSelector(select, unselect);
					iconDrawable[this.menuConfig.popupActivityId] = tmpDrawable;
				} catch (Exception e) {
					Log.e("CustomMenu1", String.valueOf(e.getMessage()));
				}
			}
			if (this.menuConfig.orientationMode > -1 && this.menuConfig.orientationMode < 5) {
				try {
					select = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(2).iconResource, "_active"), themeFolderName);
					unselect = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(pluginMenu.get(2).iconResource, "_inactive"), themeFolderName);
					tmpDrawable = ThemeFiles.createStateSelector(select, unselect);
					iconDrawable[this.menuConfig.orientationMode] = tmpDrawable;
				} catch (Exception e) {
					Log.e("CustomMenu2", String.valueOf(e.getMessage()));
				}
			}

			this.menuConfig.tabIcons = iconDrawable;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the app link of the first plugin entry, or a fixed package name when there is none.
	 * After parsing, that entry is the first tab-order popup entry if any exist, otherwise the
	 * first page-config button.
	 */
	public final String getAppPackage() {
		String appPackageName;

		ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

		if (pluginMenu == null || pluginMenu.size() == 0 || pluginMenu.get(0) == null) {
			appPackageName = "com.stockapp";
		} else {
			appPackageName = pluginMenu.get(0).appLink;
		}
		return appPackageName;
	}

	/**
	 * Uses the same lookup as getAppPackage but returns the entry's page type, or 0 when there is
	 * none.
	 */
	public final int getFirstMenuType() {
		int appPackageName;

		ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

		if (pluginMenu == null || pluginMenu.size() == 0 || pluginMenu.get(0) == null) {
			appPackageName = 0;
		} else {
			appPackageName = pluginMenu.get(0).pageType;
		}
		return appPackageName;
	}

	/**
	 * choose selects plugin entry 0, 1 or 2. Any other value, or an empty list, returns the
	 * default url, as does asking for 1 or 2 when the list is shorter.
	 */
	public final String getMenuUrl(int choose) {
		String url = "https://www.stockapp.example";

		ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

		if (pluginMenu == null || pluginMenu.size() == 0) {
			
		} else {
			if (choose == 0 && pluginMenu.get(0) != null) {
				url = pluginMenu.get(0).url;
			} else if (choose == 1 && pluginMenu.size() > 1 && pluginMenu.get(1) != null) {
				url = pluginMenu.get(1).url;
			} else if (choose == 2 && pluginMenu.size() > 2 && pluginMenu.get(2) != null) {
				url = pluginMenu.get(2).url;
			}
		}

		return url;
	}

	/**
	 * Returns the first plugin entry's page title, or an empty string when there is none.
	 */
	public final String getFirstMenuKey() {
		String menuKey = "";

		ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

		if (pluginMenu == null || pluginMenu.size() == 0 || pluginMenu.get(0) == null) {
			return menuKey;
		} else {
			menuKey = pluginMenu.get(0).pageTitle;
		}

		return menuKey;
	}
	
	/**
	 * Returns the first plugin entry's page subtitle, or an empty string when there is none.
	 */
	public final String getFirstMenuAlias() {
		String menuKey = "";

		ArrayList<CustomizePageData> pluginMenu = this.menuConfig.menuList;

		if (pluginMenu == null || pluginMenu.size() == 0 || pluginMenu.get(0) == null) {
			return menuKey;
		} else {
			menuKey = pluginMenu.get(0).pageSubtitle;
		}

		return menuKey;
	}

	/**
	 * Removes the options starter item from the first shortcut section when the settings show it.
	 * This happens when plugins are disabled, or when the session has indexes and none of them is
	 * SEOS. It expects shortcutList to hold at least one section.
	 */
	public final void removeOptionsStarter() {
		AppSettings appSettings = Session.getInstance().dataCache;
		boolean isShowOptionsStarter = appSettings != null ? Session.getInstance().dataCache
				.getShowOptionsStarter() : false;
		if (isShowOptionsStarter) {
			// Index 0 is the recommend section only when that section had children; otherwise it
			// is the first plugin group or Information.
			NavItem shortcutSection = (NavItem) this.menuConfig.shortcutList.get(0);
			List<NewsItem> toggle = shortcutSection.children;
			Session session = Session.getInstance();

			if (!AppConfig.isPluginEnabled()) {
				String optionsStarter = AppContextHolder.getInstance().context.getString(R.string.options_starter);
				for(NewsItem menuNews : toggle) {
					// Items are matched by symbol against the localized options_starter text.
					// Returning right after the remove keeps the for-each from stepping over the
					// changed list, which would throw ConcurrentModificationException. When
					// plugins are disabled and no item matches, the index check below still runs.
					if(menuNews.symbol.equals(optionsStarter)){
						toggle.remove(menuNews);
						return;
					}
				}
			}

			// only when there are indexes: remove the menu if none of them is SEOS
			boolean hasOptionsAvaiable = session.indexList != null && session.indexList.size() > 0;
			if (hasOptionsAvaiable) {
				// find is seos index
				boolean findSeosIndex = false;
				if (session.indexList != null && session.indexList.size() > 0) {
					for (DerivativesAccountInfo index : session.indexList) {
						if (index.isSeos()) {
							findSeosIndex = true;
							break;
						}
					}
				}
				// if every index is not seos then remove menu
				if (!findSeosIndex) {
					String optionsStarter = AppContextHolder.getInstance().context.getString(R.string.options_starter);
					for(NewsItem menuNews : toggle) {
						if(menuNews.symbol.equals(optionsStarter)){
							toggle.remove(menuNews);
							return;
						}
					}
				}
			}
		}
	}
}
