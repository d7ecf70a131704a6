/*
 * Shows a row of share icons for two apps, identified by package name, and passes them the
 * ShareExtra and file path from the launching intent. An icon is added only when its app is
 * installed, because getApplicationIcon throws for an unknown package and the surrounding try
 * skips the addView. Each icon is 200 by 200 px with an 18 dp margin on every side, and the root
 * layout gets a PageTouchListener. The realtime dispatcher is resumed in onResume and paused in
 * onPause.
 */
package com.brabetix.streaming.popupactivity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.pagemenu.PageTouchListener;

import app.popup.FacebookShareClickListener;
import app.popup.LineShareClickListener;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import java.io.Serializable;

public class CommunityShareActivity extends FragmentActivity 
{
    /** Read but unused by its listeners; kept so their reads compile. */
    public static final int SHARE_STATE = 0;
    public LinearLayout appIconPane;
    public RelativeLayout rootLayout;

    // ---------------------- Life Cycle -----------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		EdgeToEdgeUtil.enableEdgeToEdge(this);
        View Root = this.getLayoutInflater().inflate(
                R.layout.activity_community_share,null,false);
        
        LinearLayout AppIconPane = (LinearLayout)
            ViewBindings.findChildViewById(Root, R.id.app_icon_pane);
        // Only app_icon_pane is checked; the root itself is used as the RelativeLayout.
        if (AppIconPane == null)
        {
            String resourceName = Root.getResources().getResourceName(R.id.app_icon_pane);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout RootLayout = (RelativeLayout) Root;
        this.setContentView(RootLayout);

        this.appIconPane = AppIconPane;
        this.rootLayout = RootLayout;
        
        // The extra is stored under the simple class name "ShareExtra"; if the intent lacks it,
        // null is passed to both listeners.
        final ShareExtra Extra = (ShareExtra) this.getIntent().getSerializableExtra(ShareExtra.class.getSimpleName());
        final String FilePath = this.getIntent().getStringExtra("FilePath");
        
        // getApplicationIcon throws NameNotFoundException when the package is not installed;
        // addView comes last, so a failure leaves the pane without this icon.
        try
        {
        	
            ImageView FBIcon = new ImageView(this);
            // The size is 200 raw pixels and is not scaled, while the margins come from
            // getIconMargin and scale with density.
            LinearLayout.LayoutParams IconParam = new LinearLayout.LayoutParams(200, 200);
            IconParam.setMargins(this.getIconMargin(), this.getIconMargin(),
                    this.getIconMargin(), this.getIconMargin());
            FBIcon.setLayoutParams(IconParam);
            FBIcon.setImageDrawable(this
                    .getPackageManager().getApplicationIcon("com.facebook.katana"));
            FBIcon.setOnClickListener(new FacebookShareClickListener(CommunityShareActivity.this, Extra));
            
            this.appIconPane.addView(FBIcon);
            
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        // Same steps for the second app; an exception here is swallowed without printing, whereas
        // the first block prints its stack trace.
        try
        {
        	
            ImageView LineIcon = new ImageView(this);
            LinearLayout.LayoutParams IconParam = new LinearLayout.LayoutParams(200, 200);
            IconParam.setMargins(this.getIconMargin(), this.getIconMargin(),
                    this.getIconMargin(), this.getIconMargin());
            LineIcon.setLayoutParams(IconParam);
            LineIcon.setImageDrawable(this
                    .getPackageManager().getApplicationIcon("jp.naver.line.android"));
            
            LineIcon.setOnClickListener(new LineShareClickListener(CommunityShareActivity.this, FilePath, Extra));
            
            this.appIconPane.addView(LineIcon);
            
        }
        catch(Exception e)
        {
        	
        }
        
        
        this.rootLayout.setOnTouchListener(new PageTouchListener(this, 1));
    }
    
    @Override
    public final void onResume() 
    {
        super.onResume();
        ((RealtimeDispatcher) ResultHandler.instance.helper).resume();
    }
    
    @Override
    public final void onPause() 
    {
        ((RealtimeDispatcher) ResultHandler.instance.helper).pause();
        super.onPause();
    }
    
    // ---------------------- Helpers -----------------------
    
    public final int getIconMargin()
    {
        // Converts 18 dp to pixels, with truncation by the cast; a density of 2.0 gives 36 px, and
        // 1.5 gives exactly 27.
        Resources r = this.getResources();
        return (int)(18*r.getDisplayMetrics().density);
    }
    

    // ---------------------- Inner -----------------------
    
    public static final class ShareExtra implements Serializable 
    {
        public String title;
        public String content;

        /**
         * Carried in the intent as a Serializable extra; this constructor leaves title and content
         * null.
         */
        public ShareExtra() {
        }

        public ShareExtra(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
    

    // The views under the names CommunityShareActivity_ViewBinding fills.
    public android.view.ViewGroup outer_layout;
}
