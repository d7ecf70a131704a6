/*
 * Header row of a collapsible section: bind records the expanded state, picks the arrow icon for
 * it, shows the title and installs a click handler built from this holder, the section index and
 * the constant 2.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

import i8.ClickHandler;

import qc.BaseViewHolder;

public class QuoteSectionHeaderViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.text) TextView text;
    @BindView(R.id.imgExpand) ImageView imgExpand;

    public final Listener listener;
    /**
     * Starts true and is overwritten by every bind, so it holds the state last passed in.
     */
    public boolean expanded = true;

    public QuoteSectionHeaderViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    public final void bind(String data, int section, boolean expanded) {
        this.expanded = expanded;
        updateExpandIcon(expanded);
        text.setText(data);
        itemView.setOnClickListener(new ClickHandler(this, section, 2));
    }

    public static interface Listener {
    }

    /**
     * Expanded shows the reverse picker drawable; collapsed shows the plain one.
     */
    public final void updateExpandIcon(boolean expanded) {
        if(expanded){
            imgExpand.setImageResource(R.drawable.std_button_picker_reverse_small);
        }else{
            imgExpand.setImageResource(R.drawable.std_button_picker_small);
        }
    }
}
