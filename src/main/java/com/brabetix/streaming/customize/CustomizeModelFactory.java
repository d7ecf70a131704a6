package com.brabetix.streaming.customize;

import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.data.CustomizeModel;
import com.brabetix.streaming.customize.data.CustomizePageData;
import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds CustomizeModel from the customize reply's tab order ("spec") and page config ("content")
 * fields, or the default layout when the broker has none.
 */
public class CustomizeModelFactory {

    /** Realtime, Buy/Sell, Portfolio, My Menu and Logout in tabs 0 to 4, with no custom tabs. */
    public static CustomizeModel createDefaultModel() {
        CustomizeModel model = new CustomizeModel();
        model.defaultPosition = 0;
        model.realtimePosition = 0;
        model.buySellPosition = 1;
        model.portfolioPosition = 2;
        model.mymenuPosition = 3;
        model.logoutPosition = 4;
        model.mainTabIcons = new int[]{R.drawable.tab_bottom_realtime_img_state, R.drawable.tab_bottom_buysell_img_state,
                R.drawable.tab_bottom_portfolio_img_state, R.drawable.tab_bottom_mymenu_img_state,
                R.drawable.tab_bottom_logout_img_state};
        model.mainTabLabels = new String[]{AppContextHolder.getString(R.string.menu_main_realtime),
                AppContextHolder.getString(R.string.menu_main_buysell), AppContextHolder.getString(R.string.menu_main_port),
                AppContextHolder.getString(R.string.menu_mymenu), AppContextHolder.getString(R.string.menu_main_logout)};
        return model;
    }

    /**
     * The spec is "default~realtime~buysell~portfolio~(unused)~logout~mymenu[~custom0~custom1~custom2]".
     * Tabs left at -1 take the next free positions until five tabs are placed, in the order My Menu,
     * Realtime, Buy/Sell, Portfolio, Logout. When Logout would share My Menu's slot it is not shown
     * as a tab (-1). A null or empty spec gives the default model; a malformed one throws.
     */
    public static CustomizeModel parseModel(String spec) {
        if (spec == null || spec.isEmpty()) {
            return createDefaultModel();
        }
        String[] f = spec.split("~");
        CustomizeModel model = new CustomizeModel();
        model.defaultPosition = Integer.parseInt(f[0]);
        model.realtimePosition = Integer.parseInt(f[1]);
        model.buySellPosition = Integer.parseInt(f[2]);
        model.portfolioPosition = Integer.parseInt(f[3]);
        model.logoutPosition = Integer.parseInt(f[5]);
        model.mymenuPosition = Integer.parseInt(f[6]);
        if (f.length > 9) {
            model.custom0Position = Integer.parseInt(f[7]);
            model.custom1Position = Integer.parseInt(f[8]);
            model.custom2Position = Integer.parseInt(f[9]);
        }
        int counter = 0;
        for (int p : new int[]{model.realtimePosition, model.buySellPosition, model.portfolioPosition, model.logoutPosition,
                model.mymenuPosition, model.custom0Position, model.custom1Position, model.custom2Position}) {
            if (p > 0) {
                counter++;
            }
        }
        while (counter < 5) {
            if (model.mymenuPosition == -1) {
                model.mymenuPosition = ++counter;
            } else if (model.realtimePosition == -1) {
                model.realtimePosition = ++counter;
            } else if (model.buySellPosition == -1) {
                model.buySellPosition = ++counter;
            } else if (model.portfolioPosition == -1) {
                model.portfolioPosition = ++counter;
            } else if (model.logoutPosition == -1) {
                model.logoutPosition = ++counter;
            } else {
                break;
            }
        }
        if (model.logoutPosition == model.mymenuPosition) {
            model.logoutPosition = -1;
        }
        return model;
    }

