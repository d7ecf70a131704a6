/*
 * Row holding a single title TextView, bound through ButterKnife, whose text is set and which can
 * be shown or taken out of the layout.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class DCAOrderDetailSubHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    TextView headerTitle;

    public DCAOrderDetailSubHeaderViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * GONE removes the title from the layout rather than only hiding it. The text is written in
     * both cases, even while the view is hidden.
     */
    public final void setHeaderTitle(String title, boolean isVisible) {
        if (isVisible) {
            headerTitle.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setVisibility(View.GONE);
        }
        headerTitle.setText(title);
    }
}
