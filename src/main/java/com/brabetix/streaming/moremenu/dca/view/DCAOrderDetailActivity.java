/*
 * Shows the details of one DCA order. It checks that the layout has its list and close image, then
 * sets the layout as the content view. The DcaOrder read from the intent extra
 * "DCAOrderStatusDetailResponse" is handed to a DcaDetailAdapter, which is shown in a vertical
 * list.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dca.status.DcaDetailAdapter;
import app.payoff.ClickActionHandler;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;

import dca2.DcaOrder;

public class DCAOrderDetailActivity extends Activity {

    public static final int STABLE = 0;

    public RecyclerView detailRecycler;
    /**
     * Holds the order read from the intent. It is assigned in onCreate and stays null until then.
     */
    public DcaDetailAdapter adapter;
    public DCAOrderDetailActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.enableEdgeToEdge((Activity) this);
        // The layout is inflated with no parent and is not attached, so it first appears when
        // setContentView runs below.
        View view = this.getLayoutInflater().inflate(R.layout.activity_dca_detail, null, false);
        // Id of the view currently being looked up, reported if it is missing
        int missingId = R.id.dca_detail_recycler;
        // missingId is updated before each lookup, so the exception at the end names the first
        // absent view.
        RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.dca_detail_recycler);
        if (recycler != null) {
            missingId = R.id.img_close;
            StreamingImageView imgClose = ViewBindings.findChildViewById(view, R.id.img_close);
            if (imgClose != null) {
                // The cast requires the layout's root to be a StreamingTopMenuLinearLayout; any
                // other root type throws ClassCastException.
                this.setContentView((StreamingTopMenuLinearLayout) view);
                this.detailRecycler = recycler;

                imgClose.setOnClickListener(new ClickActionHandler(this,8));

                // If the extra is absent, getSerializableExtra returns null, the cast of null
                // succeeds, and adapter.detail stays null.
                DcaOrder dcaOrder = (DcaOrder) getIntent().getSerializableExtra("DCAOrderStatusDetailResponse");
                adapter = new DcaDetailAdapter();
                adapter.detail = dcaOrder;

                // Vertical orientation and reverseLayout false, so items are laid out top to
                // bottom.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                detailRecycler.setLayoutManager(layoutManager);
                detailRecycler.setAdapter(adapter);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
