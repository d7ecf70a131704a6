package com.brabetix.streaming;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabetix.streaming.view.NonSwipeableViewPager;
import com.brabetix.streaming.view.StreamingMainSlidingTabLayout;

public class MainActivity extends AppCompatActivity {
    public ListView accountListListview;
    public ViewGroup accountList;
    public ViewGroup accountDetail;
    public ListView accountDetailListview;
    public TextView currectAccountNo;
    public TextView accountLineAvailable;
    public TextView accountLineAvailableLabel;
    public TextView accountCashBalance;
    public TextView accountCashBalanceLabel;
    public TextView accountInfoClose;
    public TextView accountListDone;
    public View accountDetailBtn;
    public View accountListBtn;
    public View textTrading;
    public View acccountTab;
    public View linlaHeaderProgressLine;
    public NonSwipeableViewPager viewpager;
    public StreamingMainSlidingTabLayout slidingTab;

    public static class AccountListAdapter {}
}
