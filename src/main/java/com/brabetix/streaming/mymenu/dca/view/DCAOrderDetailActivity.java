/*
 * Shows one DCA order's details in a vertical list. onCreate inflates the layout, binds views,
 * reads the order passed under the "DCAOrderStatusDetailResponse" extra and hands it to a
 * DcaDetailAdapter before attaching that adapter to the RecyclerView. The close icon finishes the
 * activity.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import app.dca.status.DcaDetailAdapter;
import dca2.DcaOrder;

public class DCAOrderDetailActivity extends Activity {

  @BindView(R.id.dca_detail_recycler)
  RecyclerView recyclerView;
  DcaDetailAdapter adapter;

  private DcaOrder orderStatusDetail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dca_detail);
    // Binding must follow setContentView, because recyclerView is looked up in the inflated
    // layout; before this line it is null.
    ButterKnife.bind(this);

    // The extra key must match the one DCAOrderStatusFragment.onDetailLoaded uses when it starts
    // this activity.
    orderStatusDetail =
        (DcaOrder)
            getIntent().getSerializableExtra("DCAOrderStatusDetailResponse");
    adapter = new DcaDetailAdapter();
    adapter.detail = orderStatusDetail;
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.img_close)
  public void close() {
    finish();
  }
}
