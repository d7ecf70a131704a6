/*
 * Shows the user's alert criteria as two lists of row views, one for price/volume conditions and
 * one for news symbols, built from the cached AlertSettings in cache order. Rows are edited in
 * place. Picking a symbol opens a separate selector activity, and editMode plus editIndex remember
 * which row gets the chosen symbol when onVisible runs again. The page compares its rows index by
 * index against the cache to decide whether there are unsaved changes, which drives the title and
 * whether the page is kept alive. saveCriteria serializes the filled rows into one JSON parameter,
 * posts it, and hands the outcome to a SaveListener.
 */
package alert.criteria;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.timepicker.e_2;
import com.google.firebase.UniqueTag;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import app.alert.MultiTaskRunnable;
import app.analytics.AlertSettings;
import app.analytics.NewsSymbolSetting;
import app.analytics.PriceVolCondition;
import errors.InvalidResponseException;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.listeners2.DialogButtonListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.account4.AccountSelection;
import app.account4.StatusRecord;
import app.tabs.BaseFragment;
import com.brabetix.streaming.util.AmountFormatter;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickRouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertCriteriaFragment extends BaseFragment {

	public MainActivity activity;
	public ScrollView scrollView;
	public StreamingTextView titleText;
	public LinearLayout addPriceButton;
	public LinearLayout addNewsButton;
	public LinearLayout priceCriteriaList;
	public LinearLayout newsCriteriaList;
	public Space bottomSpace;
	/**
	 * Each save adds the tag of its posted request here.
	 */
	public final HashSet requestTags = new HashSet();
	/**
	 * Shared singleton; its helper is cast to RealtimeDispatcher both for the login check and for
	 * posting the save.
	 */
	public final ResultHandler apiHolder = ResultHandler.instance;
	/**
	 * Selector candidates, rebuilt and sorted on every onVisible; duplicates across the catalog
	 * lists are kept.
	 */
	public final ArrayList<String> symbolList = new ArrayList<>();
	/**
	 * Symbols already used by news rows, sent to the selector; cleared at the start of every
	 * openSymbolSelector.
	 */
	public final ArrayList<String> symbolBlacklist = new ArrayList<>();
	/**
	 * -1 means the rows were never loaded, 0 means idle, 1 means a symbol pick is pending for a
	 * price row and 2 means one is pending for a news row.
	 */
	public int editMode;
	/**
	 * Index of the row awaiting a picked symbol in the list chosen by editMode, or -1 when none.
	 */
	public int editIndex;

	public AlertCriteriaFragment() {
		// Starting at -1 makes the first onResume or onVisible build the rows from the cache.
		this.editMode = -1;
		this.editIndex = -1;
	}

	@Override
	public final String getType() {
		return "NOTI_SETTING-NOTI_CRITERIA";
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// Each lookup below stores its id before the null check, so the exception at the end names
		// the first view that is absent from the layout.
		final View view = layoutInflater.inflate(R.layout.fm_mo_noti_alert_criteria, viewGroup, false);
		int id = R.id.button_back;
		ImageView imageView = ViewBindings.findChildViewById(view, id);
		if (imageView != null) {
			id = R.id.fm_buy_form;
			LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
			if (linearLayout != null) {
				id = R.id.noti_add_news_criteria;
				LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
				if (linearLayout2 != null) {
					id = R.id.noti_add_price_criteria;
					LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
					if (linearLayout3 != null) {
						id = R.id.noti_buttom_space;
						Space space = ViewBindings.findChildViewById(view, id);
						if (space != null) {
							id = R.id.noti_criteria_setting_title;
							StreamingTextView streamingTextView = ViewBindings.findChildViewById(view, id);
							if (streamingTextView != null) {
								id = R.id.noti_news_criteria_list;
								LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, id);
								if (linearLayout4 != null) {
									id = R.id.noti_price_criteria_list;
									LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, id);
									if (linearLayout5 != null) {
										id = R.id.noti_scrollview;
										ScrollView scrollView = ViewBindings.findChildViewById(view, id);
										if (scrollView != null) {
											id = R.id.noti_setting_save;
											StreamingButton streamingButton = ViewBindings.findChildViewById(view, id);
											if (streamingButton != null) {
												this.scrollView = scrollView;
												this.titleText = streamingTextView;
												this.addPriceButton = linearLayout3;
												this.addNewsButton = linearLayout2;
												this.priceCriteriaList = linearLayout5;
												this.newsCriteriaList = linearLayout4;
												this.bottomSpace = space;
												imageView.setOnClickListener(new ActionClickListener3(this, 18));
												streamingButton.setOnClickListener(new ClickActionHandler(this, 17));
												this.addPriceButton.setOnClickListener(new ClickRouter(this, 19));
												this.addNewsButton.setOnClickListener(new ActionClickListener4(this, 16));
												// The hosting activity must be a MainActivity,
												// otherwise this cast throws ClassCastException.
												this.activity = (MainActivity)this.getActivity();
												final DisplayMetrics displayMetrics = new DisplayMetrics();
												this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
												// Half the screen height, for example 960 px on a
												// 1920 px display, so the lower rows can scroll up
												// above an open popup; the space starts hidden.
												this.bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, displayMetrics.heightPixels / 2));
												this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
													// Scroll position at which popups were last closed,
													// not the latest position.
													private long lastScrollY = 0L;

													@Override
													public void onScrollChanged() {
														// Acts only once the view has moved more than 20 px
														// from the last handled position, e.g. from 100 a
														// move to 115 is ignored and a move to 125 closes
														// popups and stores 125, so small moves add up.
														if (Math.abs(this.lastScrollY - (long)AlertCriteriaFragment.this.scrollView.getScrollY()) > 20L) {
															this.lastScrollY = (long)AlertCriteriaFragment.this.scrollView.getScrollY();
															final int childCount = AlertCriteriaFragment.this.priceCriteriaList.getChildCount();
															for(int i = 0; i < childCount; ++i) {
																try {
																	// A child that is not a SmartPricePopup2 throws
																	// here, and the per-child catch lets the loop
																	// continue with the next row.
																	final SmartPricePopup2 smartPricePopup2 = (SmartPricePopup2)AlertCriteriaFragment.this.priceCriteriaList.getChildAt(i);
																	if (smartPricePopup2.volumeView != null && smartPricePopup2.popup.isShowing()) {
																		smartPricePopup2.volumeView.hideKeyboardAndDismiss();
																		smartPricePopup2.listener.bottomSpace.setVisibility(View.GONE);
																	}
																} catch (Exception ex) {
																	ex.printStackTrace();
																}
															}
														}
													}
												});
												this.bottomSpace.setVisibility(View.GONE);
												return view;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		final StringBuilder sb = new StringBuilder("Missing required view with ID: ");
		sb.append(view.getResources().getResourceName(id));
		throw new NullPointerException(sb.toString());
	}

	@Override
	public final boolean isKeepAlive() {
		// Returns true while edits differ from the cache; when nothing differs the rows are
		// rebuilt from the cache before the page is let go.
		final boolean hasUnsavedChanges = this.hasUnsavedChanges();
		if (!hasUnsavedChanges) {
			this.reloadCriteriaViews();
		}
		return hasUnsavedChanges;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only the first resume loads rows, so later resumes keep edits that are still in
		// progress.
		if (this.editMode == -1) {
			this.editMode = 0;
			this.reloadCriteriaViews();
		}
		this.updateTitleText();
	}

	/**
	 * Discards every row and rebuilds both lists from the cache in its order, which the
	 * index-for-index comparison in hasUnsavedChanges relies on. News rows start outside edit
	 * mode, and the add buttons are re-evaluated at the end.
	 */
	public final void reloadCriteriaViews() {
		this.priceCriteriaList.removeAllViews();
		this.newsCriteriaList.removeAllViews();
		final AlertSettings u0 = Session.getInstance().dataCache.getAlertSettings();
		final Iterator<PriceVolCondition> iterator = u0.getPriceVolConditions().iterator();
		while (iterator.hasNext()) {
			final SmartPricePopup2 smartPricePopup2 = new SmartPricePopup2(this.getActivity(), this, this.scrollView);
			smartPricePopup2.setPriceVolConditionList(iterator.next());
			this.priceCriteriaList.addView(smartPricePopup2);
		}
		final Iterator<NewsSymbolSetting> iterator2 = u0.getNews().iterator();
		while (iterator2.hasNext()) {
			final NewsAlertView newsAlertView = new NewsAlertView(this.getActivity(), this);
			newsAlertView.setNewsList(iterator2.next());
			newsAlertView.setEditMode(false);
			this.newsCriteriaList.addView(newsAlertView);
		}
		this.updateAddButtonVisibility();
	}

	@Override
	public final void onLayoutChanged(final int n, final int n2) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getActivity());
		alertDialog.setTitle(this.getResources().getString(R.string.alert_confirm_title));
		alertDialog.setMessage(this.getResources().getString(R.string.noti_alert_save_change));
		final String string = this.getResources().getString(R.string.alert_yes);
		final CancelAndRunListener cancelAndRunListener = new CancelAndRunListener(this, n, n2);
		AlertDialog.Builder positiveButton = alertDialog.setPositiveButton(string, cancelAndRunListener);
		final String string2 = this.getResources().getString(R.string.alert_no);
		final ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this, n, n2, 0);
		final AlertDialog.Builder builder = positiveButton.setNegativeButton(string2, confirmDialogListener);
		positiveButton = builder.setNeutralButton(this.getResources().getString(R.string.alert_cancel), new DialogButtonListener(2));
		final AlertDialog create = positiveButton.create();
		create.show();
	}

	@Override
	public final void onVisible() {
		super.onVisible();
		// Rebuilds the selector candidates from the catalog: labels of stateItems, then keys of
		// activeList, then keys of inactiveList.
		final SubscriptionBook catalog = Session.getInstance().catalog;
		this.symbolList.clear();
		int i = 0;

		ArrayList inactiveList;
		ArrayList activeList;
		// The catalog fields are read on every pass, so once the loop ends activeList and
		// inactiveList hold the catalog's current lists.
		while (true) {
			final ArrayList stateItems = catalog.stateItems;
			inactiveList = catalog.inactiveList;
			activeList = catalog.activeList;
			if (i >= stateItems.size()) {
				break;
			}
			this.symbolList.add(((AccountSelection)catalog.stateItems.get(i)).label);
			++i;
		}

		for (int j = 0; j < activeList.size(); ++j) {
			this.symbolList.add(((StatusRecord)activeList.get(j)).key);
		}

		for (int k = 0; k < inactiveList.size(); ++k) {
			this.symbolList.add(((StatusRecord)inactiveList.get(k)).key);
		}

		// Natural String order is case-sensitive, so for example "ABC" sorts before "abc".
		Collections.sort(this.symbolList);
		final Session instance = Session.getInstance();
		final int editMode = this.editMode;
		// The picked symbol is applied only when a pick was started with a row index that exists.
		if ((editMode == 1 || editMode == 2) && this.editIndex >= 0) {
			// With no pending code nothing is applied, but the pick state below is still reset.
			if (instance.pendingCode != null) {
				if (this.editMode == 1) {
					// getChildAt returns null for an index outside the list, so a row that has
					// been removed is skipped.
					final SmartPricePopup2 smartPricePopup2 = (SmartPricePopup2) this.priceCriteriaList.getChildAt(this.editIndex);
					if (smartPricePopup2 != null) {
						smartPricePopup2.setSymbolEdt(instance.pendingCode);
					}
				} else if (this.editMode == 2) {
					final NewsAlertView newsAlertView = (NewsAlertView)this.newsCriteriaList.getChildAt(this.editIndex);
					if (newsAlertView != null) {
						// A symbol that already has a news criterion is not assigned again
						final Iterator<String> iterator = this.collectBlacklistSymbols().iterator();
						boolean b = false;
						while (iterator.hasNext()) {
							if (iterator.next().equalsIgnoreCase(instance.pendingCode)) {
								b = true;
								break;
							}
						}
						if (!b) {
							newsAlertView.setSymbolText(instance.pendingCode);
						}
					}
				}
			}
			// Returns to idle whatever the outcome; Session.pendingCode itself is left as it is.
			this.editMode = 0;
			this.editIndex = -1;
		} else if (this.editMode == -1) {
			this.editMode = 0;
			this.reloadCriteriaViews();
		}
		this.updateTitleText();
	}

	/**
	 * Records which list and which row the pick is for. indexOfChild gives -1 for a view that is
	 * not in the list, and onVisible then ignores the result. Any mode other than 1 or 2 resets to
	 * idle without launching the selector.
	 */
	public final void openSymbolSelector(final View view, final int editMode) {
		this.editMode = editMode;
		this.symbolBlacklist.clear();
		final int editMode2 = this.editMode;
		if (editMode2 == 1) {
			this.editIndex = this.priceCriteriaList.indexOfChild(view);
		} else if (editMode2 == 2) {
			this.editIndex = this.newsCriteriaList.indexOfChild(view);
			this.collectBlacklistSymbols();
		}
		final int n = this.editMode;
		if (n == 1 || n == 2) {
			final Intent intent = new Intent(this.getActivity(), SymbolSelectorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// The chosen symbol comes back through Session.pendingCode, which onVisible
			// reads.
			intent.putExtra("SYMBOL_LIST_KEY", this.symbolList);
			// This list is non-empty only for mode 2, because it is cleared on entry and filled
			// only in that branch.
			intent.putExtra("BLACKLIST_KEY", this.symbolBlacklist);
			this.getActivity().startActivity(intent);
		}
		else {
			this.editMode = 0;
		}
	}

	/**
	 * Does nothing unless a session with a stream handler exists. a and b reach SaveListener
	 * unchanged as from and to.
	 */
	public final void saveCriteria(int a, int b) {
		final Session instance = Session.getInstance();
		if (instance != null) {
			if (instance.streamHandler != null) {
				final ArrayList<PriceVolCondition> list = new ArrayList<PriceVolCondition>();
				try {
					// An exception part-way through stops collecting price rows, but the rows
					// already gathered are still sent.
					final int childCount = this.priceCriteriaList.getChildCount();
					for (int i = 0; i < childCount; ++i) {
						final View child = this.priceCriteriaList.getChildAt(i);
						if (child instanceof SmartPricePopup2) {
							((SmartPricePopup2) child).toggleEditMode(false);
							final PriceVolCondition priceVolConditionList = ((SmartPricePopup2) child).getPriceVolConditionList();
							// Rows with a blank symbol, condition or value are left out; for
							// example a row with symbol "AAA", a condition and value "  " is not
							// sent.
							if (priceVolConditionList.getSymbol() != null && !priceVolConditionList.getSymbol().trim().isEmpty() && priceVolConditionList.getCondition() != null && !priceVolConditionList.getCondition().trim().isEmpty() && priceVolConditionList.getValue() != null && !priceVolConditionList.getValue().trim().isEmpty()) {
								list.add(priceVolConditionList);
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Passing true also takes every news row out of edit mode before it is read.
				final ArrayList<NewsSymbolSetting> collectNewsItems = this.collectNewsItems(true);
				final AccountRequests tradingSessionHelper = ApiRequestFactory.tradingSessionHelper;
				// Stops before any request or dialog when no user is logged in, and says so.
				if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
					androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) ResultHandler.instance.helper);
					return;
				}
				final ClientInfoParams clientInfoParams = new ClientInfoParams();
				clientInfoParams.url = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.getSettingEditUrl();
				final String jsonData;
				try {
					// Resulting shape:
					// [{"service":"iOSNotificationAlertCriteria","data":{"arrayPriceVolCondition":[{type,condition,enable,symbol,value}],"arrayNewsList":[{enable,symbol}]}}].
					// The arrays are put into the object before they are filled; org.json keeps
					// the array reference, so later additions still appear.
					final JSONObject jsonObject = new JSONObject();
					final JSONArray jsonArray = new JSONArray();
					final JSONArray jsonArray2 = new JSONArray();
					jsonObject.put("arrayPriceVolCondition", jsonArray);
					final Iterator<PriceVolCondition> iterator = list.iterator();
					while (iterator.hasNext()) {
						final PriceVolCondition priceVolCondition = iterator.next();
						final JSONObject jsonObject2 = new JSONObject();
						jsonObject2.put("type", priceVolCondition.getType());
						jsonObject2.put("condition", priceVolCondition.getCondition());
						jsonObject2.put("enable", priceVolCondition.getEnable());
						jsonObject2.put("symbol", priceVolCondition.getSymbol());
						jsonObject2.put("value", priceVolCondition.getValue());
						jsonArray.put(jsonObject2);
					}
					jsonObject.put("arrayNewsList", jsonArray2);
					final Iterator<NewsSymbolSetting> iterator2 = collectNewsItems.iterator();
					while (iterator2.hasNext()) {
						final NewsSymbolSetting newsSymbolSetting = iterator2.next();
						final JSONObject jsonObject3 = new JSONObject();
						jsonObject3.put("enable", newsSymbolSetting.getEnable());
						jsonObject3.put("symbol", newsSymbolSetting.getSymbol());
						jsonArray2.put(jsonObject3);
					}
					final JSONObject jsonObject4 = new JSONObject();
					jsonObject4.put("service", "iOSNotificationAlertCriteria");
					jsonObject4.put("data", jsonObject);
					final JSONArray jsonArray3 = new JSONArray();
					jsonArray3.put(jsonObject4);
					jsonData = jsonArray3.toString();
				} catch (JSONException cause) {
					// JSON building errors are rethrown unchecked instead of being sent.
					throw new IllegalArgumentException(cause);
				}
				// The whole JSON array travels as one form parameter named jsonData.
				clientInfoParams.params.put("jsonData", jsonData);
				clientInfoParams.tag = UniqueTag.of(new StringBuilder("notiAlertCriteriaSetting."));
				// Indeterminate modal progress dialog; the SaveListener result runnables receive
				// it.
				final ProgressDialog show = ProgressDialog.show(this.getActivity(), "", "Please wait...", true);
				this.requestTags.add(clientInfoParams.tag);
				((RealtimeDispatcher) this.apiHolder.helper).postAsync(clientInfoParams, new SaveListener(this, show, list, collectNewsItems, a, b) {
					// The fourth '|' field of the response starts with the success flag "T"
					public static boolean isSuccessResponse(String response) throws InvalidResponseException {
						// An empty or blank body counts as failure without throwing.
						if (TextUtils2.isBlank(response)) {
							return false;
						}
						try {
							// Pattern.quote is needed because '|' and '^' are regex
							// metacharacters. For example "A|B|C|T^x" gives field "T^x", then "T",
							// which is true; "A|B|C|F" is false; "A|B" has no fourth field and
							// throws InvalidResponseException.
							return "T".equals(response.split(Pattern.quote("|"))[3].split(Pattern.quote("^"))[0]);
						} catch (IndexOutOfBoundsException ex) {
							throw new InvalidResponseException(AmountFormatter.concat("Invalid response : ", response), ex);
						}
					}

					@Override
					public void onFailure(final HttpCall call, final IOException ex) {
						// Skips all UI work when the fragment is no longer attached to an
						// activity.
						if (AlertCriteriaFragment.this.getActivity() == null) {
							return;
						}
						// A network failure goes to the same runnable as a rejected or malformed
						// response.
						AlertCriteriaFragment.this.getActivity().runOnUiThread(new e_2(this, 8));
					}

					@Override
					public void onResponse(final HttpCall call, final HttpResponse httpResponse) {
						if (AlertCriteriaFragment.this.getActivity() == null) {
							return;
						}
						try {
							// Success needs both a successful HTTP status and the "T" flag; the
							// body is read only once, here.
							if (httpResponse.successful && isSuccessResponse(httpResponse.body.string())) {
								AlertCriteriaFragment.this.getActivity().runOnUiThread(new MultiTaskRunnable(this, 12));
							} else {
								AlertCriteriaFragment.this.getActivity().runOnUiThread(new e_2(this, 8));
							}
						} catch (InvalidResponseException ex) {
							// A malformed body is handled like a rejection.
							AlertCriteriaFragment.this.getActivity().runOnUiThread(new e_2(this, 8));
						}
					}
				});
			}
		}
	}

	/**
	 * Appends every non-empty news symbol that is not already present, using a case-sensitive
	 * contains, and returns the shared list itself. Repeated calls add no duplicates, and only
	 * openSymbolSelector clears the list. News rows are read without leaving edit mode.
	 */
	public final ArrayList<String> collectBlacklistSymbols() {
		final Iterator<NewsSymbolSetting> iterator = this.collectNewsItems(false).iterator();
		while (iterator.hasNext()) {
			final NewsSymbolSetting newsSymbolSetting = iterator.next();
			if (!newsSymbolSetting.getSymbol().isEmpty()) {
				if (this.symbolBlacklist.contains(newsSymbolSetting.getSymbol())) {
					continue;
				}
				this.symbolBlacklist.add(newsSymbolSetting.getSymbol());
			}
		}
		return this.symbolBlacklist;
	}

	/**
	 * True unless the row counts match and each row equals the cached entry at the same index.
	 * Price rows compare symbol and condition exactly, values as numbers with commas stripped
	 * within 1e-5 (e.g. "1,000.5" equals "1000.50"), and enable with equals. News rows compare
	 * symbol and enable. Any exception, such as a null field, a value that is not a number or a
	 * child of another type, counts as changed.
	 */
	public final boolean hasUnsavedChanges() {
		try {
			final AlertSettings u0 = Session.getInstance().dataCache.getAlertSettings();
			final List<PriceVolCondition> priceVolConditions = u0.getPriceVolConditions();
			final List<NewsSymbolSetting> news = u0.getNews();
			// For example 2 cached price entries against 3 rows gives true at once.
			if (priceVolConditions.size() == this.priceCriteriaList.getChildCount() && news.size() == this.newsCriteriaList.getChildCount()) {
				try {
					for (int i = 0; i < priceVolConditions.size(); ++i) {
						final PriceVolCondition priceVolCondition = priceVolConditions.get(i);
						final PriceVolCondition priceVolConditionList = ((SmartPricePopup2) this.priceCriteriaList.getChildAt(i)).getPriceVolConditionList();
						try {
							if (priceVolCondition.getSymbol().equals(priceVolConditionList.getSymbol()) && priceVolCondition.getCondition().equals(priceVolConditionList.getCondition()) && Math.abs(Double.parseDouble(priceVolCondition.getValue().replace(",", "")) - Double.parseDouble(priceVolConditionList.getValue().replace(",", ""))) <= 1.0E-5 && priceVolCondition.getEnable().equals(priceVolConditionList.getEnable())) {
								continue;
							}
							return true;
						} catch (Exception ex) {
							ex.printStackTrace();
							return true;
						}
					}
					for (int j = 0; j < news.size(); ++j) {
						final NewsSymbolSetting newsSymbolSetting = news.get(j);
						final NewsSymbolSetting newsList = ((NewsAlertView)this.newsCriteriaList.getChildAt(j)).getNewsList();
						if (!newsSymbolSetting.getSymbol().equals(newsList.getSymbol()) || !newsSymbolSetting.getEnable().equals(newsList.getEnable())) {
							return true;
						}
					}
					return false;
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		} catch (Exception ex3) {
			ex3.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns the news rows that have a non-blank symbol, in list order. An exception stops the
	 * scan and returns what was gathered so far.
	 */
	public final ArrayList<NewsSymbolSetting> collectNewsItems(final boolean b) {
		final ArrayList<NewsSymbolSetting> list = new ArrayList<NewsSymbolSetting>();
		try {
			for (int childCount = this.newsCriteriaList.getChildCount(), i = 0; i < childCount; ++i) {
				final View child = this.newsCriteriaList.getChildAt(i);
				if (child instanceof NewsAlertView) {
					// Only saveCriteria passes true; blacklist collection passes false, so rows
					// being edited stay in edit mode.
					if (b) {
						((NewsAlertView) child).setEditMode(false);
					}
					final NewsSymbolSetting newsList = ((NewsAlertView) child).getNewsList();
					if (newsList.getSymbol() != null && !newsList.getSymbol().trim().isEmpty()) {
						list.add(newsList);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}

	public final void updateTitleText() {
		// The comparison runs first, so the title reflects the rows as they are now.
		final boolean hasUnsavedChanges = this.hasUnsavedChanges();
		try {
			if (hasUnsavedChanges) {
				this.titleText.setText(this.getString(R.string.noti_alert_criteria_change));
			} else {
				this.titleText.setText(this.getString(R.string.noti_alert_criteria));
			}
		} catch (Exception ex) {
			// Fragment.getString throws when the fragment is not attached, and that case leaves
			// the title unchanged.
			ex.printStackTrace();
		}
	}

	/** Closes the soft keyboard for this screen, whichever of its fields holds it. */
	public final void hideKeyboard() {
		// Does nothing before the view exists or after it is destroyed; the view's window token
		// identifies this screen's window.
		final View view = this.getView();
		if (view != null) {
			((android.view.inputmethod.InputMethodManager) this.requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Callback of one save. The result runnables read from it the page, the progress dialog to
	 * close, the lists that were sent (stored on success) and the page to go to.
	 */
	public abstract static class SaveListener implements HttpCallback {
		public final AlertCriteriaFragment owner;
		public final ProgressDialog dialog;
		public final ArrayList<PriceVolCondition> prices;
		public final ArrayList<NewsSymbolSetting> news;
		/**
		 * from and to are saveCriteria's a and b, passed through unchanged.
		 */
		public final int from;
		public final int to;

		public SaveListener(AlertCriteriaFragment owner, ProgressDialog dialog, ArrayList<PriceVolCondition> prices, ArrayList<NewsSymbolSetting> news, int from, int to) {
			this.owner = owner;
			this.dialog = dialog;
			this.prices = prices;
			this.news = news;
			this.from = from;
			this.to = to;
		}
	}

	public final void updateAddButtonVisibility() {
		// At least 10 rows in total hides both add buttons; for example 6 price plus 4 news rows
		// hides them, and 9 rows shows them. This runs only when called, currently after a reload.
		if (this.priceCriteriaList.getChildCount() + this.newsCriteriaList.getChildCount() >= 10) {
			this.addPriceButton.setVisibility(View.GONE);
			this.addNewsButton.setVisibility(View.GONE);
		} else {
			this.addPriceButton.setVisibility(View.VISIBLE);
			this.addNewsButton.setVisibility(View.VISIBLE);
		}
	}
}
