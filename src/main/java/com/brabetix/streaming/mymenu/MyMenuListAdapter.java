/*
 * Feeds a RecyclerView with a grouped menu: each group has a header row, its entry rows, and, for
 * groups of more than three entries, a "view more/less" row, with one logout footer after
 * everything. A FavoriteGroups built on this adapter as its listener turns a flat position into a
 * FavoriteTag (group index, item index) using getGroupCount and getGroupRowCount. getRowType then
 * picks the row kind from that tag and each group's expanded flag. The bound tag is stored on
 * clickable views, so the shared click listeners can find the group and entry again and report to
 * the ItemActionListener, which must be assigned before the first click.
 */
package com.brabetix.streaming.mymenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.badge.BadgeRules;
import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.share.favorite.section.FavoriteGroups;
import com.brabetix.streaming.share.favorite.section.FavoriteTag;
import com.brabetix.streaming.user.UserSession;

import java.util.List;

public final class MyMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements FavoriteGroups.FavoriteGroupsListener {

  /**
   * Row kinds returned by getItemViewType; onCreateViewHolder and onBindViewHolder both branch on
   * these same values, so they must stay in step.
   */
  private static final int ROW_TYPE_HEADER = 0;
  private static final int ROW_TYPE_ITEM = 1;
  private static final int ROW_TYPE_MORE_LESS = 2;
  private static final int ROW_TYPE_FOOTER = 3;

  private Context context;
  private FavoriteGroups favoriteGroups;
  /**
   * Groups and their items are read through these lists on every bind and click; each group's
   * expanded flag is changed in place by the more/less listener.
   */
  List<MyMenuGroupValue> groups;
  boolean loggedIn;
  /**
   * Entries that are pinned; its size caps pinning at three in onBindViewHolder.
   */
  private List<MyMenuViewValue> pinnedItems;

  private View.OnClickListener itemClickListener;
  private View.OnClickListener pinClickListener;
  private View.OnClickListener moreLessClickListener;
  private View.OnClickListener logoutClickListener;
  private TooltipsClickListener tooltipsClickListener;

  /**
   * Receives every row action; no click listener checks it for null.
   */
  ItemActionListener listener;

