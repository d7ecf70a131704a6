package com.brabetix.streaming.mymenu.dca.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.dca.adapter.DCAOrderDetailAdapter;
import com.brabetix.streaming.mymenu.dca.model.DCAOrderStatusDetailResponse;

/**
 * Shows one DCA order's detail list. The close icon finishes the activity.
 */
public class DCAOrderDetailActivity extends Activity {

  @BindView(R.id.dca_detail_recycler)
  RecyclerView recyclerView;
  DCAOrderDetailAdapter adapter;

  private DCAOrderStatusDetailResponse orderStatusDetail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dca_detail);
    // Must run after setContentView. Before that, dca_detail_recycler does not exist and the
    // required-view lookup throws.
    ButterKnife.bind(this);

    // The key must match the one used in DCAOrderStatusFragment.onDetailLoaded. A missing extra
    // gives null, which is passed to the adapter unchanged.
    orderStatusDetail =
        (DCAOrderStatusDetailResponse)
            getIntent().getSerializableExtra("DCAOrderStatusDetailResponse");
    adapter = new DCAOrderDetailAdapter(orderStatusDetail);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.img_close)
  public void close() {
    finish();
  }
}
