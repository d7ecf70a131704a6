/*
 * Maps the trading mode flags in TradingModeHolder to a set of watchlist tab names and their
 * lists, and finds a named list within a tab. Mode A gives the tabs Favourite, SET, TFEX and My
 * Port; mode D drops SET; mode E drops TFEX. Names, count and lists are computed separately, and
 * findListing pairs them by index. A successful lookup also stores the tab index in Session's
 * quoteCache.
 */
package com.brabetix.streaming.util;

import app.account5.QuoteCache;
import app.marketdata2.DataItem;
import format.NumberFormatter;
import app.session2.Session;

import java.util.ArrayList;

public final class WatchlistTabs {

   /**
    * Created on the first getInstance call and reused after that.
    */
   public static WatchlistTabs instance;
   public static final String[] ALL_TAB_NAMES = new String[]{"Favourite", "SET", "TFEX", "My Port"};
   public static final String[] TFEX_TAB_NAMES = new String[]{"Favourite", "TFEX", "My Port"};
   public static final String[] SET_TAB_NAMES = new String[]{"Favourite", "SET", "My Port"};

   /**
    * Flags are checked in the order A, D, E, so A wins when several are set; with none set, all
    * four names are returned.
    */
   public static String[] getTabNames() {
      return TradingModeHolder.getInstance().isModeA?ALL_TAB_NAMES:(TradingModeHolder.getInstance().isModeD?TFEX_TAB_NAMES:(TradingModeHolder.getInstance().isModeE?SET_TAB_NAMES:ALL_TAB_NAMES));
   }

   public static WatchlistTabs getInstance() {
      if(instance == null) {
         instance = new WatchlistTabs();
      }

      return instance;
   }

   /**
    * Matches the length of getTabNames: 4 for mode A or when neither D nor E is set, otherwise 3.
    */
   public static int getTabCount() {
      return TradingModeHolder.getInstance().isModeA || !TradingModeHolder.getInstance().isModeD && !TradingModeHolder.getInstance().isModeE?4:3;
   }

   public static ArrayList[] getTabLists() {
      // Creates the shared NumberFormatter instance on the first call.
      if(NumberFormatter.instance == null) {
         NumberFormatter.instance = new NumberFormatter();
      }

      NumberFormatter numberFormatter = NumberFormatter.instance;
      // Each array slot lines up with the same index in getTabNames; for example, in mode D index
      // 1 is the TFEX list.
      if(TradingModeHolder.getInstance().isModeA) {
         ArrayList[] lists = new ArrayList[getTabCount()];
         numberFormatter.getClass();
         lists[0] = NumberFormatter.getFavouriteList();
         lists[1] = NumberFormatter.getSetList();
         lists[2] = NumberFormatter.getTfexList();
         lists[3] = NumberFormatter.getMyPortList();
         return lists;
      } else if(TradingModeHolder.getInstance().isModeD) {
         ArrayList[] lists = new ArrayList[getTabCount()];
         numberFormatter.getClass();
         lists[0] = NumberFormatter.getFavouriteList();
         lists[1] = NumberFormatter.getTfexList();
         lists[2] = NumberFormatter.getMyPortList();
         return lists;
      } else if(TradingModeHolder.getInstance().isModeE) {
         ArrayList[] lists = new ArrayList[getTabCount()];
         numberFormatter.getClass();
         lists[0] = NumberFormatter.getFavouriteList();
         lists[1] = NumberFormatter.getSetList();
         lists[2] = NumberFormatter.getMyPortList();
         return lists;
      } else {
         // With no mode flag set, there are no lists, even though getTabNames still returns four
         // names.
         return null;
      }
   }

   /**
    * Looks only at tabs whose name equals tabName, matches list names without regard to case, and
    * requires dataType 1. Example: in mode E the tab "SET" is index 1, so a hit there sets
    * quoteCache.tabIndex to 1.
    */
   public static DataItem findListing(String tabName, String listName) {
      String[] tabNames = getTabNames();
      ArrayList[] tabLists = getTabLists();

      for(int tabIndex = 0; tabIndex < tabNames.length; ++tabIndex) {
         if(tabName.equals(tabNames[tabIndex])) {
            for(int itemIndex = 0; itemIndex < tabLists[tabIndex].size(); ++itemIndex) {
               DataItem item = (DataItem)tabLists[tabIndex].get(itemIndex);
               item.name.equalsIgnoreCase(listName);
               if(item.name.equalsIgnoreCase(listName) && item.dataType == 1) {
                  // Replaces Session's quoteCache with a fresh selection whose only set value is
                  // the tab index of the match.
                  QuoteCache selection = new QuoteCache(0, 0, 0, false, "", 0, null, 0);
                  selection.tabIndex = tabIndex;
                  Session.getInstance().quoteCache = selection;
                  return item;
               }
            }
         }
      }

      // When "Broker Favourite" is not found under Favourite, the method retries once with the
      // mode's default favourite name. That name is never "Broker Favourite", so the retry cannot
      // recurse again.
      if(tabName.equals("Favourite") && "Broker Favourite".equals(listName)) {
         String defaultListName;
         if(TradingModeHolder.getInstance().isModeE) {
            defaultListName = "Favourite-E 1";
         } else if(TradingModeHolder.getInstance().isModeD) {
            defaultListName = "Favourite-D 1";
         } else {
            defaultListName = "Favourite 1";
         }

         return findListing(tabName, defaultListName);
      } else {
         return null;
      }
   }
}
