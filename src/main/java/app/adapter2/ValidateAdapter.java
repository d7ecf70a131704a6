/*
 * Lists ValidationResult entries, each shown as a bullet and a message, both coloured from the
 * result's state. onCreateViewHolder inflates a row and checks that both text views exist;
 * onBindViewHolder fills them. The items field must be set before the list is shown, because
 * getItemCount reads its size.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ValidationResult;

import java.util.ArrayList;

public final class ValidateAdapter extends RecyclerView.Adapter {

    public ArrayList items;

    public static final class ValidateViewHolder extends RecyclerView.ViewHolder {

        public TextView bulletText;
        public TextView labelText;

        public ValidateViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The only holder type is ValidateViewHolder, so the cast holds.
        ValidateViewHolder holder = (ValidateViewHolder) viewHolder;
        ValidationResult validationResult = (ValidationResult) this.items.get(i);
        holder.labelText.setText(validationResult.message);
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse. The same state colour is used for
        // both views.
        holder.labelText.setTextColor(Color.parseColor(validationResult.state.getColor1()));
        holder.bulletText.setTextColor(Color.parseColor(validationResult.state.getColor1()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_pass_validate, viewGroup, false);
        // missingId follows each lookup, so the exception names the first child that is absent.
        // The view type i is ignored because there is only one layout.
        int missingId = R.id.bulletText;
        TextView bulletText = ViewBindings.findChildViewById(view, R.id.bulletText);
        if (bulletText != null) {
            missingId = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(view, R.id.labelText);
            if (labelText != null) {
                // The layout root must be a RelativeLayout, or the cast throws.
                RelativeLayout rootLayout = (RelativeLayout) view;
                ValidateViewHolder holder = new ValidateViewHolder(rootLayout);
                holder.labelText = labelText;
                holder.bulletText = bulletText;
                return holder;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
