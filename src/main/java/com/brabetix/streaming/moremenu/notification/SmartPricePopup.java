/*
 * A FrameLayout that backs a popup for stepping either a price or a volume in one shared EditText,
 * priceInput, with a mode that chooses which of two frames is visible. setInstrumentInfo takes the
 * price scale and volume steps from a SessionMessage, labels the buttons and wires all seven
 * button listeners, then loads a starting price. resetForSymbol clears that state and detaches
 * every button listener. Price steps add the spread or a tickSize band and are clamped to bounds
 * normalized from header.askVol and header.bidVol. Volume steps parse the text, add a signed step
 * and clamp at zero. The constructor never assigns priceInput or popupWindow, so the caller must
 * set them.
 */
package com.brabetix.streaming.moremenu.notification;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import smartprice.CurrentPriceClickListener;
import smartprice.MinusPriceClickListener;
import smartprice.PlusPriceClickListener;
import smartprice.VolMinusClickListener;
import smartprice.VolMinusMoreClickListener;
import smartprice.VolPlusClickListener;
import smartprice.VolPlusMoreClickListener;

import com.brabetix.streaming.R;

import java.util.Objects;

import com.brabetix.r2d2.message.SessionMessage;

import display.ViewUtils;

public class SmartPricePopup extends FrameLayout {

  @BindView(R.id.smart_price_frame)
  LinearLayout smartPriceFrame;
  @BindView(R.id.smart_volume_frame)
  LinearLayout smartVolumeFrame;
  /**
   * Mode constants for setMode; the mode field starts at -1, so the first setMode call with either
   * constant always takes effect.
   */
  public static final int MODE_PRICE = 0;
  public static final int MODE_VOLUME = 1;


  /**
   * Public and left null by the constructor; dismissPopup dereferences both popupWindow and
   * priceInput without a check.
   */
  public PopupWindow popupWindow;
  public EditText priceInput;

  public final Button minusPriceButton;
  public final Button plusPriceButton;
  public final Button currentPriceButton;
  public final Button closeButton;
  public final Button volMinusButton;
  public final Button volPlusButton;
  public final Button volMinusMoreButton;
  public final Button volPlusMoreButton;
  public ScrollView scrollView;
  public ViewGroup container;

  /**
   * Holds -1 until setMode runs, and while it does, updatePriceText and updateVolumeText both
   * write nothing.
   */
  public int mode = -1;

  public TextWatcher textWatcher = null;

  /**
   * NaN until loadPrice or setDefaultValue sets it; with NaN, every bound comparison in
   * updateButtons is false, so both step buttons are disabled.
   */
  public double price = Double.NaN;
  public double spread;
  /**
   * Decimal places handed to ViewUtils for normalizing and formatting prices; setInstrumentInfo
   * overwrites it and resetForSymbol puts back 2.
   */
  public byte priceScale = 2;
  public SessionMessage instrumentInfo;
  public int buySellSide = -1; // -1 is default mean not have constraint for load price.
  public String symbol = "";


  /**
   * Signed steps: the two minus steps hold negative values, so each is an amount to add, and
   * formatVolume drops the sign for the button labels.
   */
  public long volumeStepPlus;
  public long volumeStepPlusMore;
  public long volumeStepMinus;
  public long volumeStepMinusMore;

  /**
   * Inflates the layout into this view; ButterKnife.bind then fills the two frames, and the eight
   * buttons are looked up directly.
   */
  public SmartPricePopup(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.noti_smart_price_vol, this);
    ButterKnife.bind(this);

