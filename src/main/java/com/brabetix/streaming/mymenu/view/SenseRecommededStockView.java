/*
 * Renders a recommended-stock entry in the feed list by inflating its layout into itself and
 * binding the child views. In setViewData it fills the header, alert text, read-more button,
 * source line and like state from a StreamingNotifyMessage. The message's detail string is parsed
 * as a JSON array whose first three objects feed three SenseRecommendStockSubView rows. Fewer
 * items hide the spare rows, and any failure while parsing or reading hides all three. A tap on
 * the like panel flips the like state through the base class, and the remove icon opens a tooltip.
 */
package com.brabetix.streaming.mymenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.display.format.HashTagFormatter;
import com.brabetix.streaming.display.format.SenseSourceFormatter;
import com.brabetix.streaming.mymenu.sense.model.SenseRemovableContent;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;

import org.json.JSONArray;

public class SenseRecommededStockView extends SenseLikableBaseView {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_topic)
    public TextView tvSenseTopic;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_hashtag)
    public TextView tvHashTag;

    @BindView(R.id.iv_remove)
    public ImageView ivRemove;

    @BindView(R.id.tv_sense_detail)
    public TextView tvDetail;

    @BindView(R.id.tvBtn_sense_button2)
    public TextView tvBtn2;

    /**
     * Rows are filled in the order v1, v2, v3, so v1 is the first row whenever any row shows.
     */
    @BindView(R.id.stock_view1)
    public SenseRecommendStockSubView v1;

    @BindView(R.id.stock_view2)
    public SenseRecommendStockSubView v2;

    @BindView(R.id.stock_view3)
    public SenseRecommendStockSubView v3;

    @BindView(R.id.tv_sense_extra_source)
    public TextView tvSenseExtraSource;

    @BindView(R.id.tvBtn_sense_like)
    public ImageView btnLike;

    @BindView(R.id.tv_sense_like)
    public TextView tvLike;

    public SenseRecommededStockView(Context context) {
        super(context);
        initView();
    }

    public SenseRecommededStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SenseRecommededStockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sense_list_item_today_recommended_stock, this);
        // Binding must follow inflation, because every bound id is required and comes from the
        // inflated layout.
        ButterKnife.bind(this);


        ivRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTooltip(ivRemove);
            }
        });
    }


    public void setViewData(StreamingNotifyMessage message, OnClickListener btnClick, SenseRemovableContent removeSenseContent) {
        // Stored first because the like setup, the source line and the JSON parsing below all read
        // notifyMessage.
        this.notifyMessage = message;

        tvTime.setText(notifyMessage.formatTime());
        tvHashTag.setText(HashTagFormatter.format(notifyMessage));
        tvDetail.setText(notifyMessage.alert);
        setBtnByMessage();
        tvBtn2.setOnClickListener(btnClick);
        setSenseRemovableContent(removeSenseContent);

        // The source text depends on the logged-in user's broker id as well as on the message.
        tvSenseExtraSource.setText(SenseSourceFormatter.format(notifyMessage, UserSession.getInstance().userLoginInfo.brokerId));
        setupLikeStatus(btnLike, tvLike);

        setupRemoveIcon(ivRemove);

        // Up to three stocks are shown; the last visible one has no bottom line.
        try {
            JSONArray data = new JSONArray(notifyMessage.detail);
            int length = data.length();
            // Items past the third are ignored. With four items, objects 0 to 2 fill the rows and
            // the fourth is never read.
            if (length >= 3) {
                v1.setVisibility(View.VISIBLE);
                v1.setData(data.getJSONObject(0), true);

                v2.setVisibility(View.VISIBLE);
                v2.setData(data.getJSONObject(1), true);

                v3.setVisibility(View.VISIBLE);
                v3.setData(data.getJSONObject(2), false);

            } else if (length == 2) {
                v1.setVisibility(View.VISIBLE);
                v1.setData(data.getJSONObject(0), true);

                v2.setVisibility(View.VISIBLE);
                v2.setData(data.getJSONObject(1), false);

                v3.setVisibility(View.GONE);

            } else {
                // Reached for one item or none. With an empty array, getJSONObject(0) throws, and
                // the catch below hides every row, including v1, which was made visible just
                // before.
                v1.setVisibility(View.VISIBLE);
                v1.setData(data.getJSONObject(0), false);

                v2.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // Any exception, such as a detail string that is not a JSON array or an item that is
            // not an object, hides all three rows, so no row stays visible with stale data.
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);

        }


        setupSenseHeader(ivIcon, tvSenseTopic);
    }

    /**
     * The label here is the read-more string for every subtype, unlike the expire-alert view.
     */
    public void setBtnByMessage() {
        tvBtn2.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
    }

    /**
     * The binding class wires this to the like panel through a debounced listener.
     */
    @OnClick(R.id.panel_sense_like)
    public void clickLike(){
        toggleLike(btnLike,tvLike);
    }

}
