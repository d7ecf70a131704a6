/*
 * A frame layout that inflates the news list item layout into itself and binds the time, symbol
 * and headline text views and the clip image view to public fields, so callers can set their
 * content directly.
 */
package com.brabetix.streaming.mymenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class NewsListItem extends FrameLayout {

    @BindView(R.id.mo_news_time) public TextView timeLabel;
    @BindView(R.id.mo_news_clip) public ImageView clipImage;
    @BindView(R.id.mo_news_symbol) public TextView symbolLabel;
    @BindView(R.id.mo_news_detail_header) public TextView headlineLabel;

    public NewsListItem(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.fm_mo_news_list_item, this);
        // Binding has to come after inflation, because ButterKnife finds the ids among this view's
        // children, and those exist only once inflate has added them.
        ButterKnife.bind(this);
    }

}
