package com.brabetix.streaming.buysell.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.clickorder.HourChangeListener;
import app.clickorder.MinuteChangeListener;
import app.clickorder.SecondChangeListener;
import app.clickorder.TwoDigitFormatter;

/**
 * Hour, minute and second spinners (with an AM/PM button outside 24-hour view). The change
 * listeners write hour (0-23), minute and second here and call onTimeChanged.
 */
public class TimePicker extends LinearLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(int hourOfDay, int minute, int second);
    }

    public int hour;
    public int minute;
    public int second;
    public boolean is24HourView;
    public boolean isAm = true;
    public OnTimeChangedListener onTimeChangedListener;

    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public final Button amPmButton;
    public String amText = "AM";
    public String pmText = "PM";

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TwoDigitFormatter formatter = new TwoDigitFormatter();
        hourPicker = new NumberPicker(context);
        hourPicker.setFormatter(formatter);
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(formatter);
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));
        secondPicker = new NumberPicker(context);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setFormatter(formatter);
        secondPicker.setOnValueChangedListener(new SecondChangeListener(this));
        amPmButton = new Button(context);
        amPmButton.setOnClickListener(v -> {
            isAm = !isAm;
            hour = isAm ? hour - 12 : hour + 12;
            updateDisplay();
        });
        addView(hourPicker);
        addView(minutePicker);
        addView(secondPicker);
        addView(amPmButton);
        updateSpinners();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.onTimeChangedListener = listener;
    }

    public void onTimeChanged() {
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(hour, minute, second);
        }
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        updateSpinners();
    }

    public void setCurrentHour(Integer hourOfDay) {
        hour = hourOfDay;
        isAm = hour < 12;
        updateSpinners();
        onTimeChanged();
    }

    public void setCurrentMinute(int minute) {
        this.minute = minute;
        minutePicker.setValue(minute);
        onTimeChanged();
    }

    public void setCurrentSecond(int second) {
        this.second = second;
        secondPicker.setValue(second);
        onTimeChanged();
    }

    public int getCurrentHour() {
        return hour;
    }

    public int getCurrentMinute() {
        return minute;
    }

    public int getCurrentSeconds() {
        return second;
    }

    public void updateSpinners() {
        if (is24HourView) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hour);
            amPmButton.setVisibility(GONE);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            int shown = hour % 12;
            hourPicker.setValue(shown == 0 ? 12 : shown);
            amPmButton.setText(isAm ? amText : pmText);
            amPmButton.setVisibility(VISIBLE);
        }
    }

    /** Shows the current hour and period again and reports the time. */
    public void updateDisplay() {
        updateSpinners();
        onTimeChanged();
    }
}
