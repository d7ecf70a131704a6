/*
 * Shows watchlist tabs of categories and, when showCategory is called with a title and item, fills
 * a second panel with that item's children and switches the ViewSwitcher to it. onCreate inflates
 * the layout and checks its required views. It then loads four slide animations, registers the
 * activity with ActivityNavigator and builds one tab per WatchlistTabs entry, each with its own
 * CategoryAdapter and item click listener. onResume restores the current tab, the scroll position
 * and any open category from the session's QuoteCache, then resumes the realtime dispatcher, which
 * onPause pauses again.
 */
package com.brabetix.streaming.popupactivity;

import app.ui.ClickDispatcher;
import app.ui.ClickHandler3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import app.adapter.CategoryAdapter;

import app.account5.QuoteCache;

import app.analytics.RecentQuoteSymbols;

import app.binding.CategoryNextBinding;

import androidx.core.content.ContextCompat;

import app.marketdata2.DataItem;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.pagemenu.ParamSsoCallback;

import app.popup.ActivityBackCallback;
import app.payoff.LayoutTabContentFactory;
import app.popup.OrderDialogHelper;
import app.popup.SymbolItemClickListener;

import app.session2.Session;

import androidx.viewbinding.ViewBindings;

import com.brabetix.streaming.util.ActivityNavigator;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.TradingModeHolder;
import com.brabetix.streaming.util.WatchlistTabs;
import com.brabetix.streaming.util.listener.AlphaTouchListener;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

/**
 * This activity mainly consists of 2 panels. Left is a panel showing a list of categories
 * and right panel is for symbols in a selected category. The panels are switched accordingly
 * whenever a category in the left panel is clicked.
 *
 */
public class CategoryListActivity extends FragmentActivity {
    /**
     * Written by showCategory, which sets hasSelection to true; nothing in this class sets it back
     * to false.
     */
    public boolean hasSelection;
    public String selectedName;
    public DataItem selectedItem;
    public int selectedPosition;
    public TabHost tabHost;
    /**
     * onCreate installs slide-in-left and slide-out-right as the switcher's defaults; showCategory
     * swaps in slide-in-right and slide-out-left before calling showNext, so the child panel
     * enters from the right.
     */
    public Animation slideOutRightAnim;
    public Animation slideInLeftAnim;
    public Animation slideOutLeftAnim;
    public Animation slideInRightAnim;
    public ViewSwitcher viewSwitcher;
    public Button closeButton;
    public TextView selectedText;
    public ListView listView;
    public int spareInt1;
    public int spareInt2;
	public int spareInt3;
	public int spareInt4;
    
