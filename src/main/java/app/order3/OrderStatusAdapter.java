/*
 * Shows order items in a RecyclerView, with a compact row layout for collapsed items and a larger
 * layout with a detail section for expanded ones. getItemViewType reads each item's expanded flag,
 * onCreateViewHolder inflates and wires the matching layout, and onBindViewHolder fills it through
 * the holder's bind. toggleCheck either flips an item's check in selection mode or changes which
 * item is expanded, then calls notifyDataSetChanged so rows are rebuilt with the right view type.
 * The items list, selectionMode flag and callback fragment are public fields the owner must set
 * before the list is shown.
 */
package app.order3;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.analytics.RecentQuoteSymbols;
import app.binding.CheckableRowBinding;
import app.dalnetix.CondiSeosOrderStatusFragment;
import app.order4.ItemModel;
import app.order4.OrderType;
import app.payoff.CheckChangeHandler;
import app.theme.ThemeManager;
import app.ui.ActionClickListener;
import app.ui.ClickHandler;

import java.util.ArrayList;

public final class OrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View types from getItemViewType: 1 selects the collapsed layout and 2 the expanded one.
   * onCreateViewHolder treats any value other than 1 as expanded.
   */
  private static final int TYPE_ITEM_COLLAPSED = 1;
  private static final int TYPE_ITEM_EXPANDED = TYPE_ITEM_COLLAPSED + 1;

  /**
   * Holder for a collapsed row and base of the expanded holder; it keeps the adapter index it was
   * last bound to.
   */
  public class OrderStatusViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public AppCompatTextView symbolText;
    public AutofitTextView statusText;
    public AutofitTextView typeText;
    /**
     * Index into items set by bind; toggleCheck and the checkbox listeners read it, so it is only
     * valid after the first bind.
     */
    public int position;

    /**
     * Listeners are attached once at creation, not on every bind.
     */
    public OrderStatusViewHolder(CheckableRowBinding binding) {
      super(binding.root);
      checkBox = binding.checkBox;
      symbolText = binding.label;
      statusText = binding.valueLeft;
      typeText = binding.valueRight;
      binding.detailGroup.setOnClickListener(new ActionClickListener(this, 2));
      checkBox.setOnCheckedChangeListener(new CheckChangeHandler(this, 1));
    }

    /**
     * Leaves every view field null and attaches no listeners; the expanded holder is built through
     * this and has its fields filled by onCreateViewHolder.
     */
    public OrderStatusViewHolder(LinearLayout layout) {
      super(layout);
    }

    // Gives listeners outside the adapter access to the owning adapter
    public OrderStatusAdapter outer() {
      return OrderStatusAdapter.this;
    }

    // In selection mode toggles this row's check; otherwise expands this row and collapses the others
    public final void toggleCheck() {
      final OrderStatusAdapter adapter = OrderStatusAdapter.this;
      if (adapter.selectionMode) {
        // Rows whose item cannot be cancelled ignore the tap, matching bind, which hides their
        // checkbox.
        ItemModel i = (ItemModel) items.get(position);
        if (!i.canCancel) return;
        boolean checked = !checkBox.isChecked();
        // setChecked also fires the checkbox's change listener; on an expanded row that is
        // OrderCheckedListener, which writes the same state into the item.
        checkBox.setChecked(checked);
        i.checked = checked;
        // A full refresh rather than a single-row change, so every row re-reads its item.
        adapter.notifyDataSetChanged();
        adapter.callback.refreshButtonState();
      } else {
        // Example with three items, item 1 clicked while collapsed: item 1 becomes expanded and
        // items 0 and 2 collapse; clicking item 1 again leaves all three collapsed. So at most one
        // item is expanded after the loop.
        final int clickedIndex = position;
        // The array is a copy of the list but holds the same item objects, so the flag changes
        // land in the list's items.
        Object obj[] = adapter.items.toArray();
        int len = obj.length;
        for (int i = 0; i < len; ++i) {
          ItemModel item = (ItemModel) obj[i];
          if (i == clickedIndex) {
            String selectedSymbol = item.symbol;
            // The clicked symbol is passed on whether the row is opening or closing.
            RecentQuoteSymbols.getInstance().selectSymbol(selectedSymbol, false);
            item.expanded = !item.expanded;
            continue;
          }
          item.expanded = false;
        }
        // Expanded flags decide the view type, so this refresh makes RecyclerView rebind rows with
        // the collapsed or expanded layout.
        adapter.notifyDataSetChanged();
      }
    }

    public void bind(int position, ItemModel item) {
      // Stored before setChecked because setChecked can fire the checkbox listener, which looks
      // the item up by this field; storing it first makes the listener write to the item being
      // bound, not the previous one.
      this.position = position;
      checkBox.setChecked(item.checked);
      boolean visible = item.canCancel;

      // The checkbox shows only in selection mode for a cancellable item; both other cases hide it
      // with GONE, which also frees its space.
      if (selectionMode && visible) {
        checkBox.setVisibility(View.VISIBLE);
      } else if (selectionMode && !visible) {
        checkBox.setVisibility(View.GONE);
      } else {
        checkBox.setVisibility(View.GONE);
      }
      // Any side other than exactly "BUY", null included, takes the sell color; the same color
      // string goes to the symbol, type and status texts.
      String volumeTrend = "BUY".equals(item.side) ? ThemeManager.QuoteColor.volumeBuy.toString() : ThemeManager.QuoteColor.volumeSell.toString();
      // Reset on every bind, fixing the symbol at 16 dip whatever the layout sets.
      symbolText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
      symbolText.setText(item.displaySymbol);
      UiUtils.setTextColor(symbolText, volumeTrend);
      typeText.setText(item.orderTypeLabel);
      UiUtils.setTextColor(typeText, volumeTrend);
      statusText.setText(item.showStatus);
      UiUtils.setTextColor(statusText, volumeTrend);
    }
  }

  /**
   * Holder for an expanded row; its extra views and the inherited row views are assigned by
   * onCreateViewHolder after construction, so bind must not run on an instance built any other
   * way.
   */
  public final class ExpandedViewHolder extends OrderStatusViewHolder {

    public AutofitTextView entryDateText;
    public AutofitTextView entryTimeText;

    public AutofitTextView orderIdText;
    public AutofitTextView validTilText;
    public AutofitTextView symbolText2;
    public AutofitTextView sideText;
    public AutofitTextView priceText;
    public AutofitTextView volumeText;
    public AutofitTextView triggerConditionText;
    public AutofitTextView triggerPriceText;
    public AutofitTextView triggerConditionLabel;
    public AutofitTextView triggerPriceLabel;
    public AutofitTextView activeDateText;
    public AutofitTextView activeTimeText;
    public AutofitTextView cancelDateText;
    public AutofitTextView cancelTimeText;
    public AutofitTextView rejectCodeText;
    public AutofitTextView statusMeaningText;
    public AutofitTextView rejectMeaningText;
    public AutofitTextView lastTrailingPointText;
    public LinearLayout trailingPointGroup;
    public LinearLayout detailGroup;

    public ExpandedViewHolder(LinearLayout root) {
      super(root);
    }

    @Override
    public final void bind(int position, ItemModel item) {
      super.bind(position, item);
      // The fields below are written only when the item is expanded; otherwise the group is
      // hidden, so stale detail text stays out of sight.
      detailGroup.setVisibility(item.expanded ? View.VISIBLE : View.GONE);

      if (item.expanded) {
        entryDateText.setText(item.entryDate);
        entryTimeText.setText(item.entryTime);

        orderIdText.setText(item.orderNo);
        validTilText.setText(item.validTo);

        symbolText2.setText(item.displaySymbol);
        sideText.setText(item.side);
        priceText.setText(item.price);
        volumeText.setText(item.quantity);
        activeDateText.setText(item.activateDate);
        activeTimeText.setText(item.activateTime);
        cancelDateText.setText(item.cancelDate);
        cancelTimeText.setText(item.cancelTime);
        rejectCodeText.setText(item.rejectCode);
        rejectMeaningText.setText(item.rejectMeaning);
        statusMeaningText.setText(item.showStatusMeaning);

        // For order types other than stop, trailing stop and bracket, the trigger labels and texts
        // are cleared so a recycled row does not show another order's values.
        OrderType ot = OrderType.lookup(item.orderTypeLabel);

        // Stop and trailing stop show the trigger condition and price; bracket orders reuse the
        // same two rows for upper and lower price. Any lookup result other than these three
        // constants, null included, falls to the last branch.
        if (OrderType.STOP_ORDER == ot || OrderType.TRAILING_STOP == ot) {
          triggerConditionLabel.setText(R.string.ui_trigger_cond);
          triggerPriceLabel.setText(R.string.ui_trigger_amount);
          triggerConditionText.setText(item.triggerCond);
          triggerPriceText.setText(item.triggerPrice);

        } else if (OrderType.BRACKET_ORDER == ot) {
          triggerConditionLabel.setText(R.string.trigger_upper_price);
          triggerPriceLabel.setText(R.string.trigger_lower_price);
          triggerConditionText.setText(item.upperPrice);
          triggerPriceText.setText(item.lowerPrice);

        } else {
          triggerConditionLabel.setText("");
          triggerPriceLabel.setText("");
          triggerConditionText.setText("");
          triggerPriceText.setText("");
        }

        // The trailing point group is shown only for trailing stops and hidden for every other
        // type, so a recycled row does not keep it visible.
        if (OrderType.TRAILING_STOP == ot) {
          trailingPointGroup.setVisibility(View.VISIBLE);
          lastTrailingPointText.setText(item.lastTrailingPoint);
        } else {
          trailingPointGroup.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // The raw list is cast on every read, so its elements must be ItemModel instances.
    ItemModel item = (ItemModel) items.get(position);
    return item.expanded ? TYPE_ITEM_EXPANDED : TYPE_ITEM_COLLAPSED;
  }

  @Override
  public final int getItemCount() {
    // items must be set before the adapter is attached, or this throws a NullPointerException.
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // ExpandedViewHolder also passes the second test, but since bind is overridden both branches
    // reach the same override. A holder of any other type is left unbound.
    if (holder instanceof ExpandedViewHolder) {
      ((ExpandedViewHolder) holder).bind(position, (ItemModel) items.get(position));
    } else if (holder instanceof OrderStatusViewHolder) {
      ((OrderStatusViewHolder) holder).bind(position, (ItemModel) items.get(position));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Each child is looked up by id and a missing one throws a NullPointerException naming that
    // id's resource, so a layout that drops a view fails here at creation rather than later at
    // bind.
    if (TYPE_ITEM_COLLAPSED == viewType) {
      View view = inflater.inflate(R.layout.item_condi_seos_order_status_collapse, parent, false);
      int id;
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.group_checkbox;
      LinearLayout groupCheckbox = ViewBindings.findChildViewById(view, id);
      if (groupCheckbox == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // The layout's root must be a LinearLayout; it is passed to the binding in two argument
      // positions.
      LinearLayout root = (LinearLayout) view;
      id = R.id.text_row_status;
      AutofitTextView textRowStatus = ViewBindings.findChildViewById(view, id);
      if (textRowStatus == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_row_symbol;
      AppCompatTextView textRowSymbol = ViewBindings.findChildViewById(view, id);
      if (textRowSymbol == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_row_type;
      AutofitTextView textRowType = ViewBindings.findChildViewById(view, id);
      if (textRowType == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      CheckableRowBinding binding = new CheckableRowBinding(root, checkBox, groupCheckbox, root, textRowStatus, textRowSymbol, textRowType);
      return new OrderStatusViewHolder(binding);
    } else {
      // The expanded layout needs every detail view as well as the row views; group_checkbox is
      // checked for presence but not kept.
      View view = inflater.inflate(R.layout.item_condi_seos_order_status_expand, parent, false);
      int id;

      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.group_checkbox;
      if (ViewBindings.findChildViewById(view, id) == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.group_detail;
      LinearLayout detailGroup = ViewBindings.findChildViewById(view, id);
      if (detailGroup == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.group_last_trailing_point;
      LinearLayout groupLastTrailingPoint = ViewBindings.findChildViewById(view, id);
      if (groupLastTrailingPoint == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      LinearLayout container = (LinearLayout) view;
      id = R.id.text_active_date;
      AutofitTextView textActiveDate = ViewBindings.findChildViewById(view, id);
      if (textActiveDate == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_active_time;
      AutofitTextView textActiveTime = ViewBindings.findChildViewById(view, id);
      if (textActiveTime == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_cancel_date;
      AutofitTextView textCancelDate = ViewBindings.findChildViewById(view, id);
      if (textCancelDate == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_cancel_time;
      AutofitTextView textCancelTime = ViewBindings.findChildViewById(view, id);
      if (textCancelTime == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_entry_date;
      AutofitTextView textEntryDate = ViewBindings.findChildViewById(view, id);
      if (textEntryDate == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_entry_time;
      AutofitTextView textEntryTime = ViewBindings.findChildViewById(view, id);
      if (textEntryTime == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_last_trailing_point;
      AutofitTextView textLastTrailingPoint = ViewBindings.findChildViewById(view, id);
      if (textLastTrailingPoint == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_order_id;
      AutofitTextView textOrderId = ViewBindings.findChildViewById(view, id);
      if (textOrderId == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_price;
      AutofitTextView textPrice = ViewBindings.findChildViewById(view, id);
      if (textPrice == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_reject_code;
      AutofitTextView textRejectCode = ViewBindings.findChildViewById(view, id);
      if (textRejectCode == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_reject_meaning;
      AutofitTextView textRejectMeaning = ViewBindings.findChildViewById(view, id);
      if (textRejectMeaning == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_row_status;
      AutofitTextView textRowStatus = ViewBindings.findChildViewById(view, id);
      if (textRowStatus == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_row_symbol;
      AppCompatTextView textRowSymbol = ViewBindings.findChildViewById(view, id);
      if (textRowSymbol == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_row_type;
      AutofitTextView textRowType = ViewBindings.findChildViewById(view, id);
      if (textRowType == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_side;
      AutofitTextView textSide = ViewBindings.findChildViewById(view, id);
      if (textSide == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_status_meaning;
      AutofitTextView textStatusMeaning = ViewBindings.findChildViewById(view, id);
      if (textStatusMeaning == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_symbol;
      AutofitTextView textSymbol = ViewBindings.findChildViewById(view, id);
      if (textSymbol == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_trigger_condition;
      AutofitTextView textTriggerCondition = ViewBindings.findChildViewById(view, id);
      if (textTriggerCondition == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_trigger_condition_label;
      AutofitTextView textTriggerConditionLabel = ViewBindings.findChildViewById(view, id);
      if (textTriggerConditionLabel == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_trigger_price;
      AutofitTextView textTriggerPrice = ViewBindings.findChildViewById(view, id);
      if (textTriggerPrice == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_trigger_price_label;
      AutofitTextView textTriggerPriceLabel = ViewBindings.findChildViewById(view, id);
      if (textTriggerPriceLabel == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_valid_til;
      AutofitTextView textValidTil = ViewBindings.findChildViewById(view, id);
      if (textValidTil == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      id = R.id.text_volume;
      AutofitTextView textVolume = ViewBindings.findChildViewById(view, id);
      if (textVolume == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // The holder starts with no views and no listeners, so each field is assigned here before it
      // is returned.
      ExpandedViewHolder holder = new ExpandedViewHolder(container);
      holder.checkBox = checkBox;
      holder.symbolText = textRowSymbol;
      holder.typeText = textRowType;
      holder.statusText = textRowStatus;
      holder.detailGroup = detailGroup;
      holder.entryDateText = textEntryDate;
      holder.entryTimeText = textEntryTime;
      holder.orderIdText = textOrderId;
      holder.validTilText = textValidTil;
      holder.triggerConditionLabel = textTriggerConditionLabel;
      holder.triggerPriceLabel = textTriggerPriceLabel;
      holder.triggerConditionText = textTriggerCondition;
      holder.triggerPriceText = textTriggerPrice;
      holder.symbolText2 = textSymbol;
      holder.sideText = textSide;
      holder.priceText = textPrice;
      holder.volumeText = textVolume;
      holder.activeDateText = textActiveDate;
      holder.activeTimeText = textActiveTime;
      holder.cancelDateText = textCancelDate;
      holder.cancelTimeText = textCancelTime;
      holder.rejectCodeText = textRejectCode;
      holder.statusMeaningText = textStatusMeaning;
      holder.rejectMeaningText = textRejectMeaning;
      holder.trailingPointGroup = groupLastTrailingPoint;
      holder.lastTrailingPointText = textLastTrailingPoint;

      // Listeners are attached here rather than in the constructor; the checkbox gets
      // OrderCheckedListener, which writes checks through this holder's position.
      container.setOnClickListener(new ClickHandler(holder, 4));
      checkBox.setOnCheckedChangeListener(new OrderCheckedListener(holder));
      return holder;
    }
  }

  /**
   * When true, cancellable rows show checkboxes and toggleCheck changes checks instead of
   * expansion.
   */
  public boolean selectionMode;
  /**
   * Raw list whose elements are cast to ItemModel on every read; toggleCheck and the listeners
   * change its items in place.
   */
  public ArrayList items;
  /**
   * Fragment asked to refresh its button state after a check changes.
   */
  public CondiSeosOrderStatusFragment callback;
  public int lastPosition;
}
