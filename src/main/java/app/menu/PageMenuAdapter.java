/*
 * Drives the page menu's outer list, where each entry is either a section or a logout button. A
 * section shows as a header with an info icon and its own nested list of menu rows.
 * visibleSections is what the list shows; SectionFilter rebuilds it from allSections when a search
 * query changes and then refreshes this adapter. The listener host set on the adapter is passed
 * into every nested adapter and every click or touch handler at bind time.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import message.HostRef;
import app.model2.NavItem;
import app.ui.ClickRouter;
import navigation.MenuItemType;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class PageMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Full unfiltered list of sections, the source the filter reads on every query.
     */
    public ArrayList allSections;
    public HostRef listener;
    /**
     * Displayed list; the filter clears and refills this same list, so it must be assigned and
     * mutable before the adapter is used.
     */
    public List<NavItem> visibleSections;

    @Override
    public final int getItemCount() {
        return this.visibleSections.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 is a section; every other item type, including logout, maps to 1.
        return this.visibleSections.get(i).sectionType == MenuItemType.SECTION ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
            NavItem navItem = this.visibleSections.get(i);
            HostRef host = this.listener;
            sectionViewHolder.title.setText(navItem.label);
            // The info icon shows only when the section's visible flag is false.
            if (navItem.visible) {
                sectionViewHolder.infoIcon.setVisibility(View.GONE);
            } else {
                sectionViewHolder.infoIcon.setVisibility(View.VISIBLE);
            }
            sectionViewHolder.infoIcon.setOnClickListener(new SectionInfoClickListener(host, navItem));
            // A fresh nested adapter is made on each bind and wraps the section's own children
            // list, so rebinding after a filter shows only the matching rows.
            MenuItemAdapter menuItemAdapter = new MenuItemAdapter(navItem.children);
            menuItemAdapter.callbacks = host;
            sectionViewHolder.menuList.setAdapter(menuItemAdapter);
            sectionViewHolder.menuList.setOnTouchListener(new ClearFocusTouchListener(host));
        } else if (viewHolder instanceof LogoutViewHolder) {
            LogoutViewHolder logoutViewHolder = (LogoutViewHolder) viewHolder;
            NavItem logoutItem = this.visibleSections.get(i);
            HostRef logoutHost = this.listener;
            logoutViewHolder.logoutButton.setText(logoutItem.label);
            // The logout button's click goes through ClickRouter with the same host the sections
            // receive.
            logoutViewHolder.logoutButton.setOnClickListener(new ClickRouter(logoutHost, 5));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 0 inflates the section layout; each lookup updates missingId so the thrown
        // message names the first missing child.
        if (i == 0) {
            View view = inflater.inflate(R.layout.item_pagemenu_section, viewGroup, false);
            int missingId = R.id.img_info;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.img_info);
            if (appCompatImageView != null) {
                missingId = R.id.rv_menu;
                CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_menu);
                if (customRecyclerView != null) {
                    missingId = R.id.tv_header;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tv_header);
                    if (appCompatTextView != null) {
                        SectionViewHolder sectionViewHolder = new SectionViewHolder((ConstraintLayout) view);
                        sectionViewHolder.title = appCompatTextView;
                        sectionViewHolder.infoIcon = appCompatImageView;
                        sectionViewHolder.menuList = customRecyclerView;
                        return sectionViewHolder;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Any other view type gets the logout layout, whose root must be a LinearLayout.
        View logoutView = inflater.inflate(R.layout.item_pagemenu_logout, viewGroup, false);
        int buttonId = R.id.btn_logout;
        Button button = ViewBindings.findChildViewById(logoutView, R.id.btn_logout);
        if (button != null) {
            LogoutViewHolder logoutViewHolder = new LogoutViewHolder((LinearLayout) logoutView);
            logoutViewHolder.logoutButton = button;
            return logoutViewHolder;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(logoutView.getResources().getResourceName(buttonId)));
    }

    @Override
    public final Filter getFilter() {
        // Each call creates a new filter bound to this adapter, so filters share no state other
        // than the adapter's lists.
        return new SectionFilter(this);
    }

    public static final class LogoutViewHolder extends RecyclerView.ViewHolder {
        public Button logoutButton;

        public LogoutViewHolder(View view) {
            super(view);
        }
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView infoIcon;
        public CustomRecyclerView menuList;
        public AppCompatTextView title;

        public SectionViewHolder(View view) {
            super(view);
        }
    }
}