    closeButton = findViewById(R.id.close_btn);
    minusPriceButton = findViewById(R.id.minus_price);
    plusPriceButton = findViewById(R.id.plus_price);
    currentPriceButton = findViewById(R.id.current_price);
    volMinusButton = findViewById(R.id.vol_minus);
    volPlusButton = findViewById(R.id.vol_plus);
    volMinusMoreButton = findViewById(R.id.vol_minus_more);
    volPlusMoreButton = findViewById(R.id.vol_plus_more);
  }

  /**
   * Acts only when the mode actually changes. Price mode calls loadPrice(true), which replaces
   * typed text with a price from instrumentInfo when that is set. Volume mode starts the text at
   * volumeStepPlus.
   */
  public void setMode(int mode) {
    if (this.mode != mode) {
      this.mode = mode;
      if (mode == MODE_PRICE) {
        smartPriceFrame.setVisibility(View.VISIBLE);
        smartVolumeFrame.setVisibility(View.GONE);
        loadPrice(true);
        updateButtons();
        getPrefix();
        updatePriceText();
      } else {
        smartVolumeFrame.setVisibility(View.VISIBLE);
        smartPriceFrame.setVisibility(View.GONE);
        getPrefix();
        updateVolumeText(volumeStepPlus);
      }
    }
  }

  public void setTextWatcher(TextWatcher textWatcher) {
    this.textWatcher = textWatcher;
  }

  /**
   * In any mode other than MODE_PRICE, the value is truncated to a long, but updateVolumeText
   * writes it only in MODE_VOLUME.
   */
  public void setDefaultValue(double value) {
    if (mode == MODE_PRICE) {
      try {
        price = value;
      } catch (Exception e) {
        price = 0;
        e.printStackTrace();
      }
      updateButtons();
      getPrefix();
      updatePriceText();
    } else {
      getPrefix();
      updateVolumeText((long) value);
    }
  }

  public void setBuySellSide(int buySellSide) {
    this.buySellSide = buySellSide;
  }

  /**
   * Takes the spread from index 3 and uses 0 when there are fewer than four entries or the text
   * does not parse. A null or empty array instead runs resetForSymbol, which also detaches all
   * button listeners.
   */
  public void setSpreadFromConstraints(String[] constraints) {
    if (constraints != null && constraints.length > 0) {
      spread = 0;
      try {
        spread = constraints.length > 3 ? Double.parseDouble(constraints[3]) : 0;
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      resetForSymbol(symbol);
    }
  }

  /**
   * Each call installs new listeners and relabels the volume buttons. A null info keeps the
   * previous scale and steps, which are zero after resetForSymbol.
   */
  public void setInstrumentInfo(SessionMessage instrumentInfo) {
    this.instrumentInfo = instrumentInfo;
    if (instrumentInfo != null) {
      // Status 0 takes version as the scale and falls back to 2 when version is 0; any other
      // status takes version as it is.
      if (instrumentInfo.status == 0) {
        priceScale = instrumentInfo.version == 0 ? 2 : instrumentInfo.version;
      } else {
        priceScale = instrumentInfo.version;
      }

      // Status 0 steps by 100000 and 1000000, shown as "0.1M" and "1M"; any other status steps by
      // 10 and 100.
      if (instrumentInfo.status == 0) {
        volumeStepPlus = 100000L;
        volumeStepPlusMore = 1000000L;
        volumeStepMinus = -100000L;
        volumeStepMinusMore = -1000000L;
      } else {
        volumeStepPlus = 10L;
        volumeStepPlusMore = 100L;
        volumeStepMinus = -10L;
        volumeStepMinusMore = -100L;
      }
    }

    // Setup minus button
    MinusPriceClickListener minusPriceClickListener = new MinusPriceClickListener(this);
    minusPriceButton.setOnClickListener(minusPriceClickListener);

    // Setup plus button
    PlusPriceClickListener plusPriceClickListener = new PlusPriceClickListener(this);
    plusPriceButton.setOnClickListener(plusPriceClickListener);

    // Setup current price button
    CurrentPriceClickListener currentPriceClickListener = new CurrentPriceClickListener(this);
    currentPriceButton.setOnClickListener(currentPriceClickListener);

    // Setup -vol button
    volMinusButton.setText(formatVolume(volumeStepMinus));
    volMinusButton.setOnClickListener(
        new VolMinusClickListener(this));

    // Setup +vol button
    volPlusButton.setText(formatVolume(volumeStepPlus));
    volPlusButton.setOnClickListener(
        new VolPlusClickListener(this));

    // Setup -vol- button
    volMinusMoreButton.setText(formatVolume(volumeStepMinusMore));
    volMinusMoreButton.setOnClickListener(
        new VolMinusMoreClickListener(this));

    // Setup +vol- button
    volPlusMoreButton.setText(formatVolume(volumeStepPlusMore));
    volPlusMoreButton.setOnClickListener(
        new VolPlusMoreClickListener(this));

    // Not forced, so text the user has already typed is parsed and kept rather than replaced from
    // instrumentInfo.
    loadPrice(false);
    updateButtons();
    getPrefix();
    updatePriceText();
  }


  /**
   * Only the magnitude is shown: 1000000 gives "1M", -100000 gives "0.1M", and -10 gives "10".
   */
  public static String formatVolume(long vol) {
    if (Math.abs(vol) == 1000000L) {
      return "1M";
    } else if (Math.abs(vol) == 100000L) {
      return "0.1M";
    } else {
      return "" + Math.abs(vol);
    }
  }


  /**
   * Clears the per-instrument state, tags priceInput with the new symbol, and removes every button
   * listener, so the buttons do nothing until setInstrumentInfo runs again.
   */
  public final void resetForSymbol(String symbol) {
    this.symbol = symbol;
    this.price = Double.NaN;
    this.instrumentInfo = null;
    this.spread = 0;
    this.priceScale = 2;
    volumeStepPlus = 0;
    volumeStepPlusMore = 0;
    volumeStepMinus = 0;
    volumeStepMinusMore = 0;
    updatePriceText();
    if (priceInput != null) {
      priceInput.setTag(symbol);
    }

    buySellSide = -1;

    minusPriceButton.setOnClickListener(null);
    plusPriceButton.setOnClickListener(null);
    currentPriceButton.setOnClickListener(null);
    volMinusButton.setOnClickListener(null);
    volPlusButton.setOnClickListener(null);
    volMinusMoreButton.setOnClickListener(null);
    volPlusMoreButton.setOnClickListener(null);
  }

  /**
   * Refreshes the text in price mode, hides the soft keyboard for priceInput's window, then
   * dismisses the popup.
   */
  public final void dismissPopup() {
    getPrefix();
    if (mode == MODE_PRICE) {
      getPrefix();
      updatePriceText();
    }
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
    popupWindow.dismiss();
  }

  private String getPrefix() {
    return "SmartPricePopup[" + symbol + "]";
  }


  /**
   * Has two paths. With no instrumentInfo, or when not forced and the input has text, it parses
   * that text with commas removed, so "1,234.50" gives 1234.5, and a parse failure leaves price
   * unchanged. Otherwise it picks a raw integer price from instrumentInfo, rounds it to minLot and
   * normalizes it by priceScale.
   */
  public final void loadPrice(boolean force) {
    if (instrumentInfo == null || (!force && priceInput != null && priceInput.getText().length() > 0)) {
      if (priceInput != null && priceInput.getText().length() > 0) {
        try {
          getPrefix();
          Objects.toString(priceInput.getTag());
          priceInput.getText().toString();
          priceInput.getText().toString();
          price = Double.parseDouble(priceInput.getText().toString().replace(",", ""));
          getPrefix();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return;
    }

    // Candidates are tried in order: offerPrice1 when buySellSide is 0, bidPrice1 when it is 1,
    // then closePrice, then a header field. Status 0 accepts a value only when it is above 0,
    // while any other status accepts any value except Integer.MIN_VALUE.
    int priceFromConstraint = Integer.MIN_VALUE;
    if (instrumentInfo.status == 0) {
      if (buySellSide == 0 && instrumentInfo.account.offerPrice1 > 0) {
        priceFromConstraint = (int) instrumentInfo.account.offerPrice1;
      } else if (buySellSide == 1 && instrumentInfo.account.bidPrice1 > 0) {
        priceFromConstraint = (int) instrumentInfo.account.bidPrice1;
      } else if (instrumentInfo.portfolio.closePrice > 0) {
        priceFromConstraint = (int) instrumentInfo.portfolio.closePrice;
      } else if (instrumentInfo.header.last > 0) {
        priceFromConstraint = (int) instrumentInfo.header.last;
      } else {
        priceFromConstraint = Integer.MIN_VALUE;
      }
    } else {
      if (buySellSide == 0 && instrumentInfo.account.offerPrice1 != Integer.MIN_VALUE) {
        priceFromConstraint = (int) instrumentInfo.account.offerPrice1;
      } else if (buySellSide == 1 && instrumentInfo.account.bidPrice1 != Integer.MIN_VALUE) {
        priceFromConstraint = (int) instrumentInfo.account.bidPrice1;
      } else if (instrumentInfo.portfolio.closePrice != Integer.MIN_VALUE) {
        priceFromConstraint = (int) instrumentInfo.portfolio.closePrice;
      } else if (instrumentInfo.header.maxLot != Integer.MIN_VALUE) {
        priceFromConstraint = (int) instrumentInfo.header.maxLot;
      } else {
        priceFromConstraint = Integer.MIN_VALUE;
      }
    }

    // minLot is truncated to an int for the check, so a fractional minLot below 1 gives 0 and
    // skips the rounding.
    int mod = (int) instrumentInfo.header.minLot;
    // round to a multiple of r.f
    if (mod != Double.NaN && mod != 0 && priceFromConstraint != Integer.MIN_VALUE) {
      // Rounds to the nearest multiple of minLot; for example, 12345 with minLot 50 gives 246.9,
      // which rounds to 247 and then becomes 12350.
      priceFromConstraint = (int) (Math.round(priceFromConstraint / (double) instrumentInfo.header.minLot))
          * (int) instrumentInfo.header.minLot;
    }

    // When no candidate was found, price keeps its previous value.
    if (priceFromConstraint != Integer.MIN_VALUE) {
      getPrefix();
      if (priceInput != null) {
        Objects.toString(priceInput.getTag());
        priceInput.getText().toString();
      }
      price = ViewUtils
          .normalizePrice((int) priceFromConstraint, priceScale);
      getPrefix();
    }
  }

  /**
   * Band lookup with inclusive lower bounds: under 2 gives 0.01, [2,5) gives 0.02, [5,10) gives
   * 0.05, [10,25) gives 0.10, [25,100) gives 0.25, [100,200) gives 0.50, [200,400) gives 1.00 and
   * [400,10000) gives 2.00.
   */
  public static double tickSize(double g) {
    if (g < 2) {
      return 0.01;
    }

    if ((g > 2 || 2 == g) && (g < 5)) {
      return 0.02;
    }

    if ((g > 5 || 5 == g) && (g < 10)) {
      return 0.05;
    }

    if ((g > 10 || 10 == g) && (g < 25)) {
      return 0.10;
    }

    if ((g > 25 || 25 == g) && (g < 100)) {
      return 0.25;
    }

    if ((g > 100 || 100 == g) && (g < 200)) {
      return 0.50;
    }

    if ((g > 200 || 200 == g) && (g < 400)) {
      return 1.00;
    }

    if ((g > 400 || 400 == g) && (10000 > g)) {
      return 2.00;
    }

    // Reached for 10000 and above and also for NaN, because every comparison with NaN is false.
    return 10.00;
  }

  /**
   * Does nothing without priceInput. Unparseable text counts as 0. For example, "1,200,000" with
   * -100000 gives 1100000, and "50" with -100 is clamped to 0.
   */
  public static void adjustVolume(SmartPricePopup smartPricePopup, long adjustVol) {
    long vol = 0L;
    if (smartPricePopup.priceInput != null) {
      try {
        vol = Long.parseLong(smartPricePopup.priceInput.getText().toString().replace(",", ""));
      } catch (Exception e) {
        e.printStackTrace();
      }

      vol = vol + adjustVol;
      if (vol < 0) {
        vol = 0;
      }
      smartPricePopup.getPrefix();
      smartPricePopup.updateVolumeText(vol);
    }

  }

  public static void buildPrefix(SmartPricePopup smartPricePopup) {
    smartPricePopup.getPrefix();
  }

  /**
   * Writes price formatted to priceScale and moves the cursor to the end, but only in price mode.
   */
  public final void updatePriceText() {
    if (mode == MODE_PRICE) {
      if (priceInput != null) {
        getPrefix();
        priceInput.getText().toString();
        String priceStr = ViewUtils.formatPrice(priceScale, price);
        priceInput.setText(priceStr);
        priceInput.setSelection(priceInput.getText().length());
        getPrefix();
        priceInput.getText().toString();
      }
    }
  }

  public final void updateVolumeText(long adjustVol) {
    if (mode == MODE_VOLUME && priceInput != null) {
      if (priceInput != null) {
        getPrefix();
        // A scale of 0 formats volumes as whole numbers.
        String volStr = ViewUtils.formatPrice(0, adjustVol);
        priceInput.setText(volStr);
        priceInput.setSelection(priceInput.getText().length());
      }
    }
  }

  /**
   * Labels the current-price button. Minus stays enabled only while price is above the normalized
   * askVol bound, and plus only while it is below the normalized bidVol bound, the same bounds
   * that decrementPrice and incrementPrice clamp to.
   */
  public final void updateButtons() {
    if (mode == MODE_PRICE) {
      String priceStr = ViewUtils.formatPrice(priceScale, price);
      currentPriceButton.setText(priceStr);

      if (instrumentInfo != null && instrumentInfo.header != null) {
        minusPriceButton.setEnabled((price != Integer.MIN_VALUE)
            && ((price > ViewUtils.normalizePrice(instrumentInfo.header.askVol, priceScale))));
        plusPriceButton.setEnabled((price != Integer.MIN_VALUE)
            && ((price < ViewUtils.normalizePrice(instrumentInfo.header.bidVol, priceScale))));
      }
    }
  }

  /**
   * Does nothing when priceInput is missing or disabled.
   */
  public static void decrementPrice(SmartPricePopup smartPricePopup) {
    if (smartPricePopup.priceInput == null
        || !smartPricePopup.priceInput.isEnabled()) {
      return;
    }
    try {
      // A positive spread is the fixed step. Otherwise the tick band is chosen from the price
      // before the step: 100.00 steps to 99.50, and the next step from 99.50 uses 0.25 and gives
      // 99.25.
      if(smartPricePopup.spread > 0) {
        smartPricePopup.price = smartPricePopup.price-smartPricePopup.spread;
      } else {
        smartPricePopup.price = smartPricePopup.price - smartPricePopup.tickSize(smartPricePopup.price);
      }

      // Never goes below the normalized askVol bound, which also disables the minus button.
      if (smartPricePopup.instrumentInfo != null && smartPricePopup.instrumentInfo.header != null) {
        if (smartPricePopup.price < ViewUtils.normalizePrice(smartPricePopup.instrumentInfo.header.askVol, smartPricePopup.priceScale)) {
          smartPricePopup.price = ViewUtils.normalizePrice(smartPricePopup.instrumentInfo.header.askVol, smartPricePopup.priceScale);
        }
      }
      smartPricePopup.updateButtons();
      smartPricePopup.getPrefix();
      smartPricePopup.updatePriceText();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Mirrors decrementPrice: it steps up by the spread or a tick band and clamps to the normalized
   * bidVol bound.
   */
  public static void incrementPrice(SmartPricePopup smartPricePopup) {
    if (smartPricePopup.priceInput == null
        || !smartPricePopup.priceInput.isEnabled()) {
      return;
    }

    try {
      if(smartPricePopup.spread > 0) {
        smartPricePopup.price = smartPricePopup.price+smartPricePopup.spread;
      } else {
        smartPricePopup.price = smartPricePopup.price + smartPricePopup.tickSize(smartPricePopup.price);
      }
      if (smartPricePopup.instrumentInfo != null && smartPricePopup.instrumentInfo.header != null) {
        if (smartPricePopup.price > ViewUtils.normalizePrice(smartPricePopup.instrumentInfo.header.bidVol, smartPricePopup.priceScale)) {
          smartPricePopup.price = ViewUtils.normalizePrice(smartPricePopup.instrumentInfo.header.bidVol, smartPricePopup.priceScale);
        }
      }
      smartPricePopup.updateButtons();
      smartPricePopup.getPrefix();
      smartPricePopup.updatePriceText();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Asks the input method to show the soft keyboard for the given view, with no flags.
   */
  public final void showKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }


}
