/*
 * Shows a release-notes dialog. The version string and the list of detail lines come from the
 * fragment arguments under "version" and "detail", and the lines appear one per row in a
 * RecyclerView through the nested DetailAdapter and DetailViewHolder. The dialog uses a
 * transparent style on a ViewPump-wrapped activity context. The background and the close image
 * share one click listener. Cancelling asks the LoginActivity behind loginFlow to show its next
 * update dialog, and destroying the fragment writes a version marker to shared preferences.
 */
package app.dialog5;

import android.content.Context;
import android.content.ContextWrapper;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import app.alert.MultiListener;
import app.ui.ActionClickListener3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class WhatsNewDialog extends DialogFragment {
    // Internal Members
    public MultiListener loginFlow;
    public TextView versionText;
    public RecyclerView detailList;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialog.
     */
    public WhatsNewDialog() {
    }

    // Dialog Overrides
    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // With no loginFlow, cancelling only closes the dialog. When loginFlow is set, getData
        // must return a LoginActivity or the cast throws.
        if (loginFlow != null) {
            LoginActivity activity = (LoginActivity)loginFlow.getData();
            activity.updateDialogs.showNext();
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.li_dialog_what_new, null, false);  // For Dialogs, use the requireContext()

        int missingId;
        // View Binding; stops at the first required view that is missing
        bind: {
            missingId = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(view, missingId);
            if (btnClose == null) break bind;
            missingId = R.id.lower_space;
            Space lowerSpace = ViewBindings.findChildViewById(view, missingId);
            if (lowerSpace == null) break bind;
            missingId = R.id.recycler_detail;
            RecyclerView recyclerDetail = ViewBindings.findChildViewById(view, missingId);
            if (recyclerDetail == null) break bind;
            // This cast runs before the last two lookups, so a root that is not a LinearLayout
            // throws ClassCastException even if those views are missing.
            LinearLayout viewGroup = (LinearLayout)view;  // Casting the LinearLayout Object
            missingId = R.id.text_version;
            TextView textVersion = ViewBindings.findChildViewById(view, missingId);
            if (textVersion == null) break bind;
            missingId = R.id.upper_space;
            Space upperSpace = ViewBindings.findChildViewById(view, missingId);
            if (upperSpace == null) break bind;

            this.versionText = textVersion;
            this.detailList = recyclerDetail;

            // The root view and the close image share one listener instance.
            ActionClickListener3 actionClickListener = new ActionClickListener3(this, 14);
            viewGroup.setOnClickListener(actionClickListener);
            btnClose.setOnClickListener(actionClickListener);
            // getArguments must return a bundle. A missing "version" key shows as "(Version null)"
            // through string concatenation.
            Bundle args = getArguments();
            String version = args.getString("version");
            versionText.setText("(Version " + version + ")");
            // The "detail" list must be present, because the adapter calls size() and get() on it.
            ArrayList<String> details = args.getStringArrayList("detail");
            detailList.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailList.setAdapter(new DetailAdapter(details));
            // Wrap the activity context for the dialog
            ContextWrapper themedContext = ViewPumpContextWrapper.wrap(requireActivity());

            // A plain Dialog rather than an AlertDialog, so no buttons are added and the inflated
            // layout supplies every control.
            Dialog dialog = new Dialog(themedContext, R.style.TransparentDialog);
            dialog.setContentView(viewGroup);
            return dialog;
        }
        // Reached only when a lookup broke out of the block. The message carries the resource name
        // of the missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs on every destroy and overwrites the stored value with the fixed string "7.9".
        // apply() commits in memory at once and writes to disk in the background.
        @SuppressLint("WrongConstant") SharedPreferences pref = requireActivity().getSharedPreferences("WHAT_NEW_VERSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("WHAT_NEW_VERSION", "7.9");
        editor.apply();
    }

    // Auxiliary Classes (Declaration prior to use is irrelevant to code execution)
    public static final class DetailAdapter extends RecyclerView.Adapter  {
        // Internal Members
        public final ArrayList<String> items;

        /**
         * Stores the list reference it is given. Positions in onBindViewHolder index straight into
         * it.
         */
        public DetailAdapter(ArrayList<String> items) {
            this.items = items;
        }

        // RecyclerView Overrides
        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_what_new, parent, false);
            View itemView = view;
            int missingId;
            // View Binding
            bind: {
                missingId = R.id.text_bullet;
                TextView textBullet = ViewBindings.findChildViewById(itemView, missingId);
                if (textBullet == null) break bind;
                missingId = R.id.text_detail;
                TextView textDetail = ViewBindings.findChildViewById(itemView, missingId);
                if (textDetail == null) break bind;
                // Only the detail text view is kept on the holder. The bullet view is checked for
                // presence but not stored.
                LinearLayout layout = (LinearLayout)itemView;
                DetailViewHolder holder = new DetailViewHolder(layout);

                holder.detailText = textDetail;
                return holder;
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DetailViewHolder detailViewHolder = (DetailViewHolder)holder;
            TextView textView = detailViewHolder.detailText;
            // The position comes from RecyclerView and stays below getItemCount, which is the size
            // of this same list.
            textView.setText(items.get(position));
            textView.postInvalidate();
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

    }

    /**
     * onCreateViewHolder assigns detailText after construction, so it is null until then.
     */
    public static final class DetailViewHolder extends RecyclerView.ViewHolder {
        // Internal Members
        public TextView detailText;

        // Default Constructor
        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
