/*
 * Shows a 2FA result screen whose text, icon and button action depend on the VIEW_TYPE argument
 * passed to createWithViewType. View type 2 shows the wait-for-approval message and the operation
 * icon. Any other value, including a missing argument read as 0, shows the plain success message.
 * The host activity must implement FragmentNavigator, because onCreate casts it.
 */
package app.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.TwofaResultBinding;
import app.nav.FragmentNavigator;
import app.ui.ActionClickListener4;
import app.ui.ClickRouter;

import com.brabetix.streaming.R;

public class TwoFaResultFragment extends ProgressFragment {

    public FragmentNavigator host;
    public ImageView iconView;
    public TextView messageText;
    public Button actionButton;

    /**
     * The arguments hold only the view type, which onCreateView reads back with a default of 0.
     */
    public static TwoFaResultFragment createWithViewType(int viewType) {
        Bundle args = new Bundle();
        args.putInt("VIEW_TYPE", viewType);

        TwoFaResultFragment fragment = new TwoFaResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (FragmentNavigator) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwofaResultBinding binding = TwofaResultBinding.inflate(inflater, container);
        View view = binding.root;
        messageText = binding.titleText;
        iconView = binding.icon;
        actionButton = binding.continueButton;

        int viewType = getArguments().getInt("VIEW_TYPE", 0);
        // For example, createWithViewType(2) routes the button through ClickRouter with 8, while 1
        // uses ActionClickListener4 with 7.
        if (viewType == 2) {
            messageText.setText(R.string.twofa_wait_apprive);
            iconView.setImageResource(R.drawable.ic_twofa_operation_success);
            actionButton.setOnClickListener(new ClickRouter(this, 8));
        } else {
            messageText.setText(R.string.twofa_success);
            iconView.setImageResource(R.drawable.ic_twofa_success);
            actionButton.setOnClickListener(new ActionClickListener4(this, 7));
        }

        return view;
    }

}
