/*
 * Turns SessionInfo records into table rows and column specs. buildRows walks the session pairs
 * and takes one side per call. It fills each display field in one of two ways: by formatting a
 * scaled integer from SessionInfo through formatValue and formatValueWithSuffix, or by copying a
 * cell out of a SelectionList whose column indexOfRemark locates. It then picks the row background
 * by comparing the strike with atmIdx. toDisplayItems labels columns with the same
 * getDisplayWithRemark text that indexOfRemark matches, so labels and lookups stay in step.
 */
package app.marketdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.common.OptionSummaryField;
import app.common.ResultPair;
import app.table.CellValue;
import app.table.ColumnSpec;
import app.table.ListItemText;
import app.table.SelectionList;
import app.table.SummaryRow;
import app.theme.ThemeManager;
import com.brabetix.r2d2.message.HandshakeRequest;
import com.brabetix.r2d2.message.SessionInfo;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MarketDataTableBuilder {

  /**
   * Strips thousands separators, parses and divides; for example "1,200" with divisor 100 gives
   * "12.0". Any parse failure, including a null value whose replace call throws inside the try,
   * leaves newValue as NaN and returns an empty string.
   */
  public static String divideToString(String value, double divisor) {
    double newValue = Double.NaN;
    try {
      newValue = Double.parseDouble(value.replace(",", ""));
    } catch (Exception e) {
      // Ignore
    }
    if (!Double.isNaN(newValue)) {
      return String.valueOf(newValue / divisor);
    } else {
      return "";
    }
  }

  /**
   * Shorthand for formatValueWithSuffix with no format flags and the theme's default text colour;
   * for example formatValue(1234, 4, 2, "%") scales to 0.1234 and shows "0.12%".
   */
  public static CellValue formatValue(int value,
                                      int valueDecimals,
                                      int formatDecimals,
                                      @NonNull String additionalSuffix) {
    return formatValueWithSuffix(
        value,
        valueDecimals,
        formatDecimals,
        "",
        additionalSuffix,
        ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.defaultText)
    );
  }

  /**
   * Builds the pattern "%" + flags + ",.0" + decimals + "f%s", so formatDecimals 1 with flags "+"
   * gives "%+,.01f%s": grouping commas, one decimal and a forced sign. Locale.US fixes the dot
   * decimal and comma grouping whatever the device locale is. The scaled float is kept in
   * ListItemText next to its text.
   */
  public static CellValue formatValueWithSuffix(int value,
                                                int valueDecimals,
                                                int formatDecimals,
                                                @NonNull String formatFlags,
                                                @NonNull String additionalSuffix,
                                                int color) {
    Float num;
    String valueStr;
    if (value != Integer.MIN_VALUE) {
      // value is divided by 10 to the power valueDecimals, then narrowed to float; for example
      // 12340 with valueDecimals 2 gives 123.4.
      num = (float)(value * 1.0f / Math.pow(10.0, (double)valueDecimals));

      valueStr = String.format(
          Locale.US,
          "%" + formatFlags + ",." + "0" + formatDecimals + "f" + "%s",
          num,
          additionalSuffix
      );
    } else {
      // Integer.MIN_VALUE marks a missing value
      num = null;
      valueStr = "";
    }
    return new CellValue(new ListItemText(num, valueStr, color, 0));
  }

  /**
   * Linear search for the first column whose label equals the field's getDisplayWithRemark text.
   * It returns -1 when nothing matches, and buildRows then leaves that cell null.
   */
  public static int indexOfRemark(@NonNull ArrayList<ColumnSpec> columns,
                                  @NonNull OptionSummaryField field) {
    for (int index = 0; index < columns.size(); index++) {
      String colLabel = columns.get(index).label;
      String fieldDisplay = field.getDisplayWithRemark();

      if (fieldDisplay.equals(colLabel)) {
        return index;
      }
    }

    return -1;
  }

  /**
   * Adds exactly one SummaryRow per entry in sessions, in the same order. gainerOnly selects each
   * pair's second SessionInfo, otherwise its first. displayFields fixes the count and order of
   * cells in every row, and digit supplies the decimal places for SPREAD.
   */
  @NonNull
  public static ArrayList<SummaryRow> buildRows(@NonNull List<OptionSummaryField> displayFields,
                                                @NonNull HandshakeRequest init,
                                                @NonNull ArrayList<ResultPair> sessions,
                                                int atmIdx,
                                                @Nullable SelectionList selectionList,
                                                boolean gainerOnly,
                                                byte digit) {
    ArrayList<SummaryRow> rows = new ArrayList<>();

    for (int i = 0 ; i < sessions.size() ; i = i + 1) {
      ArrayList<CellValue> cellData = new ArrayList<>();

      ResultPair sessionPair = sessions.get(i);
      SessionInfo info;
      if (gainerOnly) {
        info = sessionPair.second;
      } else {
        info = sessionPair.first;
      }
      if (info == null) {
        // A strike with no entry on this side gets a blank row, so both sides stay aligned.
        SummaryRow blank = new SummaryRow((gainerOnly ? sessionPair.first : sessionPair.second).strike);
        blank.symbol = "";
        for (int index = 0; index < displayFields.size(); index = index + 1) {
          blank.cells.add(null);
        }
        blank.background = R.drawable.table_option_bg_side_black;
        rows.add(blank);
        continue;
      }

      // Every field adds exactly one entry to cellData, null when no value is found, so cell
      // positions match displayFields indexes.
      for (int index = 0; index < displayFields.size(); index = index + 1) {
        // Data source 2: value comes from the session item
        boolean fieldFromSessionItem = displayFields.get(index).getDataSource() == 2;
        CellValue cell;
        if (fieldFromSessionItem) {
          OptionSummaryField field = displayFields.get(index);
          // Each case reads one raw int from info with its own scale. Prices use 2 value decimals
          // shown with 1, IVs use 4 shown as 2-decimal percents, Greeks use 4 shown with 4, and OI
          // is unscaled.
          switch (field) {
            case P_SETTLE:
              cell = formatValue(info.pSettle, 2, 1, "");
              break;
            case SPREAD:
              // SPREAD uses digit both to scale and to display; for example spread 125 with digit
              // 2 shows "1.25".
              cell = formatValue(info.spread, digit, digit, "");
              break;
            case IV_LAST:
              cell = formatValue(info.ivLast, 4, 2, "%");
              break;
            case IV_BID:
              cell = formatValue(info.ivBid, 4, 2, "%");
              break;
            case IV_OFFER:
              cell = formatValue(info.ivOffer, 4, 2, "%");
              break;
            case DELTA:
              cell = formatValue(info.delta, 4, 4, "");
              break;
            case GAMMA:
              cell = formatValue(info.gamma, 4, 4, "");
              break;
            case THETA:
              cell = formatValue(info.theta, 4, 4, "");
              break;
            case VEGA:
              cell = formatValue(info.vega, 4, 4, "");
              break;
            case RHO:
              cell = formatValue(info.rho, 4, 4, "");
              break;
            case LAMBDA:
              cell = formatValue(info.lambda, 4, 2, "");
              break;
            case EFFECTIVE_GEARING: {
              // Effective gearing is (delta/10^4) * (init.count/10^2) / (price/10^2); for example
              // delta 5000, count 10000 and price 250 give 0.5 * 100 / 2.5 = 20, shown as "20.00".
              if (info.price != Integer.MIN_VALUE) {
                float cw = (float)(info.delta / Math.pow(10.0, 4.0));
                float sj = (float)(info.price / Math.pow(10.0, 2.0));
                float bj = (float)(init.count / Math.pow(10.0, 2.0));

                String effectiveGearingValueStr = String.format(
                    Locale.US,
                    "%,.02f",
                    cw * bj / sj
                );

                cell = new CellValue(
                    new ListItemText(
                      (float)(cw * bj / sj),
                      effectiveGearingValueStr,
                      ThemeManager.getInstance()
                          .getQuoteColor(ThemeManager.QuoteColor.defaultText),
                      0
                    )
                );
              } else {
                // For clear fields
                cell = null;
              }
              break;
            }
            case DIFF:
              // The "+" flag forces a sign, so diff 250 shows "+2.5" and -250 shows "-2.5". The
              // colour is loser below zero, gainer above zero, and unchange for zero or MIN_VALUE,
              // which formats as empty text.
              String remark = "+";
              int color;
              int diffValue = info.diff;
              if (diffValue < 0 && diffValue != Integer.MIN_VALUE) {
                color = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.loser);
              } else if (diffValue > 0 && diffValue != Integer.MIN_VALUE) {
                color = ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.gainer);
              } else {
                color =  ThemeManager.getInstance().getQuoteColor(ThemeManager.QuoteColor.unchange);
              }
              cell = formatValueWithSuffix(diffValue, 2, 1, remark, "", color);
              break;
            case OI:
              cell = formatValue(info.oi, 0, 0, "");
              break;
            case THEO_P:
              cell = formatValue(info.theoP, 2, 1, "");
              break;
            // A data-source-2 field with no case here yields a null cell.
            default: {
              cell = null;
            }
          }

          cellData.add(cell);
        } else if (displayFields.get(index).getDataSource() == 1) {
          // When not data source from session item, let's search from SelectionList received instead
          final OptionSummaryField field = displayFields.get(index);

          String sessionSymbol = info.symbol;
          cell = null;

          // The cell stays null unless the list exists, has a column labelled for this field, has
          // a row whose symbol equals info.symbol, and that row holds enough cells. The first
          // matching row wins.
          if (selectionList != null) {
            int indexOfField = indexOfRemark(selectionList.columns, field);
            if (indexOfField >= 0) {
              SummaryRow itemForSession = null;
              for (SummaryRow row : selectionList.rows) {
                if (row.symbol.equals(sessionSymbol)) {
                  itemForSession = row;
                  break;
                }
              }

              if (itemForSession != null) {
                ArrayList<CellValue> itemCells = itemForSession.cells;

                if (itemCells.size() > indexOfField) {
                  cell = itemCells.get(indexOfField);
                }
              }
            }
          }

          cellData.add(cell);
        } else {
          // Add null for each unfound field value
          cellData.add(null);
        }
      }

      // A strike equal to atmIdx gets the highlight. Strikes below atmIdx are blue only when
      // gainerOnly is true, and strikes above are blue only when it is false; everything else
      // stays black. For example atmIdx 100, strike 95 and gainerOnly false give black.
      int ourSeqNumber = info.strike;
      int color = R.drawable.table_option_bg_side_black;
      if (ourSeqNumber < atmIdx) {
        if (gainerOnly) {
          color = R.drawable.table_option_bg_side_blue;
        }
      } else if (ourSeqNumber > atmIdx) {
        if (!gainerOnly) {
          color = R.drawable.table_option_bg_side_blue;
        }
      } else {
        color = R.drawable.table_option_bg_side_highlight;
      }

      // Unlike blank rows, this row is built with 0 and carries its strike in seq instead; the
      // filled cellData list replaces the row's cells.
      SummaryRow row = new SummaryRow(0);
      row.symbol = info.symbol;
      row.seq = ourSeqNumber;
      row.cells = cellData;
      row.background = color;
      rows.add(row);
    }

    return rows;
  }

  @NonNull
  public static String truncateName(@NonNull String name) {
    String[] splited = name.split(" ");

    // Just in case there is no first word
    String set1String = "";
    // split returns an empty array for a name made only of spaces, which this length check guards.
    if (splited.length >= 1) {
      set1String = splited[0];
    }

    // Remove dots from the first word
    String displayNameTemp = set1String.replace(".", "").trim();
    if (displayNameTemp.length() > 6) {
      displayNameTemp = displayNameTemp.substring(0, 6);
    }

    return displayNameTemp;
  }

  @NonNull
  public static ArrayList<ColumnSpec> toDisplayItems(@Nullable List<OptionSummaryField> fields) {
    if (fields == null) {
      return new ArrayList<>();
    }

    ArrayList<ColumnSpec> displays = new ArrayList<>();

    for (OptionSummaryField field : fields) {
      String display = field.getDisplayWithRemark();
      int fitWidth = 75;

      // Column widths are keyed by the field's ordinal position
      switch (field.ordinal()) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 8:
        case 9:
        case 11:
        case 18:
          fitWidth = 55;
          break;
        case 4:
        case 6:
        case 7:
        case 10:
        case 13:
        case 14:
        case 15:
        case 17:
          fitWidth = 95;
          break;
        default:
          break;
      }

      ColumnSpec column = new ColumnSpec();
      column.label = display;
      column.width = fitWidth;
      displays.add(column);
    }

    return displays;
  }
}
