/*
 * Formats numbers into a TextView as prices with two fraction digits or as grouped whole-number
 * volumes. It adds an optional sign, parentheses, percent suffix and M/K shortening, according to
 * flags set from layout attributes or setters. Each update stores the shown value in storeData, so
 * the next call can compare against it to decide whether flashHelper should blink the view. When
 * customColor is on, each update also picks a gain, lose or unchanged colour. setPriceOrStatus
 * reuses setDecimalValue and then replaces three status codes with text labels.
 */
package com.brabetix.streaming.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.theme.ThemeManager;

public class SmartTextView extends AutofitTextView {
	
	/**
	 * Formatting flags read by setDecimalValue and setVolumeValue on every call; changing one only
	 * affects the next update.
	 */
	public boolean sign = false;
	public boolean parenthesis = false;
	public boolean percent = false;
	public boolean shorten = false;
	public boolean customColor = false;
	/**
	 * Text form of the last value set, parsed back as the previous value on the next update.
	 * setDecimalValue stores doubles such as "1.5" and setVolumeValue stores the possibly rounded
	 * long.
	 */
	public String storeData;
	
	public String getStoreData() {
		return storeData;
	}
	
	public void setStoreData(String storeData) {
		this.storeData = storeData;
	}

	public final TextColorAnimator flashHelper = new TextColorAnimator();
	public final int defaultTextColor;
	
	public SmartTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int gainColor = getResources().getColor(R.color.txt_gain);
		int loseColor = getResources().getColor(R.color.txt_lose);
		int unchangeColor = getResources().getColor(R.color.txt_unchanged);
		int volumeMatchColor = getResources().getColor(R.color.txt_volume_match);
		defaultTextColor = getResources().getColor(R.color.txt);
		int defaultBgColor = getResources().getColor(R.color.txt_highlight);
		int bidColor = getResources().getColor(R.color.txt_buy);
		int askColor = getResources().getColor(R.color.txt_sell);
		
		priceFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
		volumeFormat = new DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US));
		
		// The case labels below are indexes into R.styleable.SmartTextView; reordering that array
		// changes which flag each case sets.
		TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.SmartTextView);
		
		// getIndexCount counts only the attributes actually given in XML, so flags not set in the
		// layout keep their false defaults.
		int index = a.getIndexCount();
		for (int i = 0; i < index; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 7:
				sign = a.getBoolean(attr, false);
				break;
			case 4:
				parenthesis = a.getBoolean(attr, false);
				break;
			case 5:
				percent = a.getBoolean(attr, false);
				break;
			case 1:
				customColor = a.getBoolean(attr, false);
				break;
			case 6:
				shorten = a.getBoolean(attr, false);
				break;
			case 9:
				storeData = a.getString(attr);
				break;
			case 0:
				// Read but not used.
				a.getBoolean(attr, false);
				break;
			case 8:
				a.getInt(attr, 5);
				break;
			case 2:
				a.getResourceId(attr, -1);
				break;
			case 3:
				a.getResourceId(attr, -1);
				break;
			}
		}
		a.recycle();
	}
	public final DecimalFormat priceFormat;
	public final DecimalFormat volumeFormat; 
	
	
	/*
	 * Decimal value with two fraction digits.
	 */
	public final void setDecimalValue(final double value, double previousValue,final boolean change) {
		final String rawType;
		final double previousV;
		boolean isTextLengthChanged = false;
		boolean isChanged = false;
		try {
			// Blinking is only allowed when the view already showed text before this call, so the
			// first value never flashes.
			if (getText().length() > 0) {
				isTextLengthChanged = true;
			}
			rawType = getStoreData();
			setStoreData(value + "");
			String curColor = ThemeManager.QuoteColor.defaultText.toString();
			
			// A NaN value, or one equal to Integer.MIN_VALUE divided by 100, clears the text;
			// colour and blink handling below still run.
			if ((value == Double.NaN) || (value == ((-Integer.MAX_VALUE - 1) / Math.pow(10, 2))) || Double.isNaN(value)) {
				setText("");
			} else {
				// Builds the pattern "#,##0.00", the same as priceFormat. With sign, parenthesis
				// and percent all set, 1.5 becomes "(+1.50%)".
				String template = "#,##0.";
				int i = 1;
				while (i <= 2){
					template += "0";
					i++;
				}
				DecimalFormat fm = new DecimalFormat(template,new DecimalFormatSymbols(Locale.US));
				
				// Create text value.
				String tValue = "";
				
				if (parenthesis){
					tValue = tValue + "(";
				}
				
				if (sign && value > 0){
					tValue = tValue + "+";
				}
				
				if (!shorten){
					tValue = tValue + fm.format(value);
				}else {
					// Shortening divides and rounds before formatting with two decimals.
					// 123,456,789 becomes round(123.456789)=123, shown as "123.00M", and 2,500,000
					// becomes "2,500.00K".
					if (value >= 100000000){
						tValue = tValue + priceFormat.format(Math.round(value / 1000000)) + "M";
					}else if (value >= 1000000){
						tValue = tValue + priceFormat.format(Math.round(value / 1000)) + "K";
					}else {
						tValue = tValue + fm.format(value);
					}
				}
				
				if (percent){
					tValue = tValue + "%";
				}
				
				if (parenthesis){
					tValue = tValue + ")";
				}
				
				setText(tValue);
				
			}
			
				if(customColor){
					
					if (value != Double.NaN && previousValue != Double.NaN) {
						// The colour comes from the caller's previousValue, not from storeData:
						// equal gives unchange, lower gives loser, higher gives gainer.
						if (value == previousValue) {
							curColor = ThemeManager.QuoteColor.unchange.toString();	
						} else {
							if (value < previousValue) {
								curColor = ThemeManager.QuoteColor.loser.toString();
							} else if (value > previousValue) {
								curColor = ThemeManager.QuoteColor.gainer.toString();
							}
						}
					}else {
						curColor = ThemeManager.QuoteColor.defaultText.toString();	
					}

				}
				// Called even when customColor is off, in which case the default text colour key
				// is passed.
				setCurrentColor(curColor);
				
				SmartTextView view = this;
				// If storeData was null, parseDouble throws and the catch skips the blink; the
				// text and colour are already set by then.
				previousV = Double.parseDouble(rawType);
				// A blink needs prior text, the caller's change flag, a new value different from
				// the stored one, a non-zero stored value and non-empty new text.
				isChanged = isTextLengthChanged && change && ((value != previousV) && previousV != 0 && getText().length() > 0);
				
				if (isChanged) {
					flashHelper.addBlinkView(view);
					flashHelper.startAnimation();
				}
				
				
		} catch (final Exception e) {
			// Formatting or parsing failed; the view is left as it is.
		}
	}
	
	/**
	 * Sets a single "Price" or "Status" in the [Price] column. The values
	 * -111111, -222222 and -333333 are shown as "ATO", "ATC" and "MP".
	 * 
	 * @param value
	 *            - proposal price or status code
	 * @param currentValue
	 *            - last price, compared with value to choose the color
	 */
	public final void setPriceOrStatus(double value, double currentValue) {
		// A zero value or a zero currentValue passes NaN as the previous value. change is false
		// when the view already shows the label for the same status code, so repeating a status
		// does not blink.
		setDecimalValue(value, (value == 0 || currentValue == 0) ? Double.NaN: currentValue,(
				!(getText().toString().equals("ATO") && value == -111111) &&
				!(getText().toString().equals("ATC") && value == -222222) &&
				!(getText().toString().equals("MP") && value == -333333))
				);
		String defaultColor = ThemeManager.QuoteColor.defaultText.toString();					
		// setDecimalValue has already shown the code as a number and stored it; the label replaces
		// that text and the colour is reset to the default.
		if (value == -111111) {
			
			setText("ATO");
			StreamingTextView.applyCurrentColor(this, defaultColor);
		} else if (value == -222222) {
			setText("ATC");
			StreamingTextView.applyCurrentColor(this, defaultColor);
		} else if (value == -333333) {
			setText("MP");
			StreamingTextView.applyCurrentColor(this, defaultColor);
		}
		
	}
	
	/*
	 * Long value with format #,##0
	 */
	public final void setVolumeValue(final long value) {
		int isChanged = 0;
		double previousValue;
		
		String curColor = ThemeManager.QuoteColor.defaultText.toString();
		
		
		long currentV = value;
		// Truncates to whole millions or thousands through long division, so 123,456,789 becomes
		// 123,000,000. This rounded value is what gets stored and compared.
		if (shorten){
			if (currentV >= 100000000){
				currentV = Math.round(currentV / 1000000) * 1000000L;
			}else if (currentV >= 1000000){
				currentV = Math.round(currentV / 1000) * 1000L;
			}
		}
		
		String rawType = getStoreData();
		// With nothing stored yet, the previous value equals the current one, so the first colour
		// is unchange.
		if ((rawType != null) && !(rawType.length() == 0)){
			previousValue = Double.parseDouble(rawType);
		}else {
			previousValue = Double.parseDouble(currentV + "");
		}
		
		
		try {
			if (getText().length() > 0) {
				isChanged = 1;
			}
			String tmpText = getText().toString();
			setStoreData(currentV + "");
			
			if ((currentV == (Long.MIN_VALUE)) || (currentV == ((-Integer.MAX_VALUE - 1) / Math.pow(10, 48)))) {
				setText("");
			} else {
				
				// Create text value.
				String tValue = "";
				
				if (parenthesis){
					tValue = tValue + "(";
				}
				
				if (sign && currentV > 0){
					tValue = tValue + "+";
				}
				
				if (shorten){
					if (currentV >= 100000000){
						// 123,000,000 shows as "123M" and 2,500,000 as "2,500K"; volumeFormat has
						// no fraction digits.
						tValue = tValue + volumeFormat.format(Math.round(currentV / 1000000)) + "M";
					}else if (currentV >= 1000000){
						tValue = tValue + volumeFormat.format(Math.round(currentV / 1000)) + "K";
					}else {
						tValue = tValue + volumeFormat.format(currentV);
					}
				}else {
					tValue = tValue + volumeFormat.format(currentV);
				}
				
				
				if (percent){
					tValue = tValue + "%";
				}
				
				if (parenthesis){
					tValue = tValue + ")";
				}
				
				setText(tValue);
			}
			
				if(customColor){
					
					if (currentV != Long.MIN_VALUE && previousValue != Long.MIN_VALUE) {
						if (currentV == previousValue) {
							curColor = ThemeManager.QuoteColor.unchange.toString();
						} else {
							if (currentV < previousValue) {
								curColor = ThemeManager.QuoteColor.loser.toString();
							} else if (currentV > previousValue) {
								curColor = ThemeManager.QuoteColor.gainer.toString();
							}
						}
					}else {
						curColor = ThemeManager.QuoteColor.defaultText.toString();	
					}
							
					setCurrentColor(curColor);
				}
				// Unlike setDecimalValue, the blink here depends on the displayed text changing,
				// not on a numeric comparison.
				if ((isChanged == 1) && !(getText().toString().equals(tmpText)) && (getText().length() > 0)) {
					SmartTextView view = this;
					flashHelper.addBlinkView(view);
					flashHelper.startAnimation();
				}
				
		} catch (final Exception e) {
			// Formatting failed; the view is left as it is.
		}
		if(customColor){
			if (getCurrentTextColor() == this.defaultTextColor){
				
				
			}else {
				getCurrentTextColor();
			}
		}
		
	}
	
	public void setParenthesis(boolean parenthesis) {
		this.parenthesis = parenthesis;
	}
	
	public void setSign(boolean sign) {
		this.sign = sign;
	}
	
	public void setPercent(boolean percent) {
		this.percent = percent;
	}
	
	public void setShorten(boolean shorten) {
		this.shorten = shorten;
	}
	

	public void setBlink(boolean blink) {
		// Ignored.
	}
	
	public void setCustomColor(boolean customColor) {
		this.customColor = customColor;
	}
	
}
