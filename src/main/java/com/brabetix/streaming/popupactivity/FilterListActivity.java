/*
 * Builds a security-type filter screen: one check box for each string in the filter_sectype array,
 * checked when the session's stockTypes already contains that string. onCreate verifies five
 * required views and stops at the first missing one; only the close button and the filter list are
 * kept. It then wires the close button and appends the check boxes in array order. close(View)
 * runs the same close action as the button, and the realtime dispatcher is resumed and paused
 * along with the activity.
 */
package com.brabetix.streaming.popupactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.session2.Session;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.listener.AlphaTouchListener;

import app.ui.ActionClickListener2;

/**
 * Shows a check box for each security type filter; the types already in the
 * session's stock types are checked.
 */
public class FilterListActivity extends FragmentActivity {

    // ---------------------- Life Cycle -----------------------

    public Button closeButton;
    public LinearLayout filterList;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		EdgeToEdgeUtil.enableEdgeToEdge(this);        
        View mainPage = this.getLayoutInflater().inflate(R.layout.activity_sectype_filter,null,false);

        // look up the required views, remembering the id of the first one that is missing
        int missingId = R.id.filter_close_button;
        // allFound becomes true only when the last lookup, filter_scroll, succeeds, so any earlier
        // miss leaves it false and missingId names the view that was absent.
        Button button = ViewBindings.findChildViewById(mainPage, R.id.filter_close_button);
        LinearLayout list = null;
        boolean allFound = false;
        if (button != null) {
            missingId = R.id.filter_header;
            // filter_header and filter_list_template are only checked for presence; their views
            // are not kept.
            if (ViewBindings.findChildViewById(mainPage, R.id.filter_header) != null) {
                missingId = R.id.filter_list;
                list = (LinearLayout) ViewBindings.findChildViewById(mainPage, R.id.filter_list);
                if (list != null) {
                    missingId = R.id.filter_list_template;
                    if (ViewBindings.findChildViewById(mainPage, R.id.filter_list_template) != null) {
                        missingId = R.id.filter_scroll;
                        allFound = ViewBindings.findChildViewById(mainPage, R.id.filter_scroll) != null;
                    }
                }
            }
        }
        if (!allFound) {
            String resourceName = mainPage.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        this.setContentView((LinearLayout) mainPage);
        this.filterList = list;
        this.closeButton = button;
        this.closeButton.setOnClickListener(new ActionClickListener2(FilterListActivity.this, 8));
        // Read once for the whole loop; stockTypes must be non-null, or contains throws.
        Session session = Session.getInstance();
        
        this.closeButton.setOnTouchListener(new AlphaTouchListener(this.closeButton));
        
        String[] items = FilterListActivity.this.getResources().getStringArray(R.array.filter_sectype);
        for ( String item : items) {
            CheckBox checkBoxItem = new CheckBox(this);
            checkBoxItem.setText(item);
            
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams
                    (
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            checkBoxItem.setLayoutParams(params);
            // contains compares the exact label text, so a stored type is checked only if it
            // matches the array string exactly, including case.
            if (session.stockTypes.contains(item)) {
                checkBoxItem.setChecked(true);
            }

            // Boxes are appended after any existing children of filterList, in the array's order.
            this.filterList.addView(checkBoxItem);
            
        }

    }
    
    @Override
    public final void onResume() {
        super.onResume();
        ((RealtimeDispatcher) ResultHandler.instance.helper).resume();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        ((RealtimeDispatcher) ResultHandler.instance.helper).pause();
    }

    // The target of the binding's close listener: the same action onCreate sets on closeButton.
    public final void close(View view) {
        // Builds a new listener on each call and passes it the given view.
        new ActionClickListener2(this, 8).onClick(view);
    }
}
