/*
 * Lists the menu as rows, one per NavItem: a section row shows a header, an info icon and a nested
 * list driven by a PageMenuAdapter, and every other row shows a logout button. Two lists are kept:
 * allSections holds the full menu and sections holds what is shown, which the filter from
 * getFilter rebuilds. The click listener is handed down at bind time to every nested adapter and
 * row listener.
 */
package com.brabetix.streaming.moremenu.pagemenu.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import qa.ScrollTouchListener;
import com.brabetix.streaming.view.CustomRecyclerView;

import qa.DialogCloseClickListener;

import qa.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import app.model2.NavItem;

import qa.PageMenuListener;

import navigation.MenuItemType;

public final class PageMenuSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The rows on screen. The list starts empty, so nothing shows until the filter publishes
     * results or the list is filled directly.
     */
    public List<NavItem> sections = new ArrayList<>();
    /**
     * The full unfiltered menu that the filter reads; it must be set before filtering, because a
     * null value makes the filter throw.
     */
    public ArrayList allSections;

    /**
     * Read when a row is bound, so assigning it later only reaches rows bound afterwards.
     */
    public PageMenuListener clickListener;

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        NavItem section = sections.get(position);
        // Section rows get view type 0 and every other row gets type 1, which onCreateViewHolder
        // maps to the logout layout.
        if(section.sectionType == MenuItemType.SECTION) {
            return PageMenuSectionAdapter.MenuSectionViewHolder.VIEW_TYPE;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypes) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if(viewTypes == PageMenuSectionAdapter.MenuSectionViewHolder.VIEW_TYPE) {
            view = inflater.inflate(R.layout.item_pagemenu_section, parent, false);
            return new PageMenuSectionAdapter.MenuSectionViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_pagemenu_logout, parent, false);
            return new PageMenuSectionAdapter.MenuLogoutViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PageMenuSectionAdapter.MenuSectionViewHolder) {
            PageMenuSectionAdapter.MenuSectionViewHolder sectionHolder = (PageMenuSectionAdapter.MenuSectionViewHolder) holder;
            NavItem section = sections.get(position);
            PageMenuListener clickListener = this.clickListener;
            sectionHolder.headerTextView.setText(section.label);

            // The info icon shows only when the section is not marked visible.
            if(section.visible) {
                sectionHolder.infoImageView.setVisibility(View.GONE);
            } else {
                sectionHolder.infoImageView.setVisibility(View.VISIBLE);
            }

            // A new item adapter is built on every bind, so rebinding a recycled holder replaces
            // both the nested list's adapter and its item list.
            PageMenuAdapter menuAdapter = new PageMenuAdapter(section.children);
            menuAdapter.clickListener = clickListener;
            sectionHolder.menuRecyclerView.setAdapter(menuAdapter);

            // The icon and the nested list report to the listener with code 3, and the icon also
            // passes the section.
            sectionHolder.infoImageView.setOnClickListener(new ActionClickListener(3, clickListener, section));
            sectionHolder.menuRecyclerView.setOnTouchListener(new ScrollTouchListener(clickListener, 3));
        } else if(holder instanceof PageMenuSectionAdapter.MenuLogoutViewHolder) {
            PageMenuSectionAdapter.MenuLogoutViewHolder logoutHolder = (PageMenuSectionAdapter.MenuLogoutViewHolder) holder;
            NavItem section = sections.get(position);
            PageMenuListener clickListener = this.clickListener;
            logoutHolder.btnLogout.setText(section.label);
            // The button text comes from the item's label, and a click reports code 6 to the
            // listener.
            logoutHolder.btnLogout.setOnClickListener(new DialogCloseClickListener(clickListener, 6));
        }
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Each call returns a new filter, tied to this adapter.
        return new PageMenuSectionAdapter$SectionFilter(this);
    }

    @SuppressLint("NonConstantResourceId")
    public static class MenuLogoutViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        @BindView(R.id.btn_logout)
        public Button btnLogout;

        public MenuLogoutViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class MenuSectionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        @BindView(R.id.tv_header)
        public TextView headerTextView;
        @BindView(R.id.img_info)
        public ImageView infoImageView;
        @BindView(R.id.rv_menu)
        public CustomRecyclerView menuRecyclerView;

        public MenuSectionViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
