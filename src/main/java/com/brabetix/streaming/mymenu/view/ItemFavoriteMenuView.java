/*
 * Square view for a favorited menu entry. setItem switches it to its active group, shows the menu
 * name, and loads the icon either from a resource id or from the customize manager's image cache
 * by path. Icon failures hide the icon but keep its space, instead of failing the whole view.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.user.UserSession;

public class ItemFavoriteMenuView extends RelativeLayout {

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.text_menu)
    TextView textMenu;
    @BindView(R.id.group_favorite_inactive)
    public View groupFavoriteInactive;
    @BindView(R.id.group_favorite_active)
    public View groupFavoriteActive;

    public ItemFavoriteMenuView(Context context) {
        super(context);
        initView(context);
    }

    public ItemFavoriteMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemFavoriteMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_favorite_menu, this);
        ButterKnife.bind(this);
    }

    // Square item: the width spec is used for both dimensions
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setItem(MyMenuViewValue value) {
        // Always shows the active group and hides the inactive one; nothing in this class switches
        // back.
        groupFavoriteActive.setVisibility(VISIBLE);
        groupFavoriteInactive.setVisibility(GONE);
        textMenu.setText(value.menuName);
        // A positive imageId selects a packaged resource; zero or a negative value falls back to
        // the image cache keyed by imagePath.
        if (value.imageId > 0) {
            try {
                imageIcon.setVisibility(VISIBLE);
                imageIcon.setImageResource(value.imageId);
            } catch (Exception e) {
                imageIcon.setVisibility(INVISIBLE);
            }
        } else {
            try {
                // A non-Bitmap entry fails the cast and hides the icon, while a null result is
                // shown as an empty icon. INVISIBLE rather than GONE keeps the icon's space in the
                // layout.
                Bitmap bm = (Bitmap) UserSession.getInstance().customizeManager.getMoreImagesCache().get(value.imagePath);
                imageIcon.setVisibility(VISIBLE);
                imageIcon.setImageBitmap(bm);
            } catch (Exception e) {
                imageIcon.setVisibility(INVISIBLE);
            }
        }
    }

}