    /**
     * The content is "N~pos1~...~posN~entry1~...~entryN"; an entry is
     * "group_name$icon$url$appLink$pageType[-x]$(unused)$badge$subtitle$image$server". An entry at
     * a position under 5 becomes the first free custom tab while no custom tab was given; every
     * other entry is a My Menu page. Every icon is a file to download. A "-x" page type hides the
     * close button; types 2, 3 and 4 open in a popup activity.
     */
    public static CustomizeModel buildModel(String content, int custom0, int custom1, int custom2) {
        CustomizeModel model = new CustomizeModel();
        model.custom0Position = custom0;
        model.custom1Position = custom1;
        model.custom2Position = custom2;
        if (content == null || content.isEmpty()) {
            return model;
        }
        String[] listPage = content.split("~", -1);
        int pageCount = Integer.parseInt(listPage[0]);
        for (int i = 1; i <= pageCount; i++) {
            int position = Integer.parseInt(listPage[i]);
            String entry = listPage[i + pageCount];
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            String[] s = entry.split("\\$", -1);
            boolean hideCloseButton = false;
            int pageType = 0;
            if (s.length > 4) {
                try {
                    if (s[4].contains("-x")) {
                        s[4] = s[4].replace("-x", "");
                        hideCloseButton = true;
                    }
                    pageType = Integer.parseInt(s[4]);
                } catch (Exception e) {
                    pageType = 0;
                }
            }
            String[] names = s[0].split("_");
            String group = names.length == 0 ? "" : names[0];
            String menuName = names.length == 0 ? "" : names.length == 1 ? names[0] : names[1];
            String icon = s[1];
            String server = s.length > 9 ? s[9].trim() : "";
            CustomizePageData page = new CustomizePageData(pageType, -1, position, menuName, icon, server, s[2].trim(),
                    s.length > 3 ? s[3] : "", s.length > 7 ? s[7] : "", s.length > 8 ? s[8] : "");
            page.title = menuName;
            page.iconName = icon;
            page.service = server;
            page.serviceParams = s.length > 8 ? s[8] : "";
            page.group = group;
            page.hideCloseButton = hideCloseButton;
            page.popupActivity = pageType == 2 || pageType == 3 || pageType == 4;
            page.orientationMode = pageType == 3 ? 7 : pageType == 2 ? 4 : 1;
            page.badgeTimeStamp = s.length > 6 ? s[6] : "";
            model.fileToDownloads.add(icon);
            if (position < 5 && model.custom0Position < 0 && model.custom1Position < 0 && model.custom2Position < 0) {
                page.dontChangeColor = true;
                model.custom0Position = position;
                model.mainTabCusPageDatas.add(page);
            } else {
                model.menuPages.add(page);
            }
        }
        return model;
    }

    /**
     * Sorts the pages by position and makes one group per run of pages with the same group name.
     * Each page is a web page entry (pager page 5) whose icon is the theme image named by the page.
     */
    public static List<MyMenuGroupValue> toMyMenuGroups(List<CustomizePageData> menuPages) {
        List<CustomizePageData> pages = new ArrayList<>(menuPages);
        Collections.sort(pages);
        List<MyMenuGroupValue> groups = new ArrayList<>();
        MyMenuGroupValue current = null;
        for (CustomizePageData page : pages) {
            if (current == null || !page.group.equals(current.title)) {
                current = new MyMenuGroupValue();
                current.title = page.group;
                groups.add(current);
            }
            MyMenuViewValue item = new MyMenuViewValue(page.menuName, 5, -1, page.url);
            item.imagePath = page.iconName;
            item.groupName = page.group;
            item.subtitle = page.subtitle;
            item.customizePage = true;
            current.items.add(item);
        }
        return groups;
    }

    /** Joins groups with the same title into the first of them and drops groups left empty. */
    public static List<MyMenuGroupValue> normalize(List<MyMenuGroupValue> groups) {
        List<MyMenuGroupValue> result = new ArrayList<>();
        for (MyMenuGroupValue group : groups) {
            MyMenuGroupValue same = null;
            for (MyMenuGroupValue g : result) {
                if (g.title != null && g.title.equals(group.title)) {
                    same = g;
                }
            }
            if (same != null) {
                same.items.addAll(group.items);
            } else if (!group.items.isEmpty()) {
                result.add(group);
            }
        }
        return result;
    }
}
