/*
 * Binds a list of StockItem entries to rows of the screener_item layout in a RecyclerView.
 * onCreateViewHolder inflates the layout, finds five child views and stores them in a
 * ScreenerViewHolder, throwing if any is absent. onBindViewHolder then fills those views from the
 * item at the given position. The follow icon depends on the session's global notification setting
 * and on a one-time override in pendingFollowStates. Callers fill items and pendingFollowStates
 * before the list asks for rows.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AlertSettings;
import app.model6.StockItem;
import appcontext.AppContextHolder;
import app.session2.Session;

import com.bumptech.glide.Glide;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;
import java.util.HashMap;

/** RecyclerView adapter for the screener list. Binds each StockItem to a row view. */
public final class ScreenerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Follow states keyed by screener id and set from outside this class. An entry overrides
     * StockItem.followed for one bind and is then removed, so later rebinds fall back to the
     * item's own value.
     */
    public HashMap pendingFollowStates;
    public final Context context;
    /**
     * Rows in display order. The list starts empty, so getItemCount is 0 until callers fill it.
     */
    public ArrayList<StockItem> items;

    public ScreenerResultAdapter(Context context) {
        this.context = context;

        items = new ArrayList<>();
    }

    /**
     * Caches a row's child views. onCreateViewHolder assigns the fields after construction; this
     * constructor does not set them.
     */
    public final class ScreenerViewHolder extends RecyclerView.ViewHolder {


        public ImageView screenerImage;

        public AutofitTextView nameView;

        public StreamingTextView foundCountView;

        public StockScreenDetailTag tagView;

        public ImageView followIcon;

        public ScreenerViewHolder(View rootView) {
            super(rootView);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The global notification switch gates the follow icon, so with notifications off the icon
        // stays hidden even for followed items.
        AlertSettings alertSettings = Session.getInstance().dataCache.getNotificationMobileSetting();
        // Every '?' in the localized found-count string is replaced by numberOfStocks, so a count
        // of 12 shows "12" where the '?' stood.
        StockItem stock = items.get(position);

        ((ScreenerViewHolder)holder).nameView.setText(stock.title);
        ((ScreenerViewHolder)holder).foundCountView.setText(AppContextHolder.getString(R.string.stock_screener_stock_found).replace("?", stock.numberOfStocks + ""));
        ((ScreenerViewHolder)holder).tagView.setTags(stock);

        boolean isFollowing = stock.followed;

        // a pending follow state overrides the item's value once
        Boolean pendingNotificationStatus = (Boolean) pendingFollowStates.get(stock.id);

        // Example: followed is false but the map holds true for this id. The icon shows this time
        // and the entry is deleted, so the next bind uses false.
        if (pendingNotificationStatus != null) {
            isFollowing = pendingNotificationStatus;
            pendingFollowStates.remove(stock.id);
        }

        ((ScreenerViewHolder)holder).followIcon.setVisibility(alertSettings.getNotification() && isFollowing ? View.VISIBLE : View.GONE);

        // Glide loads the item's image into the row and shows the screener menu icon until it
        // arrives. centerCrop scales the image to fill the view and trims the overflow.
        Glide.with(context)
                .load(stock.img)
                .centerCrop()
                .placeholder(R.drawable.ic_pagemenu_screener)
                .into(((ScreenerViewHolder)holder).screenerImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.screener_item, parent, false);
        int id;

        id = R.id.image_follow;
        ImageView imageFollow = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        // Each required view is checked in turn. A layout missing one fails here with the view's
        // resource name, rather than failing later in onBindViewHolder.
        if (imageFollow == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.number_stock_found;
        StreamingTextView numberStockFound = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        if (numberStockFound == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.screener_image;
        ImageView screenerImage = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        if (screenerImage == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.screener_name;
        AutofitTextView screenerName = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        if (screenerName == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tags;
        StockScreenDetailTag tags = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        if (tags == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        ConstraintLayout rootView = (ConstraintLayout) root;
        ScreenerViewHolder viewHolder = new ScreenerViewHolder(rootView);

        viewHolder.screenerImage = screenerImage;
        viewHolder.nameView = screenerName;
        viewHolder.foundCountView = numberStockFound;
        viewHolder.tagView = tags;
        viewHolder.followIcon = imageFollow;

        return viewHolder;
    }

}