  public MyMenuListAdapter(
      Context context, List<MyMenuGroupValue> groups, List<MyMenuViewValue> pinnedItems) {
    this.context = context;
    this.groups = groups;
    this.pinnedItems = pinnedItems;

    // All four listeners are created once and reused by every bound row, so the row they act on
    // comes only from the FavoriteTag set as the view's tag in onBindViewHolder.
    itemClickListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FavoriteTag f = (FavoriteTag) view.getTag();
            MyMenuGroupValue group = MyMenuListAdapter.this.groups.get(f.groupIndex);
            MyMenuViewValue value = group.items.get(f.itemIndex);
            // The third argument is false because this listener handles plain clicks only.
            listener.onItemClick(view, value, false);
          }
        };
    pinClickListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FavoriteTag f = (FavoriteTag) view.getTag();
            MyMenuGroupValue group = MyMenuListAdapter.this.groups.get(f.groupIndex);
            MyMenuViewValue item = group.items.get(f.itemIndex);
            listener.onPinClick(item);
          }
        };
    moreLessClickListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FavoriteTag f = (FavoriteTag) view.getTag();
            MyMenuGroupValue group = MyMenuListAdapter.this.groups.get(f.groupIndex);
            // The clicked view must be a direct child of the RecyclerView for this cast and
            // position lookup to work; a row mid-removal has no position and is ignored.
            int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            // The listener gets the state before the toggle, so expand is true when the group is
            // about to collapse.
            listener.onGroupToggle(group.title, group.expanded);
            try {
              if (group.expanded) {
                group.expanded = false;
                notifyItemChanged(position);

                // Collapsing removes the hidden entries that sit just above the toggle row: with 5
                // items at toggle position 10, more is 2 and rows 8 and 9 are removed.
                int more = group.items.size() - 3;
                notifyItemRangeRemoved(position - more, more);
              } else {
                group.expanded = true;
                notifyItemChanged(position);

                // Expanding inserts the extra entries at the toggle row's old position, which
                // pushes the toggle row down: with 5 items at position 4, rows 4 and 5 are
                // inserted.
                int more = group.items.size() - 3;
                notifyItemRangeInserted(position, more);
              }
            } catch (Exception e) {
              // If the partial notifications throw, a full refresh rebuilds all rows from the
              // already-flipped expanded flag.
              notifyDataSetChanged();
            }
          }
        };
    logoutClickListener =
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onLogoutClick();
          }
        };
    tooltipsClickListener = new TooltipsClickListener();
    favoriteGroups = new FavoriteGroups(this);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

    // Each row kind has its own layout and holder; the holder type created here is what
    // onBindViewHolder casts to for the same kind.
    if (viewType == ROW_TYPE_HEADER) {
      View view = inflater.inflate(R.layout.item_mymenu_header, viewGroup, false);
      return new HeaderViewHolder(view);
    } else if (viewType == ROW_TYPE_ITEM) {
      View view = inflater.inflate(R.layout.item_mymenu, viewGroup, false);
      return new ItemViewHolder(view);
    } else if (viewType == ROW_TYPE_MORE_LESS) {
      View view = inflater.inflate(R.layout.item_mymenu_more_less, viewGroup, false);
      return new MoreLessViewHolder(view);
    } else if (viewType == ROW_TYPE_FOOTER) {
      View view = inflater.inflate(R.layout.item_mymenu_footer, viewGroup, false);
      return new FooterViewHolder(view);
    }
    // Fallback for unknown view types.
    return new EmptyViewHolder(new View(viewGroup.getContext()));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
    // For the footer position getTag gives null, which getRowType maps to ROW_TYPE_FOOTER.
    FavoriteTag f = favoriteGroups.getTag(index);
    int rowType = getRowType(f);
    if (rowType == ROW_TYPE_HEADER) {
      MyMenuGroupValue group = groups.get(f.groupIndex);

      HeaderViewHolder holder = (HeaderViewHolder) vh;
      holder.textHeader.setText(group.title);
      holder.tooltipsBtn.setOnClickListener(tooltipsClickListener);

      // Only the header whose title is exactly "Standard Menu" shows the tooltip button; INVISIBLE
      // keeps its space in the other headers.
      if ("Standard Menu".equals(group.title)) {
        holder.tooltipsBtn.setVisibility(View.VISIBLE);
      } else {
        holder.tooltipsBtn.setVisibility(View.INVISIBLE);
      }
    } else if (rowType == ROW_TYPE_ITEM) {
      ItemViewHolder holder = (ItemViewHolder) vh;
      // The tag is set on both the row and the pin button so both listeners can look up the same
      // entry.
      holder.rootView.setOnClickListener(itemClickListener);
      holder.rootView.setTag(f);
      holder.imagePin.setOnClickListener(pinClickListener);
      holder.imagePin.setTag(f);

      MyMenuGroupValue group = groups.get(f.groupIndex);
      MyMenuViewValue item = group.items.get(f.itemIndex);

      Context ctx = context;
      List<MyMenuViewValue> pinnedItems = this.pinnedItems;

      // A positive imageId means a bundled resource; otherwise the icon comes from a cached bitmap
      // keyed by imagePath, and any failure in either path hides the icon rather than breaking the
      // bind.
      if (item.imageId > 0) {
        try {
          holder.imageIcon.setVisibility(View.VISIBLE);
          holder.imageIcon.setImageResource(item.imageId);
        } catch (Exception ex) {
          holder.imageIcon.setVisibility(View.INVISIBLE);
        }
      } else {
        try {
          String key = item.imagePath;
          Bitmap bitmap =
              (Bitmap)
                  UserSession.getInstance().customizeManager.getMoreImagesCache().get(key);
          holder.imageIcon.setVisibility(View.VISIBLE);
          holder.imageIcon.setImageBitmap(bitmap);
        } catch (Exception ex) {
          holder.imageIcon.setVisibility(View.INVISIBLE);
        }
      }
      holder.textItem.setText(item.menuName);
      boolean isNew = BadgeRules.isNew(ctx, item);
      holder.imageBadgeNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
      // Pinned entries always keep an active pin so they can be unpinned; unpinned ones are
      // disabled and faded once three are pinned, so with 3 pinned the alpha is 0.25 and with 2 it
      // is 1.0.
      if (pinnedItems.contains(item)) {
        holder.imagePin.setImageResource(R.drawable.ic_pin);
        holder.imagePin.setEnabled(true);
        holder.imagePin.setAlpha(1.0f);
        holder.imagePin.setContentDescription("Selected Pin");
      } else {
        holder.imagePin.setImageResource(R.drawable.ic_unpin);
        int total = pinnedItems.size();
        holder.imagePin.setEnabled((total < 3));
        holder.imagePin.setAlpha((total >= 3) ? 0.25f : 1.0f);
        holder.imagePin.setContentDescription("Pin");
      }
    } else if (rowType == ROW_TYPE_MORE_LESS) {
      MoreLessViewHolder holder = (MoreLessViewHolder) vh;
      holder.itemView.setOnClickListener(moreLessClickListener);
      holder.itemView.setTag(f);

      MyMenuGroupValue group = groups.get(f.groupIndex);
      // The label and a rotated arrow reflect the current state: 90 degrees with "view less" when
      // expanded, 270 with "view more" when collapsed.
      if (group.expanded) {
        holder.textLabel.setText(R.string.view_less);
        holder.imageIcon.setRotation(90);
      } else {
        holder.textLabel.setText(R.string.view_more);
        holder.imageIcon.setRotation(270);
      }
    } else if (rowType == ROW_TYPE_FOOTER) {
      FooterViewHolder holder = (FooterViewHolder) vh;
      holder.logoutButton.setOnClickListener(logoutClickListener);
      // The logout button is shown only while loggedIn is true; GONE also removes its space.
      holder.logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public final int getItemCount() {
    // The extra row is the footer, which has no FavoriteTag.
    return favoriteGroups.getRowCount() + 1;
  }

  @Override
  public final int getItemViewType(int index) {
    FavoriteTag f = favoriteGroups.getTag(index);
    if (f == null) return ROW_TYPE_FOOTER;
    return getRowType(f);
  }

  /**
   * A header is tagged with itemIndex -1. For a 5-entry group, collapsed tags 0 to 2 are entries
   * and 3 is the toggle; expanded tags 0 to 4 are entries and 5 is the toggle.
   */
  private int getRowType(FavoriteTag f) {
    if (f == null) return ROW_TYPE_FOOTER;
    if (f.itemIndex == -1) return ROW_TYPE_HEADER;
    MyMenuGroupValue group = groups.get(f.groupIndex);
    int items = group.items.size();
    if (isExpandable(items) && group.expanded) {
      if (f.itemIndex >= items) return ROW_TYPE_MORE_LESS;
      return ROW_TYPE_ITEM;
    }

    if (isExpandable(items) && !group.expanded) {
      if (f.itemIndex >= 3) return ROW_TYPE_MORE_LESS;
      return ROW_TYPE_ITEM;
    }

    // Groups of three or fewer entries never get a toggle row.
    return ROW_TYPE_ITEM;
  }

  @Override
  public final int getGroupCount() {
    return groups.size();
  }

  /**
   * Row counts per group: 5 entries expanded give 6, 5 collapsed give 4, and 2 entries give 2.
   */
  @Override
  public final int getGroupRowCount(int group) {
    MyMenuGroupValue groupValue = groups.get(group);
    int items = groupValue.items.size();
    if (isExpandable(items) && groupValue.expanded) {
      return items // Rows for all items.
          + 1; // Add 1 for view more/less row.
    }
    if (isExpandable(items) && !groupValue.expanded) {
      return 4; // Three visible items plus the view more/less row.
    }
    return items;
  }

  private static boolean isExpandable(int count) {
    return count > 3;
  }

  /**
   * Gives onCreateViewHolder a blank holder for an unknown view type instead of failing.
   */
  static final class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class FooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.bottom_logout_btn)
    View logoutButton;

    FooterViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class MoreLessViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_label)
    TextView textLabel;
    @BindView(R.id.image_icon)
    ImageView imageIcon;

    MoreLessViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.text_item)
    public TextView textItem;
    @BindView(R.id.image_badge_new)
    ImageView imageBadgeNew;
    @BindView(R.id.image_pin)
    ImageView imagePin;

    /**
     * Alias for itemView so the click listener and tag can be set on the whole row.
     */
    View rootView;

    ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.rootView = itemView;
    }
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_header)
    TextView textHeader;
    @BindView(R.id.mymenu_tooltips_btn)
    ImageView tooltipsBtn;

    HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Inner class because it reads the adapter's listener field at click time, so a listener
   * assigned after construction is still used.
   */
  public final class TooltipsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
      listener.onTooltipsClick();
    }
  }

  /**
   * Callbacks for every user action on the list; onGroupToggle's expand flag carries the state
   * before the toggle.
   */
  public interface ItemActionListener {
    void onItemClick(View itemView, MyMenuViewValue item, boolean longClick);

    void onPinClick(MyMenuViewValue item);

    void onGroupToggle(String groupName, boolean expand);

    void onLogoutClick();

    void onTooltipsClick();
  }
}
