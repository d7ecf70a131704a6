/*
 * A row view for one news alert criterion, made of an enable check box, a symbol shown in one of
 * two text views, and a delete icon. The host supplies the list the row lives in, and it is told
 * to refresh its add buttons and setting title whenever the row is removed or its check box
 * changes. ButterKnife.bind fills the fields and wires the check box and delete icon through the
 * generated binding, so it must run before any field is used. setNewsList and getNewsList move the
 * row's state to and from a NewsSymbolSetting, and setEditMode switches between the editable and
 * display views.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.RootClickListener;
import listener.SymbolActionListener;
import listener.SymbolTxt2ClickListener;

import com.brabetix.streaming.R;

import app.analytics.NewsSymbolSetting;

public class NotiNewsCriteriaItem extends FrameLayout {

    @BindView(R.id.noti_news_alert)
    LinearLayout newsAlertLayout;

    @BindView(R.id.noti_news_enable)
    public CheckBox criteriaEnable;

    @BindView(R.id.noti_news_symbol_txt)
    TextView symbolTxt;

    @BindView(R.id.noti_news_symbol_txt_2)
    TextView symbolTxt2;

    @BindView(R.id.noti_space)
    Space space;

    @BindView(R.id.noti_news_delete_img)
    ImageView deleteCriteriaImg;

    public final AlertCriteriaHost fragment;

    public NotiNewsCriteriaItem(FragmentActivity context, AlertCriteriaHost fragment) {
        super(context);

        this.fragment = fragment;

        LayoutInflater inflater = (LayoutInflater) this.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates with this FrameLayout as the parent, so the ids bound next are found among its
        // children.
        inflater.inflate(R.layout.fm_mo_noti_alert_news, this);

        ButterKnife.bind(this);

        // New rows start enabled, and setNewsList later overrides this from saved data.
        criteriaEnable.setChecked(true);

        this.setOnClickListener(new RootClickListener(this));

        symbolTxt2.setOnClickListener(new SymbolTxt2ClickListener(this));

        symbolTxt.setOnClickListener(new SymbolActionListener(this));

    }


    @OnClick(R.id.noti_news_delete_img)
    public void clickDeleteCriteria() {
        // A row with a blank symbol has nothing to confirm, so it is removed at once; otherwise
        // the user must confirm first.
        if (symbolTxt.getText().toString().trim().isEmpty()) {
            fragment.getNewsCriteriaList().removeView(this);
            fragment.updateAddButtons();
            fragment.updateSettingTitle();
        } else {
            //show alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Delete");
            builder.setMessage("Do you want to delete " + symbolTxt.getText() + " ?");
            // Back presses and outside taps do not dismiss the dialog, so only Yes or No can close
            // it.
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            //delete
                            fragment.getNewsCriteriaList().removeView(NotiNewsCriteriaItem.this);
                            fragment.updateAddButtons();
                            fragment.updateSettingTitle();
                        }
                    });

            builder.setNegativeButton(
                    "No", new NewsDeleteCancelListener());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    @OnClick(R.id.noti_news_enable)
    public void changeSettingData() {
        fragment.updateSettingTitle();
    }

    /**
     * Edit mode shows the delete icon, the second symbol view and the spacer, and hides the first
     * symbol view; display mode reverses this but keeps the icon's space by using INVISIBLE.
     */
    public final void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            deleteCriteriaImg.setVisibility(VISIBLE);
            symbolTxt.setVisibility(GONE);
            symbolTxt2.setVisibility(VISIBLE);
            space.setVisibility(VISIBLE);
        } else {
            deleteCriteriaImg.setVisibility(INVISIBLE);
            symbolTxt.setVisibility(VISIBLE);
            symbolTxt2.setVisibility(GONE);
            space.setVisibility(GONE);
        }
    }

    public NewsSymbolSetting getNewsList() {
        NewsSymbolSetting news = new NewsSymbolSetting();
        news.setEnable(criteriaEnable.isChecked());
        // The symbol is read from symbolTxt, which setNewsList and setSymbolText keep equal to
        // symbolTxt2.
        news.setSymbol(symbolTxt.getText().toString());
        return news;

    }

    public void setNewsList(NewsSymbolSetting n) {
        // A null enable flag counts as unchecked instead of failing when it is unboxed.
        criteriaEnable.setChecked(n.getEnable() != null && n.getEnable());

        //x2 for edit and non-edit
        symbolTxt.setText(n.getSymbol());
        symbolTxt2.setText(n.getSymbol());
    }

    public void setSymbolText(String symbol) {
        symbolTxt.setText(symbol);
        symbolTxt2.setText(symbol);
    }


}
