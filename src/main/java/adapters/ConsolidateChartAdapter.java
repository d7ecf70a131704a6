/*
 * Binds ValueRecord entries to label rows in a RecyclerView. onCreateViewHolder inflates
 * pf_port_consolidate_chart_label and caches its color bar, name and value views on a
 * LabelViewHolder. onBindViewHolder then tints the bar and name with the record's color and prints
 * its value as a percentage; one view type is used throughout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ColorNameValueBinding;
import app.pin.ValueRecord;

import com.brabetix.streaming.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

public final class ConsolidateChartAdapter
  extends RecyclerView.Adapter
{
    /**
     * Has no initializer and getItemCount reads its size, so it must be assigned before the
     * RecyclerView asks for a count.
     */
    public ArrayList<ValueRecord> items;
    
    @Override
    public final int getItemCount()
    {
       return this.items.size();
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
       ValueRecord record;
       LabelViewHolder holder2 = (LabelViewHolder) holder;
       Object[] args = new Object[1];
       record = (ValueRecord) this.items.get(position);
       Context context = holder2.itemView.getContext();
       // quantity goes to ContextCompat.getColor, so it must hold a color resource id; mutate
       // gives this background its own state so the tint does not reach other views sharing the
       // drawable.
       holder2.colorBar.getBackground().mutate().setTint(ContextCompat.getColor(context, record.quantity));
       holder2.labelText.setText(record.name);
       holder2.labelText.setTextColor(ContextCompat.getColor(context, record.quantity));
       TextView textView = holder2.valueText;
       Locale locale = Locale.getDefault();
       args[0] = record.price;
       // price is shown with two decimals in the default locale plus a percent sign, e.g. 12.5
       // becomes 12.50% in English and 12,50% in German.
       textView.setText(String.format(locale, "%.2f", args) + "%");
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
       // attachToRoot is false because RecyclerView attaches item views itself; the layout root
       // must be a ConstraintLayout for the casts below.
       ColorNameValueBinding binding = ColorNameValueBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_port_consolidate_chart_label, parent, false));
       LabelViewHolder holder = new ConsolidateChartAdapter.LabelViewHolder((ConstraintLayout) binding.root);
       ColorNameValueBinding temp0 = ColorNameValueBinding.bind((ConstraintLayout) binding.root);
       holder.colorBar = temp0.colorView;
       holder.labelText = (AppCompatTextView) temp0.nameView;
       holder.valueText = (AppCompatTextView) temp0.valueView;
       return holder;
    }
    
    public static final class LabelViewHolder
      extends RecyclerView.ViewHolder
    {
       public View colorBar;
       public AppCompatTextView labelText;
       public AppCompatTextView valueText;
       
       public LabelViewHolder(View v)
       {
          super(v);
       }
    }
}
