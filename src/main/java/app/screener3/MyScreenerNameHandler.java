/*
 * Callback that receives a screener's criteria group and loads it into the edit form. In mode 1,
 * before display, it gives the group a new default title numbered one past the highest existing
 * "My <title> N". If the fragment is still attached, it then fills in the title and description
 * and rebuilds one clickable row per criterion.
 */
package app.screener3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.alert.AppUtils;
import app.model6.CriteriaGroup;
import app.model6.CriteriaResponse;
import app.model6.Criterion;
import app.model6.ItemInfo;
import app.ui.CriteriaViewHolder;
import app.ui.ScreenerEditFragment;
import app.ui2.TextColorUtil;
import com.brabetix.streaming.util.AmountFormatter;
import network.JsonCallback;

import java.util.ArrayList;

public final class MyScreenerNameHandler extends JsonCallback {

    public final ScreenerRepository owner;
    public final String title;

    public MyScreenerNameHandler(ScreenerRepository owner, FragmentActivity activity, ScreenerEditFragment fragment, String title) {
        super(activity, CriteriaResponse.class, fragment);
        this.owner = owner;
        this.title = title;
    }

    @Override
    public final void onSuccess(Object _response) {
        CriteriaResponse response = (CriteriaResponse)_response;
        CriteriaGroup data = response.getData();
        ScreenerRepository $this = this.owner;
        // The title is set on the data even when the fragment turns out to be detached below. In
        // other modes the server's title is kept.
        if($this.mode == 1) {
            String baseName;
            ArrayList<ItemInfo> list = $this.appState.items;
            if(list == null) {
                // With no existing item list, numbering starts at 1.
                baseName = AppUtils.concat3("My ", this.title, " 1");
            } else {
                // next number after the highest existing "My <title> N"
                StringBuilder string = android.support.v4.media.session.BuilderText.builder("My ", this.title, " ");
                String prefix = AmountFormatter.concat("My ", this.title);
                int size = list.size();
                int length = prefix.length();
                int maxNumber = 0;
                // For each existing title that starts with the prefix, the text after it, trimmed,
                // is parsed as its number. A title equal to the prefix, a non-numeric tail or an
                // int overflow counts as 0. For example, with "My Value 2", "My Value 5" and "My
                // Values", the numbers are 2, 5 and 0, so the maximum is 5 and the new name ends
                // in 6.
                for (int index = 0; index < size; index += 1) {
                    ItemInfo item = list.get(index);
                    String value = item.getTitle();
                    if (value != null && value.startsWith(prefix)) {
                        int number = 0;
                        int len = value.length();
                        // A title exactly as long as the prefix has nothing to parse, so it keeps
                        // 0.
                        if (len != length) {
                            try {
                                value = value.substring(length, len);
                                value = value.trim();
                                number = Integer.valueOf(value);
                            } catch (Exception e) {
                                number = 0;
                            }
                        }
                        // Negative parsed numbers never raise the maximum, which starts at 0.
                        if (number > maxNumber) {
                            maxNumber = number;
                        }
                    }
                }
                baseName = String.valueOf(maxNumber + 1);
                string.append(baseName);
                baseName = string.toString();
            }
            data.setTitle(baseName);
        }
        ScreenerEditFragment fragment = $this.fragment;
        if (fragment.getActivity() != null) {
            fragment.criteriaList = data;
            fragment.loading.setVisibility(View.GONE);
            fragment.contentView.setVisibility(View.VISIBLE);
            fragment.titleEdit.setText(data.getTitle());
            // Places the cursor at the end of the new title text.
            TextColorUtil.focusEditTextAtEnd(fragment.titleEdit);
            fragment.descriptionEdit.setText(data.getDescription());
            // Both the holder list and the views are cleared, so they stay the same length and in
            // the same order.
            fragment.criteriaItems.clear();
            fragment.groupCriteria.removeAllViews();
            int index = 0;
            int size = data.getCriteria().size();
            LayoutInflater from = LayoutInflater.from(fragment.getActivity());
            while (index < size) {
                Criterion criterion = (Criterion) data.getCriteria().get(index);
                CriteriaViewHolder criteriaViewHolder = new CriteriaViewHolder(from, fragment.typeface, criterion);
                fragment.criteriaItems.add(criteriaViewHolder);
                ViewGroup viewGroup = fragment.groupCriteria;
                View view = criteriaViewHolder.root;
                viewGroup.addView(view);
                Integer valueOf = index;
                // The row's index is stored as its tag, so the fragment's shared click handler can
                // tell which criterion was tapped.
                view.setTag(valueOf);
                view.setOnClickListener(fragment);
                index++;
            }
        }
    }
}
