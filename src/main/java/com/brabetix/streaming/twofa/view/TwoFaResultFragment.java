/*
 * Shows the final two-factor result screen, in either a waiting-for-approval state or a success
 * state chosen by the integer passed to newInstance. The continue button reports back to the
 * hosting activity through FragmentListener: it calls onClose in the waiting state and onContinue
 * on success.
 */
package com.brabetix.streaming.twofa.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import base.BaseFragment;
import host.FragmentListener;

public class TwoFaResultFragment extends BaseFragment {
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.image_icon)
  ImageView imageIcon;
  @BindView(R.id.bt_continue)
  Button btContinue;

  public FragmentListener resultHost;

  public TwoFaResultFragment() {
  }

  public static TwoFaResultFragment newInstance(int viewType) {
    Bundle args = new Bundle();
    args.putInt("VIEW_TYPE", viewType);

    TwoFaResultFragment fragment = new TwoFaResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The hosting activity must implement FragmentListener, or this cast throws.
    resultHost = (FragmentListener) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_twofa_result, container, false);

    // bind
    ButterKnife.bind(this, view);

    Bundle arguments = getArguments();
    // Only the value 2 selects the waiting state. Any other value falls through to success,
    // including the default 0 used when the key is missing.
    int viewType = arguments.getInt("VIEW_TYPE", 0);
    if (viewType == 2) {
      txtTitle.setText(R.string.twofa_wait_apprive);
      imageIcon.setImageResource(R.drawable.ic_twofa_operation_success);
      // While waiting, the continue button closes the flow instead of moving on.
      btContinue.setOnClickListener(v -> resultHost.onClose());
    } else {
      txtTitle.setText(R.string.twofa_success);
      imageIcon.setImageResource(R.drawable.ic_twofa_success);
      btContinue.setOnClickListener(v -> resultHost.onContinue());
    }

    return view;
  }
}
