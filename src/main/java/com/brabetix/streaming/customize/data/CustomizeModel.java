package com.brabetix.streaming.customize.data;

import android.graphics.drawable.Drawable;

import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The broker's customized layout: where each bottom tab sits (0 to 4, or -1 when not shown), the
 * custom tab pages, the My Menu groups and the files the theme needs.
 */
public class CustomizeModel implements Serializable {
    public int versionId;
    public String sessionToken;
    public int defaultPosition;
    public int realtimePosition;
    public int buySellPosition;
    public int portfolioPosition;
    public int mymenuPosition;
    public int logoutPosition;
    public int custom0Position = -1;
    public int custom1Position = -1;
    public int custom2Position = -1;
    public List<String> fileToDownloads = new ArrayList<>();
    public List<CustomizePageData> mainTabCusPageDatas = new ArrayList<>();
    public List<CustomizePageData> menuPages = new ArrayList<>();
    public List<MyMenuGroupValue> mymenuList = new ArrayList<>();
    public int[] mainTabIcons;
    public String[] mainTabLabels;
    /** Drawables are not Serializable, so this is null after deserialization until reloaded. */
    public transient Drawable[] mainTabDrawables;
}