    // ---------------------- Life Cycle -----------------------

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this));
        EdgeToEdgeUtil.enableEdgeToEdge(this);
        View mainPage = this.getLayoutInflater().inflate(com.brabetix.streaming.R.layout.activity_category_list,null,false);

        // look up the required views, remembering the id of the first one that is missing
        CategoryNextBinding nextItemBinding = null;
        Button button = null;
        ViewSwitcher switcher = null;
        // missingId is advanced to each id just before that id is looked up, so when the chain
        // stops it names the first absent view; for example, if next_item is absent, switcher
        // stays null and the exception names next_item.
        int missingId = com.brabetix.streaming.R.id.LinearLayout01;
        if (ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.LinearLayout01) != null) {
            missingId = com.brabetix.streaming.R.id.category_sel_tv;
            if (ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.category_sel_tv) != null) {
                missingId = com.brabetix.streaming.R.id.next_item;
                View nextItem = ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.next_item);
                if (nextItem != null) {
                    nextItemBinding = CategoryNextBinding.bind(nextItem);
                    missingId = com.brabetix.streaming.R.id.symbol_sel_close_button;
                    button = (Button) ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.symbol_sel_close_button);
                    if (button != null) {
                        missingId = android.R.id.tabcontent;
                        if (ViewBindings.findChildViewById(mainPage, android.R.id.tabcontent) != null) {
                            missingId = android.R.id.tabhost;
                            if (ViewBindings.findChildViewById(mainPage, android.R.id.tabhost) != null) {
                                missingId = android.R.id.tabs;
                                if (ViewBindings.findChildViewById(mainPage, android.R.id.tabs) != null) {
                                    missingId = com.brabetix.streaming.R.id.viewswitcher;
                                    switcher = (ViewSwitcher) ViewBindings.findChildViewById(mainPage, com.brabetix.streaming.R.id.viewswitcher);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The switcher is looked up last, so a null switcher means some required view in the chain
        // was absent.
        if (switcher == null) {
            String resourceName = mainPage.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        this.setContentView((LinearLayout) mainPage);
        viewSwitcher = switcher;
        closeButton = button;
        // nextItemBinding is non-null here because a non-null switcher means every earlier lookup
        // in the chain succeeded.
        selectedText = (TextView) nextItemBinding.category_next_title;
        listView = (ListView) nextItemBinding.category_next_listview;
        
        slideOutRightAnim = AnimationUtils.loadAnimation(this, com.brabetix.streaming.R.anim.slide_out_right);
        slideInLeftAnim = AnimationUtils.loadAnimation(this, com.brabetix.streaming.R.anim.slide_in_left);
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, com.brabetix.streaming.R.anim.slide_out_left);
        slideInRightAnim = AnimationUtils.loadAnimation(this, com.brabetix.streaming.R.anim.slide_in_right);


        // register this activity with the navigator under key 0
        ActivityNavigator.getInstance().activities.put((byte) 0, this);
        TradingModeHolder.getInstance().updateMode();

        ///////////////////////// TABS //////////////////////////////////
        
        // get a reference to LayoutInflater
        LayoutInflater mInflater = CategoryListActivity.this.getLayoutInflater();

        // set up our tabs according to tabNames
        String[] tabNames = WatchlistTabs.getInstance().getTabNames();
        // Indexed by i up to getTabCount, so both tabNames and tabs must hold at least that many
        // entries, or the loop throws ArrayIndexOutOfBoundsException.
        ArrayList<DataItem>[] tabs = WatchlistTabs.getInstance().getTabLists();
        
        tabHost=(TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id rather than hosted by a TabActivity needs setup() before addTab,
        // or adding a tab fails.
        tabHost.setup();  
        for (int i=0; i<WatchlistTabs.getInstance().getTabCount(); i++) {
      
            // get our xml resources as views
            
            CategoryAdapter adapter = new CategoryAdapter(this, tabs[i]);
            ParamSsoCallback tabview = ParamSsoCallback.inflate(mInflater);
            LinearLayout view = (LinearLayout) tabview.payload;
            ListView listview = (ListView) tabview.owner;
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new OrderDialogHelper(CategoryListActivity.this, adapter, tabNames,i));

            // create the TabSpec for the Tab
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabNames[i]);
            
            //    set the content view to the previously inflated layout
            tabSpec.setContent(new LayoutTabContentFactory(view));
            
            // Customise appearance for tabs 
            RecentQuoteSymbols inflMainSymGroup = RecentQuoteSymbols.inflate(this.getLayoutInflater());
            LinearLayout tabContent = (LinearLayout) inflMainSymGroup.recentSymbols;
            // The first tab gets the left bar background and the last tab gets the right one. With
            // a single tab both conditions match and the right drawable wins because it is set
            // second; middle tabs keep the background from the inflated layout.
            if (i == 0) {
				tabContent.setBackground(ContextCompat.getDrawable(this,
						com.brabetix.streaming.R.drawable.left_tab_bar));
            }
			if (i == WatchlistTabs.getInstance().getTabCount() - 1) {
				tabContent.setBackground(ContextCompat.getDrawable(this,
						com.brabetix.streaming.R.drawable.right_tab_bar));
            }
            AutofitTextView tabTextView = (AutofitTextView) inflMainSymGroup.store;
            tabTextView.setText(tabNames[i]);
            tabSpec.setIndicator(tabContent);
            //  add the TabSpec to the TabHost
            tabHost.addTab(tabSpec);
        }
        
        closeButton.setOnClickListener(new ClickDispatcher(this, 7));
        this.closeButton.setOnTouchListener(new AlphaTouchListener(closeButton));
        
        // Default switcher animations; showCategory replaces them, so later switches use whatever
        // showCategory set last.
        viewSwitcher.setInAnimation(slideInLeftAnim);
        viewSwitcher.setOutAnimation(slideOutRightAnim);
     }
 
    
    @Override
    public final void onResume() {
        super.onResume();
        // The tab is restored first because the ListView looked up next belongs to the current
        // tab. For example, a cache with tabIndex 2, position 5 and offset 10 selects tab 2 and
        // scrolls its list so item 5 sits 10 px from the top.
        if (Session.getInstance().quoteCache != null) {
            QuoteCache state = Session.getInstance().quoteCache;
            this.tabHost.setCurrentTab(state.tabIndex);
            
            // The current tab's content must contain category_view_list; otherwise findViewById
            // returns null and the next line throws.
            ListView listview = (ListView)this.tabHost.getCurrentView().findViewById(com.brabetix.streaming.R.id.category_view_list);
            listview.setSelectionFromTop(state.position, state.offset);
            
            // The child list's scroll is restored only after showCategory, because showCategory
            // installs a new adapter, and a new adapter resets the list position.
            if (state.hasSelection) {
            	this.showCategory(state.selectedName, (DataItem) state.selectedItem);
                this.listView.setSelectionFromTop(state.selectedPosition, state.selectedOffset);
            }
        }
        ((RealtimeDispatcher) ResultHandler.instance.helper).resume();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        ((RealtimeDispatcher) ResultHandler.instance.helper).pause();
    }
    
    // ---------------------- Selection -----------------------
	
	public final void showCategory(final String title, final DataItem item) {
        // Records the selection in the public fields, fills the second panel's list with
        // item.buildChildren(), and calls showNext only while child 0 is displayed. A call made
        // while the child panel is already showing just replaces the list, with no switch.
        hasSelection = true;
        selectedName = title;
        selectedItem = item;
        selectedText.setText(title);
        selectedText.setOnClickListener(new ClickHandler3(this, 7));
        		
        ArrayList<DataItem> list = item.buildChildren();
        final CategoryAdapter adapter = new CategoryAdapter(this, list);
        
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SymbolItemClickListener(0,this, adapter));
        viewSwitcher.setInAnimation(slideInRightAnim);
        viewSwitcher.setOutAnimation(slideOutLeftAnim);
        // Guards against showNext wrapping back to the first panel when the second one is already
        // displayed.
        if (viewSwitcher.getDisplayedChild() == 0) {
            viewSwitcher.showNext();
        }

	}

    // The views under the names CategoryListActivity_ViewBinding fills.
    public TextView subCategoryTitle;
    public ListView subCategoryListview;
}
