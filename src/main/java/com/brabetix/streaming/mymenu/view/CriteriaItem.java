/*
 * Row view for one screener criterion. It inflates its own layout, shows the criterion's short
 * name and full detail, and reports taps on the name, with the criterion's description, to a
 * listener set from outside.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.model.ScreenerCriteria;

public class CriteriaItem extends LinearLayout {
    @BindView(R.id.criteria_name)
    public TextView criteriaName;
    @BindView(R.id.criteria_detail)
    public TextView criteriaDetail;

    public String description;
    public OnCriteriaClickListener clickListener;

    public CriteriaItem(Context context) {
        super(context);
        initView();
    }

    public CriteriaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_screener_criteria_item, this);
        ButterKnife.bind(this);

        // Starts empty, so a tap that arrives before setData reports an empty description rather
        // than null.
        description = "";
    }

    public void setData(ScreenerCriteria data) {
        criteriaName.setText(data.short_name);
        criteriaDetail.setText(data.getCriteriaFullDetail());
        description = data.description;

        // The listener and description are read when the tap happens, not when setData runs. A
        // listener set after setData is therefore still used, and a later setData changes what is
        // reported. Each call replaces the previous click listener on the name.
        criteriaName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, description);
            }
        });
    }

    public void setOnCriteriaClickListener(OnCriteriaClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnCriteriaClickListener {
        void onItemClick(View v, String description);
    }
}
