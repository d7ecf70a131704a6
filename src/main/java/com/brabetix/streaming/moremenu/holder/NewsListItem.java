/*
 * A news list row that inflates its own layout, lets ButterKnife fill its label and image fields,
 * and then renders one news item on each bindNews call. Headlines whose key is in the read-news
 * map are drawn in the label colour, and all others in the default colour. The map is created
 * lazily in a static field of NumberFormatter and is shared by every row.
 */
package com.brabetix.streaming.moremenu.holder;

import format.NumberFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.HashMap;

import app.theme.ThemeManager;

import rd.ViewUtils;

import entity.NewsState;

public class NewsListItem extends FrameLayout {

  @BindView(R.id.mo_news_time)
  TextView timeLabel;

  @BindView(R.id.mo_news_clip)
  ImageView clipImage;

  @BindView(R.id.mo_news_symbol)
  TextView symbolLabel;

  @BindView(R.id.mo_news_detail_header)
  TextView headlineLabel;

  public NewsListItem(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.fm_mo_news_list_item, this);

    // Must come after inflate, because binding looks up the child views that inflate just added.
    ButterKnife.bind(this);
  }

  public final void bindNews(NewsState item, String lang) {
    try {
      String symbol = item.getSymbol(lang);
      symbolLabel.setText(symbol);
      timeLabel.setText((item.date + " " + item.time));

      // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not they
      // have a clip.
      if (!item.hasClip) clipImage.setVisibility(View.INVISIBLE);
      else clipImage.setVisibility(View.VISIBLE);
      headlineLabel.setText(item.headline);
      // Read-state key: for example, source "rss" and id "42" give "rss42".
      String linkId = item.source + item.id;
      // Create the shared map on first use
      if (NumberFormatter.readNewsMap == null && NumberFormatter.readNewsMap == null)
        NumberFormatter.readNewsMap = new HashMap<>();
      // Only the presence of the key counts; the stored value is never read here.
      boolean isExist = NumberFormatter.readNewsMap.containsKey(linkId);
      if (isExist) {
        ViewUtils.applyTextColor(headlineLabel, ThemeManager.QuoteColor.labelText.toString());
      } else {
        ViewUtils.applyTextColor(headlineLabel, ThemeManager.QuoteColor.defaultText.toString());
      }
    } catch (Exception e) {
      // An exception stops the remaining updates and is only printed, so the row keeps whatever
      // was set before it.
      e.printStackTrace();
    }
  }
}
