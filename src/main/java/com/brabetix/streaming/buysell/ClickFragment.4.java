package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.GestureDetector;
import android.view.View;

import butterknife.BindView;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;
import hc.PinDialogFragment.BuyOrderSelectListener;
import java.util.ArrayList;
import java.util.Arrays;
import pd.AccountState;
import pd.AppSession;
import qd.AccountInfo;
import q6.BidAskSnapshot;
import q6.InstrumentInfo;
import q6.PushEvent;
import rd.BookController;
import rd.OrderSubmitter;
import td.BaseFragment;
import e6.ActivityCallback;
import e6.ChangeListener;
import v6.PriceLevel;
import y7.AccountRefreshEvent;

/**
 * Order-entry screen that turns instrument pushes into a price ladder held by a BookController.
 * Working book values are kept in static fields of BidAskSnapshot, so they survive from one event
 * to the next.
 */
@SuppressLint("NonConstantResourceId")
public class ClickFragment
  extends BaseFragment
  implements ActivityCallback, ChangeListener, BookController.BookControllerListener, BuyOrderSelectListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
  public View rootView;
  public byte orderSide;
  public AppSession sessionManager;
  public MainActivity activity;
  public AccountState accountState;
  public BookController orderManager;
  public OrderSubmitter orderRequestHelper;
  public String selectedSymbol;
  @BindView(R.id.bs_click_current_price)
  AutofitTextView currentPrice;
  @BindView(R.id.bs_click_change_price)
  AutofitTextView changePrice;
  public BidAskSnapshot accountInfo;
  public String accountId = "";
  public String lastSymbol = "";
  public String lastVolume = "";
  public boolean ignoreSymbolChange = false;

  /**
   * Ladder order when isPreOpen is true: an optional price-0 row, the upper limit, then up to ten
   * merged levels in PriceLevel's natural order, then the lower limit. Otherwise: upper limit,
   * asks 5 down to 1, bids 1 to 5, then lower limit.
   */
  public void onEventMainThread(InstrumentInfo accountInfo) {
    if (this.orderManager == null) {
      this.orderManager = new BookController(this.activity);
      this.orderManager.listener = this;
    }
    // Controller and helper are created or repointed before the symbol check, so they exist even
    // when this event is ignored.
    if (this.orderRequestHelper == null) {
      this.orderRequestHelper = new OrderSubmitter(this.selectedSymbol);
    }
    else {
      
      this.orderRequestHelper.symbol = this.selectedSymbol;
    } 
    // Events for any symbol other than selectedSymbol are dropped here.
    if (accountInfo != null && !accountInfo.symbol.equals(this.selectedSymbol)) {
      return;
    }
    
    this.orderSide = accountInfo.side;
    this.orderRequestHelper.setInstrument(accountInfo);
    this.orderRequestHelper.bindPriceView(this.currentPrice);
    this.orderRequestHelper.bindChangeView(this.changePrice, "%s (%s)");

    this.orderRequestHelper.refresh();
    this.orderRequestHelper.updateDisplay();
    
    // Without a quote the header and form stay as they are and nothing below runs.
    if (accountInfo.quote != null)
    {
      View view = this.rootView.findViewById(R.id.bs_click_header);
      view.setVisibility(0);
      
      View buy = this.rootView.findViewById(R.id.bs_click_form);
      buy.setVisibility(0);

      // Создаём новый объект снимка биржевой информации
      BidAskSnapshot tmpInfo = new BidAskSnapshot();
      // For types other than 0, 1 and 2, tmpInfo stays a freshly built snapshot with no symbol or
      // levels set by this method, and that empty snapshot is still pushed to the controller.
      byte instrumentType = accountInfo.instrumentType;
      if (instrumentType == 0 || instrumentType == 1 || instrumentType == 2) {

        // Копируем данные из котировки (bid/ask цены и объёмы)
        if (accountInfo.quote != null) {
          // These fields are static, so when quote is null the levels from the previous accepted
          // event are used again.
          BidAskSnapshot.sBidSide = accountInfo.quote.bidSide;
          BidAskSnapshot.sAskSide = accountInfo.quote.askSide;
          BidAskSnapshot.bidPrice1 = accountInfo.quote.bidPrice1;
          BidAskSnapshot.bidPrice2 = accountInfo.quote.bidPrice2;
          BidAskSnapshot.bidPrice3 = accountInfo.quote.bidPrice3;
          BidAskSnapshot.bidPrice4 = accountInfo.quote.bidPrice4;
          BidAskSnapshot.bidPrice5 = accountInfo.quote.bidPrice5;
          BidAskSnapshot.askPrice1 = accountInfo.quote.askPrice1;
          BidAskSnapshot.askPrice2 = accountInfo.quote.askPrice2;
          BidAskSnapshot.askPrice3 = accountInfo.quote.askPrice3;
          BidAskSnapshot.askPrice4 = accountInfo.quote.askPrice4;
          BidAskSnapshot.askPrice5 = accountInfo.quote.askPrice5;
          BidAskSnapshot.bidVolume1 = accountInfo.quote.bidVolume1;
          BidAskSnapshot.bidVolume2 = accountInfo.quote.bidVolume2;
          BidAskSnapshot.bidVolume3 = accountInfo.quote.bidVolume3;
          BidAskSnapshot.bidVolume4 = accountInfo.quote.bidVolume4;
          BidAskSnapshot.bidVolume5 = accountInfo.quote.bidVolume5;
          BidAskSnapshot.askVolume1 = accountInfo.quote.askVolume1;
          BidAskSnapshot.askVolume2 = accountInfo.quote.askVolume2;
          BidAskSnapshot.askVolume3 = accountInfo.quote.askVolume3;
          BidAskSnapshot.askVolume4 = accountInfo.quote.askVolume4;
          BidAskSnapshot.askVolume5 = accountInfo.quote.askVolume5;
        }
        
        // Копируем данные по лимитным ценам (верхний/нижний лимит)
        if (accountInfo.priceBand != null) {
          int upperLimit = accountInfo.priceBand.upperLimit;
          int lowerLimit = accountInfo.priceBand.lowerLimit;
          BidAskSnapshot.upperLimitCalc = upperLimit;
          BidAskSnapshot.lowerLimitCalc = lowerLimit;
          BidAskSnapshot.sBandFloor = accountInfo.priceBand.floor;
          BidAskSnapshot.sBandCeiling = accountInfo.priceBand.ceiling;
        } else {
          // With no price band, the last accepted limits are reused as the working copies.
          BidAskSnapshot.upperLimitCalc = BidAskSnapshot.upperLimit;
          BidAskSnapshot.lowerLimitCalc = BidAskSnapshot.lowerLimit;
        } 
        // A working limit of Integer.MIN_VALUE never overwrites the stored one, so a known limit
        // outlives events that lack it.
        if (BidAskSnapshot.upperLimitCalc != Integer.MIN_VALUE) {
          BidAskSnapshot.upperLimit = BidAskSnapshot.upperLimitCalc;
        }
        
        if (BidAskSnapshot.lowerLimitCalc != Integer.MIN_VALUE) {
          BidAskSnapshot.lowerLimit = BidAskSnapshot.lowerLimitCalc;
        }
        
        // Копируем статистику сделок
        if (accountInfo.tradeStats != null) {
          BidAskSnapshot.sTradeHigh = accountInfo.tradeStats.high;
          BidAskSnapshot.sTradeLow = accountInfo.tradeStats.low;
        } 
        
        // Получаем текущую фазу торговли
        if (accountInfo.volumeStats != null) {
          // The phase tested below also comes from a static field and keeps its previous value
          // when volumeStats is null.
          BidAskSnapshot.phase = accountInfo.volumeStats.volume;
        }
        
        // Сохраняем сторону
        BidAskSnapshot.sSideCode = accountInfo.side;
        
        byte status = accountInfo.status;
        
        // Сохраняем тикер и тип инструмента
        String symbol = accountInfo.symbol;
        BidAskSnapshot.sInstrumentType = instrumentType;
        
        byte phase = BidAskSnapshot.phase;
        
        // Only these five phase codes take the merged and sorted layout; every other code takes
        // the asks-over-bids layout.
        boolean isPreOpen = (phase == 11 || phase == 9 || phase == 1 || phase == 3 || phase == 5);
        
        if (isPreOpen) {
          // Создаём и инициализируем снимок, сбрасывая недостоверные цены
          tmpInfo = new BidAskSnapshot();
          tmpInfo.symbol = symbol;
          // Only type 0 treats prices of zero or below as empty. Once set to Integer.MIN_VALUE, a
          // level is skipped when the ladder is built.
          if (instrumentType == 0) {
            // Для типа инструмента 0 сбрасываем невалидные цены (не > 0) в MIN_VALUE
            if (BidAskSnapshot.bidPrice5 <= 0)
              BidAskSnapshot.bidPrice5 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.bidPrice4 <= 0)
              BidAskSnapshot.bidPrice4 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.bidPrice3 <= 0)
              BidAskSnapshot.bidPrice3 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.bidPrice2 <= 0)
              BidAskSnapshot.bidPrice2 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.bidPrice1 <= 0)
              BidAskSnapshot.bidPrice1 = Integer.MIN_VALUE;
            
            if (BidAskSnapshot.askPrice5 <= 0)
              BidAskSnapshot.askPrice5 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.askPrice4 <= 0)
              BidAskSnapshot.askPrice4 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.askPrice3 <= 0)
              BidAskSnapshot.askPrice3 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.askPrice2 <= 0)
              BidAskSnapshot.askPrice2 = Integer.MIN_VALUE; 
            if (BidAskSnapshot.askPrice1 <= 0)
              BidAskSnapshot.askPrice1 = Integer.MIN_VALUE;
          } 
          
          // Если лимит совпадает с одной из цен стакана, сбрасываем его в MIN_VALUE
          int i = BidAskSnapshot.askPrice5;
          if (i == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice4 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice3 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice2 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice1 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } 
          i = BidAskSnapshot.bidPrice5;
          if (i == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice4 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice3 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice2 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice1 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } 
          
          i = BidAskSnapshot.askPrice5;
          if (i == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice4 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice3 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice2 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice1 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } 
          i = BidAskSnapshot.bidPrice5;
          if (i == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice4 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice3 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice2 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice1 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } 
          
          // Формируем массивы бид/оффер цен и объёмов (5 уровней)
          PriceLevel[] broadcastBidPrices = { 
              new PriceLevel(BidAskSnapshot.bidPrice1, BidAskSnapshot.bidVolume1, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice2, BidAskSnapshot.bidVolume2, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice3, BidAskSnapshot.bidVolume3, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice4, BidAskSnapshot.bidVolume4, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice5, BidAskSnapshot.bidVolume5, 0L) };
          
          PriceLevel[] broadcastAskPrices = { 
              new PriceLevel(BidAskSnapshot.askPrice1, 0L, BidAskSnapshot.askVolume1), 
              new PriceLevel(BidAskSnapshot.askPrice2, 0L, BidAskSnapshot.askVolume2), 
              new PriceLevel(BidAskSnapshot.askPrice3, 0L, BidAskSnapshot.askVolume3), 
              new PriceLevel(BidAskSnapshot.askPrice4, 0L, BidAskSnapshot.askVolume4), 
              new PriceLevel(BidAskSnapshot.askPrice5, 0L, BidAskSnapshot.askVolume5)
          };
          
          // Если совпала бид цена с оффер ценой, переносим объём в bid, offer цену сбрасываем в MIN_VALUE
          for (int i1 = 0; i1 < 5; i1++) {
            for (int s = 0; s < 5; s++) {
              if (broadcastBidPrices[i1].price != Integer.MIN_VALUE && broadcastAskPrices[s].price != Integer.MIN_VALUE && broadcastBidPrices[i1].price == broadcastAskPrices[s].price) {
                broadcastAskPrices[s].price = Integer.MIN_VALUE;
                broadcastBidPrices[i1].volume = broadcastAskPrices[s].volume;
              } 
            } 
          } 
          
          // Объединяем лучшие котировки в один массив из 10 элементов
          PriceLevel[] levels = new PriceLevel[10];
          int i2 = 0;
          for (int j = 0; j < 5; j++) {
            if (broadcastBidPrices[j].price != Integer.MIN_VALUE) {
              levels[i2] = broadcastBidPrices[j];
              i2++;
            } 
          } 
          for (int k = 0; k < 5; k++) {
            if (broadcastAskPrices[k].price != Integer.MIN_VALUE) {
              levels[i2] = broadcastAskPrices[k];
              i2++;
            } 
          } 
          // Padding fills the empty slots, since Arrays.sort on an object array fails on null
          // elements. The padding rows are skipped when the list is built.
          for (; i2 < 10; i2++) {
            levels[i2] = new PriceLevel(Integer.MIN_VALUE, 0L, 0L);
          }
          
          // Сортируем уровни
          Arrays.sort(levels);
          
          tmpInfo.instrumentType = BidAskSnapshot.sInstrumentType;
          tmpInfo.sideCode = BidAskSnapshot.sSideCode;
          tmpInfo.tradeHigh = BidAskSnapshot.sTradeHigh;
          tmpInfo.bandFloor = BidAskSnapshot.sBandFloor;
          tmpInfo.bandCeiling = BidAskSnapshot.sBandCeiling;
          tmpInfo.tradeLow = BidAskSnapshot.sTradeLow;
          tmpInfo.levels = new ArrayList();
          tmpInfo.bidSide = BidAskSnapshot.sBidSide;
          tmpInfo.askSide = BidAskSnapshot.sAskSide;
          
          // В зависимости от статуса сторон (2 или 3) добавляем специальный уровень
          int j = 0;

          // When either side's status is 2 or 3, a price-0 row goes first. It carries the level-1
          // volume of only those sides whose status is 2 or 3.
          if (((BidAskSnapshot.sBidSide == 2 || BidAskSnapshot.sBidSide == 3) && (BidAskSnapshot.sAskSide == 2 || BidAskSnapshot.sAskSide == 3))) {
            tmpInfo.levels.add(0, new PriceLevel(0, BidAskSnapshot.bidVolume1, BidAskSnapshot.askVolume1));
            j++;
          }
          else if ((BidAskSnapshot.sBidSide != 2 && BidAskSnapshot.sBidSide != 3) && (BidAskSnapshot.sAskSide == 2 || BidAskSnapshot.sAskSide == 3)) {
            tmpInfo.levels.add(0, new PriceLevel(0, 0L, BidAskSnapshot.askVolume1));
            j++;
          }
          else if ((BidAskSnapshot.sBidSide == 2 || BidAskSnapshot.sBidSide == 3) && (BidAskSnapshot.sAskSide != 2 && BidAskSnapshot.sAskSide != 3)) {
            tmpInfo.levels.add(0, new PriceLevel(0, BidAskSnapshot.bidVolume1, 0L));
            j++;
          } 
          
          // Добавляем верхний лимит, если он валиден
          if (BidAskSnapshot.upperLimitCalc != Integer.MIN_VALUE) {
            tmpInfo.levels.add(j, new PriceLevel(BidAskSnapshot.upperLimitCalc, 0L, 0L));
            j++;
          } 
          
          i2 = 0;
          while (i2 < 10) {
            PriceLevel orderLevel = levels[i2];
            
            // Drops padding and the ask entries merged into bids above.
            if (orderLevel != null && orderLevel.price != Integer.MIN_VALUE) {
              tmpInfo.levels.add(j, orderLevel);
              j++;
            } 
            i2++;
          } 
          
          // Добавляем нижний лимит, если он валиден
          if (BidAskSnapshot.lowerLimitCalc != Integer.MIN_VALUE) {
            tmpInfo.levels.add(j, new PriceLevel(BidAskSnapshot.lowerLimitCalc, 0L, 0L));
          }
        } else {
          // Создаём и инициализируем снимок, сбрасывая недостоверные цены
          tmpInfo = new BidAskSnapshot();
          tmpInfo.symbol = symbol;
          
          // Для стороны со статусом 2 или 3 сбрасываем лучшую цену
          if (BidAskSnapshot.sBidSide == 2 || BidAskSnapshot.sBidSide == 3) {
            BidAskSnapshot.bidPrice1 = Integer.MIN_VALUE;
          }
          
          if (BidAskSnapshot.sAskSide == 2 || BidAskSnapshot.sAskSide == 3) {
            BidAskSnapshot.askPrice1 = Integer.MIN_VALUE;
          }
          
          // Для типа инструмента 0 сбрасываем невалидные цены (не > 0) в MIN_VALUE
          if (instrumentType == 0) {
            if (BidAskSnapshot.askPrice1 <= 0) {
              BidAskSnapshot.askPrice1 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.askPrice2 <= 0) {
              BidAskSnapshot.askPrice2 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.askPrice3 <= 0) {
              BidAskSnapshot.askPrice3 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.askPrice4 <= 0) {
              BidAskSnapshot.askPrice4 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.askPrice5 <= 0) {
              BidAskSnapshot.askPrice5 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.bidPrice1 <= 0) {
              BidAskSnapshot.bidPrice1 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.bidPrice2 <= 0) {
              BidAskSnapshot.bidPrice2 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.bidPrice3 <= 0) {
              BidAskSnapshot.bidPrice3 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.bidPrice4 <= 0) {
              BidAskSnapshot.bidPrice4 = Integer.MIN_VALUE;
            }
            
            if (BidAskSnapshot.bidPrice5 <= 0) {
              BidAskSnapshot.bidPrice5 = Integer.MIN_VALUE;
            }
          } 
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.bidVolume1).doubleValue())) {
            BidAskSnapshot.bidVolume1 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.bidVolume2).doubleValue())) {
            BidAskSnapshot.bidVolume2 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.bidVolume3).doubleValue())) {
            BidAskSnapshot.bidVolume3 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.bidVolume4).doubleValue())) {
            BidAskSnapshot.bidVolume4 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.bidVolume5).doubleValue())) {
            BidAskSnapshot.bidVolume5 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.askVolume1).doubleValue())) {
            BidAskSnapshot.askVolume1 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.askVolume2).doubleValue())) {
            BidAskSnapshot.askVolume2 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.askVolume3).doubleValue())) {
            BidAskSnapshot.askVolume3 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.askVolume4).doubleValue())) {
            BidAskSnapshot.askVolume4 = 0L;
          }
          
          if (Double.isNaN(Long.valueOf(BidAskSnapshot.askVolume5).doubleValue())) {
            BidAskSnapshot.askVolume5 = 0L;
          }
          
          // Если лимит совпадает с одной из цен стакана, сбрасываем его в MIN_VALUE
          int i = BidAskSnapshot.askPrice5;
          if (i == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice4 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice3 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice2 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice1 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } 
          
          i = BidAskSnapshot.bidPrice5;
          if (i == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice4 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice3 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice2 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice1 == BidAskSnapshot.upperLimitCalc) {
            BidAskSnapshot.upperLimitCalc = Integer.MIN_VALUE;
          } 
          
          i = BidAskSnapshot.askPrice5;
          if (i == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice4 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice3 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice2 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.askPrice1 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } 
          
          i = BidAskSnapshot.bidPrice5;
          if (i == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice4 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice3 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice2 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } else if (BidAskSnapshot.bidPrice1 == BidAskSnapshot.lowerLimitCalc) {
            BidAskSnapshot.lowerLimitCalc = Integer.MIN_VALUE;
          } 
          
          tmpInfo.bidSide = BidAskSnapshot.sBidSide;
          tmpInfo.askSide = BidAskSnapshot.sAskSide;
          tmpInfo.sideCode = BidAskSnapshot.sSideCode;
          tmpInfo.instrumentType = BidAskSnapshot.sInstrumentType;
          tmpInfo.tradeHigh = BidAskSnapshot.sTradeHigh;
          tmpInfo.bandFloor = BidAskSnapshot.sBandFloor;
          tmpInfo.bandCeiling = BidAskSnapshot.sBandCeiling;
          tmpInfo.tradeLow = BidAskSnapshot.sTradeLow;
          
          // Формируем массивы бид/оффер цен и объёмов (5 уровней)
          PriceLevel[] broadcastBidPrices = { 
              new PriceLevel(BidAskSnapshot.bidPrice1, BidAskSnapshot.bidVolume1, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice2, BidAskSnapshot.bidVolume2, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice3, BidAskSnapshot.bidVolume3, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice4, BidAskSnapshot.bidVolume4, 0L), 
              new PriceLevel(BidAskSnapshot.bidPrice5, BidAskSnapshot.bidVolume5, 0L)
          };
          PriceLevel[] broadcastAskPrices = { 
              new PriceLevel(BidAskSnapshot.askPrice1, 0L, BidAskSnapshot.askVolume1), 
              new PriceLevel(BidAskSnapshot.askPrice2, 0L, BidAskSnapshot.askVolume2), 
              new PriceLevel(BidAskSnapshot.askPrice3, 0L, BidAskSnapshot.askVolume3), 
              new PriceLevel(BidAskSnapshot.askPrice4, 0L, BidAskSnapshot.askVolume4), 
              new PriceLevel(BidAskSnapshot.askPrice5, 0L, BidAskSnapshot.askVolume5) 
          };
          
          // Если совпала оффер цена с бид ценой, переносим объём в offer, bid цену сбрасываем в MIN_VALUE
          for (int i1 = 0; i1 < 5; i1++) {
            for (int s = 0; s < 5; s++) {
              if (broadcastAskPrices[i1].price != Integer.MIN_VALUE && broadcastBidPrices[s].price != Integer.MIN_VALUE && broadcastAskPrices[i1].price == broadcastBidPrices[s].price) {
                broadcastBidPrices[s].price = Integer.MIN_VALUE;
                broadcastAskPrices[i1].volume = broadcastBidPrices[s].volume;
              } 
            } 
          } 
          
          tmpInfo.levels = new ArrayList();
          
          int i2 = 0;
          
          // Добавляем верхний лимит в начало списка, если он валиден
          if (BidAskSnapshot.upperLimitCalc != Integer.MIN_VALUE) {
            tmpInfo.levels.add(0, new PriceLevel(BidAskSnapshot.upperLimitCalc, 0L, 0L));
            i2++;
          } 
          
          // Asks go from level 5 to level 1, so the best ask sits directly above the best bid that
          // follows.
          for (i = 4; i >= 0; i--) {
            if (broadcastAskPrices[i].price != Integer.MIN_VALUE) {
              tmpInfo.levels.add(i2, broadcastAskPrices[i]);
              i2++;
            } 
          } 
          
          for (i = 0; i < 5; i++) {
            if (broadcastBidPrices[i].price != Integer.MIN_VALUE) {
              tmpInfo.levels.add(i2, broadcastBidPrices[i]);
              i2++;
            } 
          } 
          
          // Добавляем нижний лимит, если он валиден
          if (BidAskSnapshot.lowerLimitCalc != Integer.MIN_VALUE) {
            tmpInfo.levels.add(i2, new PriceLevel(BidAskSnapshot.lowerLimitCalc, 0L, 0L));
          } 
        } 
      } 
      
      // Stores the snapshot built by this event, whichever branch produced it.
      this.accountInfo = tmpInfo;

      // A change left pending by the previous event is rebuilt before the controller's snapshot
      // fields are replaced.
      if (this.orderManager.dirty) {
        this.orderManager.rebuild();
      }

      this.orderManager.snapshot.levels = tmpInfo.levels;
      this.orderManager.snapshot.symbol = tmpInfo.symbol;
      this.orderManager.snapshot.sideCode = tmpInfo.sideCode;
      this.orderManager.snapshot.tradeHigh = tmpInfo.tradeHigh;
      this.orderManager.snapshot.bandFloor = tmpInfo.bandFloor;
      this.orderManager.snapshot.bandCeiling = tmpInfo.bandCeiling;
      this.orderManager.snapshot.askSide = tmpInfo.askSide;
      this.orderManager.snapshot.bidSide = tmpInfo.bidSide;
      this.orderManager.snapshot.instrumentType = tmpInfo.instrumentType;
      this.orderManager.snapshot.tradeLow = tmpInfo.tradeLow;
      // Marked dirty so the next event rebuilds before it overwrites these fields.
      this.orderManager.dirty = true;
      
      // The first time through, the controller is built once and marked built.
      if (!this.orderManager.built) {
        this.orderManager.rebuild();
        this.orderManager.built = true;
      } 
      
      refreshPriceBoxes();
      
      // The first accepted event keeps priceView as it is. Every later event clears it before the
      // rebuild below.
      if (!this.ignoreSymbolChange) {
        this.ignoreSymbolChange = true;
      } else {
        this.orderManager.priceView.clear();
      } 
      this.orderManager.rebuild();

      this.sessionManager = AppSession.getInstance();
      AccountInfo account = this.sessionManager.getAccountInfo();
      // Orders are refreshed only for an account with a non-empty number. If the account is
      // neither equity nor derivative, nothing is refreshed.
      if (account != null) {
        String accountNumber = account.accountNumber;
        if (accountNumber != null) {
          if (!accountNumber.isEmpty()) {
            if (account.isEquity()) {
              refreshEquityOrders();
            } else if (account.isDerivative()) {
              refreshDerivOrders();
            } 
          } 
        }
      }
    }
  }
  
  /**
   * Starts a drag from one of the bidVolUpperLayout views and makes rightTrash visible as a drop
   * target.
   */
  public final class DragStartListener
    implements View.OnLongClickListener
  {
    @Override
    public final boolean onLongClick(View view) {
      rightTrash.setVisibility(View.VISIBLE);
      int i = view.getId();
      int index = -1;

      // The loop does not stop at the first match, so if several views share the id, the last
      // index wins. If none match, the index stays -1.
      for (int j = 0; j < bidVolUpperLayout.length; j++) {
        if (bidVolUpperLayout[j].getId() == i) {
          index = j;
        }
      }

      // The index travels as plain text in clip data labelled "BuyOrder". The dragged view is
      // passed as the local state.
      ClipData.Item item = new ClipData.Item("" + index);
      String[] type = {ClipDescription.MIMETYPE_TEXT_PLAIN};
      ClipData data = new ClipData("BuyOrder", type, item);

      View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);

      view.startDrag(data, dragShadowBuilder, view, 0);
      return true;
    }
  }

  /**
   * Any account refresh reloads the symbol list.
   */
  public void onEventMainThread(AccountRefreshEvent accountInfo) {
    reloadSymbols2();
  }

  /**
   * The account id and symbol are taken from every push, with no check against selectedSymbol.
   */
  public void onEventMainThread(PushEvent accountInfo) {
    this.accountId = accountInfo.accountId;
    this.lastSymbol = accountInfo.symbol;
    
    // Handle special PUSH-SEOS display
    if (this.lastSymbol.equalsIgnoreCase("SEOS")) {
      this.lastVolume = "PUSH-SEOS";
    } else {
      this.lastVolume = accountInfo.volumeText;
    } 
    
    updatePushPullMode();
  }
}
