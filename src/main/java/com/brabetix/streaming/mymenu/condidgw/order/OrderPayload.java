package com.brabetix.streaming.mymenu.condidgw.order;

import android.util.Pair;
import android.view.View;

import com.brabetix.streaming.mymenu.condidgw.helper.SelectOption;
import com.brabetix.streaming.mymenu.condidgw.view.ConditionView;

import java.util.ArrayList;

/**
 * The form's values at submit, each paired with the view it came from so a failed check can point
 * back at that field.
 */
public class OrderPayload {
    public int orderType;
    public Pair<String, View> symbol;
    public Pair<String, View> volume;
    public Pair<String, View> price;
    public Pair<SelectOption, View> priceType;
    public ArrayList<ConditionView.Model> conditions;
    public Pair<SelectOption, View> conditionOperator;
    public Pair<SelectOption, View> validType;
    public Pair<SelectOption, View> validCondition;
    public Pair<String, View> pin;
}
