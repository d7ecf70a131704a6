/*
 * Header row that inflates the notification list header layout into itself and exposes its single
 * date text view for callers to fill.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class DateLineView extends LinearLayout {
    @BindView(R.id.noti_header_item)
    public TextView tvDate;

    public DateLineView(Context context) {
        super(context);
        initView();
    }

    public DateLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors end here, so the view is ready whichever one is called. Binding must
     * follow inflation because the text view only exists afterwards.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fm_mo_noti_list_header_item, this);
        ButterKnife.bind(this);
    }
}
