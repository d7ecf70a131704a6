/*
 * Shows a header row in the DCA order detail list; bindHeader sets the title's visibility from its
 * flag and gives it fixed text.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class DCAOrderDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title)
    TextView headerTitle;

    public DCAOrderDetailHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A false flag hides the title with GONE, so it takes no layout space; true shows it.
     */
    public final void bindHeader(String title, boolean shouldShowTopBorder) {
        if (shouldShowTopBorder) {
            headerTitle.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setVisibility(View.GONE);
        }
        headerTitle.setText("Detail : ");
    }
}
