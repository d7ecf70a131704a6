/*
 * A screen for editing notification preferences. It copies the flags of the cached mobile
 * notification setting into toggle buttons and checkboxes, compares the widgets against that same
 * cached object to track unsaved edits, and saves by sending an AlertSettings request through the
 * realtime dispatcher. A successful response writes the widget values back into the cached object
 * and posts an OpenMainRunnable for the page that was asked for. State shared across methods is
 * the cached setting object, the hasChanges and senseToggled flags, and the set of pending request
 * tags. onCreateView must bind the views before any loading, comparing or saving can run.
 */
package alert.criteria;

import app.dialog3.DisclaimerDialog;
import app.dialog3.SenseDisclaimerDialog;
import app.analytics.AlertSettings;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.notify.NotificationManager2;
import app.payoff.ActionClickListener;
import app.payoff.InputCheckListener;
import app.session2.Session;
import app.settings.MoreMenuFragment;
import app.sense.action.ActionClient;
import app.tabs.BaseFragment;
import app.theme.ThemeManager;
import app.event.ErrorMessage;
import app.ui.ActionClickListener4;
import app.ui.ActionClickListener6;
import app.ui.ClickHandler3;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import analytics.StatBuilderFactory;
import features.FeatureNames;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import java.io.IOException;
import java.util.HashSet;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.task.RetryLoadRunnable;
import appcontext.AppContextHolder;

/**
 * A fragment that also acts as the callback for both disclaimer dialogs through onAgree and
 * onDisagree. It reports itself as keep-alive while hasChanges is set.
 */
public class NotificationSettingsFragment extends BaseFragment implements SenseDisclaimerDialog.SenseDisclaimerListener, DisclaimerDialog.DisclaimerListener
{
    /**
     * Every widget field is assigned in onCreateView by findRequiredView and stays null until
     * then, so loadSettings, hasChanged, saveSettings and the text colour helpers must not run
     * before the view is created.
     */
    public StreamingTextView orderAlertText2;
    public ToggleButton dcaAlertSwitch;
    public CheckBox dcaAlertCheckBox;
    public StreamingTextView dcaAlertText1;
    public StreamingTextView dcaAlertText2;
    public ToggleButton dalneTixAlertSwitch;
    public CheckBox dalneTixAlertCheckBox;
    public StreamingTextView dalneTixAlertText1;
    public StreamingTextView dalneTixAlertText2;
    public ToggleButton marketSummarySwitch;
    public ToggleButton mostActiveValueSwitch;
    public ToggleButton mostActiveVolumeSwitch;
    public ToggleButton investorTypeSwitch;
    public ToggleButton brokerAnnounceSwitch;
    public LinearLayout notiConfigZone;
    public LinearLayout priceVolumeCriteriaLayout;
    public LinearLayout newsAlertLayout;
    public ImageView backButton;
    public LinearLayout dalneTixLayout1;
    public LinearLayout dalneTixLayout2;
    public LinearLayout dalneTixLayout3;
    public ImageView dalneTixView4;
    public LinearLayout dcaOrderLayout1;
    public LinearLayout dcaOrderLayout3;
    public ImageView dcaLine;
    /**
     * Written only by updateTitle. While it is true, onVisible skips reloading from the
     * cache, so pending edits are not overwritten, and isKeepAlive returns it.
     */
    public boolean hasChanges;
    /**
     * Set in onCreateView by casting getActivity() to MainActivity, so hosting this fragment in
     * any other activity throws ClassCastException there.
     */
    public MainActivity activity;
    public StreamingTextView titleText;
    public LinearLayout senseSettingLayout;
    public ToggleButton senseSwitch;
    public StreamingButton saveButton;
    public ToggleButton notiSwitch;
    public ToggleButton brokerNotificationSwitch;
    public ToggleButton soundAlertSwitch;
    public ToggleButton priceVolumeAlertSwitch;
    public CheckBox priceVolumeAlertCheckBox;
    public StreamingTextView priceVolumeAlertText1;
    public StreamingTextView priceVolumeAlertText2;
    public ToggleButton stockSummaryAlertSwitch;
    public ToggleButton orderAlertSwitch;
    public CheckBox orderAlertCheckBox;
    public StreamingTextView orderAlertText1;
    /**
     * Raw set of the tag of each settings request in flight. A tag is added just before postAsync
     * and removed first thing in both onFailure and onResponse, so a tag stays in the set only
     * while its request is outstanding.
     */
    public final HashSet pendingTags = new HashSet<>();
    /**
     * Singleton result handler whose helper is cast to RealtimeDispatcher each time, both for
     * posting the save request and for publishing error messages.
     */
    public final ResultHandler eventBus = ResultHandler.instance;
    /**
     * Written by saveSettings only when logged in: true when the cached sense flag was off and the
     * switch is on. The success callback reads it to decide whether to enqueue the sense
     * background work.
     */
    public boolean senseToggled = false;

    /**
     * Picks the defaultText quote colour when the DCA popup checkbox is checked and labelText when
     * it is not, then applies the colour string to both DCA labels. For example, checked gives
     * both labels defaultText.
     */
    public final void updateDcaAlertText()
    {
        String s;
        if(dcaAlertCheckBox.isChecked())
            s = ThemeManager.QuoteColor.defaultText.toString();
        else
            s = ThemeManager.QuoteColor.labelText.toString();
        com.google.gson.internal.UiUtils.setTextColor(dcaAlertText1, s);
        com.google.gson.internal.UiUtils.setTextColor(dcaAlertText2, s);
    }

    /**
     * Same colour rule as the DCA helper, here driven by the order popup checkbox and applied to
     * the two order labels.
     */
    public final void updateOrderAlertText()
    {
        String s;
        if(orderAlertCheckBox.isChecked())
            s = ThemeManager.QuoteColor.defaultText.toString();
        else
            s = ThemeManager.QuoteColor.labelText.toString();
        com.google.gson.internal.UiUtils.setTextColor(orderAlertText1, s);
        com.google.gson.internal.UiUtils.setTextColor(orderAlertText2, s);
    }

    /**
     * Same colour rule for the price/volume rows: a checked popup box gives defaultText on both
     * labels, an unchecked one gives labelText.
     */
    public final void updatePriceVolumeAlertText()
    {
        String s;
        if(priceVolumeAlertCheckBox.isChecked())
            s = ThemeManager.QuoteColor.defaultText.toString();
        else
            s = ThemeManager.QuoteColor.labelText.toString();
        com.google.gson.internal.UiUtils.setTextColor(priceVolumeAlertText1, s);
        com.google.gson.internal.UiUtils.setTextColor(priceVolumeAlertText2, s);
    }

    /**
     * Fills the switches from the stored notification setting.
     */
    public final void loadSettings()
    {
        // If the session, its data cache or the stored setting is null, the whole block is
        // skipped. Only the two colour updates at the end then run, and the widgets keep whatever
        // state they already had.
        Session session = Session.getInstance();
        if(session != null && session.dataCache != null && session.dataCache.getNotificationMobileSetting() != null)
        {
            // Each flag is unboxed with booleanValue, so any null Boolean in the cached setting
            // throws NullPointerException here and the later widgets are not filled.
            AlertSettings alertsettings = Session.getInstance().dataCache.getNotificationMobileSetting();
            notiSwitch.setChecked(alertsettings.getNotification().booleanValue());
            brokerNotificationSwitch.setChecked(alertsettings.getBrokerApiNotification().booleanValue());
            soundAlertSwitch.setChecked(alertsettings.getSoundAlert().booleanValue());
            priceVolumeAlertSwitch.setChecked(alertsettings.getPriceVolumeShowInNotification().booleanValue());
            priceVolumeAlertCheckBox.setChecked(alertsettings.getPriceVolumeAlertPopup().booleanValue());
            orderAlertSwitch.setChecked(alertsettings.getOrderShowInNotification().booleanValue());
            orderAlertCheckBox.setChecked(alertsettings.getOrderAlertPopup().booleanValue());
            dcaAlertSwitch.setChecked(alertsettings.getDcaOrderShowInNotification().booleanValue());
            dcaAlertCheckBox.setChecked(alertsettings.getDcaOrderAlertPopup().booleanValue());
            stockSummaryAlertSwitch.setChecked(alertsettings.getStockSummaryAlert().booleanValue());
            marketSummarySwitch.setChecked(alertsettings.getMarketSummaryAlert().booleanValue());
            mostActiveValueSwitch.setChecked(alertsettings.getMostActiveValueAlert().booleanValue());
            mostActiveVolumeSwitch.setChecked(alertsettings.getMostActiveVolumeAlert().booleanValue());
            investorTypeSwitch.setChecked(alertsettings.getInvestorTypeAlert().booleanValue());
            brokerAnnounceSwitch.setChecked(alertsettings.getBrokerAnnouncement().booleanValue());
            // The detailed options are shown only while the
            // master notification flag is on.
            if(alertsettings.getNotification().booleanValue())
                notiConfigZone.setVisibility(View.VISIBLE);
            else
                notiConfigZone.setVisibility(View.GONE);
            // The sense row and its switch are only shown and filled when NotificationManager2
            // reports a logged-in state. Otherwise the row is hidden and the switch keeps its
            // previous value.
            if(NotificationManager2.isLoggedIn())
            {
                senseSettingLayout.setVisibility(View.VISIBLE);
                senseSwitch.setChecked(alertsettings.getSense().booleanValue());
                Resources res = ((Context)AppContextHolder.getInstance().context).getResources();
                res.getString(NotificationManager2.isLoggedIn() ? com.brabetix.streaming.R.string.sense_noti_title : com.brabetix.streaming.R.string.noti_center_title);
            } else
            {
                senseSettingLayout.setVisibility(View.GONE);
            }
            // Conditional order rows need the feature to be both enabled and supported. Their
            // switches are loaded from the cache even when the rows are hidden.
            dalneTixAlertSwitch.setChecked(alertsettings.getConditionOrderShowInNotification().booleanValue());
            dalneTixAlertCheckBox.setChecked(alertsettings.getConditionOrderAlertPopup().booleanValue());
            // This branch only ever hides the four conditional order views. When the feature is
            // enabled and supported, their visibility comes from the layout as inflated.
            if(!(session.dataCache.isConditionOrderEnabled() && session.dataCache.isConditionOrderSupported()))
            {
                dalneTixLayout1.setVisibility(View.GONE);
                dalneTixLayout2.setVisibility(View.GONE);
                dalneTixLayout3.setVisibility(View.GONE);
                dalneTixView4.setVisibility(View.GONE);
            }
            // Unlike the conditional order rows, the DCA rows are switched both ways on every
            // load, so turning the DCA flag back on makes them visible again.
            if(session.dataCache.isDcaOrderEnabled())
            {
                dcaAlertSwitch.setChecked(alertsettings.getDcaOrderShowInNotification().booleanValue());
                dcaAlertCheckBox.setChecked(alertsettings.getDcaOrderAlertPopup().booleanValue());
                dcaOrderLayout1.setVisibility(View.VISIBLE);
                dcaOrderLayout3.setVisibility(View.VISIBLE);
                dcaLine.setVisibility(View.VISIBLE);
            } else
            {
                dcaOrderLayout1.setVisibility(View.GONE);
                dcaOrderLayout3.setVisibility(View.GONE);
                dcaLine.setVisibility(View.GONE);
            }
            // Chooses the same title resource as updateTitle but never adds the "*" mark, so a
            // load always shows the plain title.
            Resources titleRes = getActivity().getResources();
            String s = titleRes.getString(NotificationManager2.isLoggedIn() ? com.brabetix.streaming.R.string.sense_noti_settings : com.brabetix.streaming.R.string.noti_settings);
            titleText.setText(s);
        }
        // Runs even when the cache guard skipped the block, so the price/volume and order labels
        // are coloured from whatever state their checkboxes hold.
        updatePriceVolumeAlertText();
        updateOrderAlertText();
    }

    /**
     * Whether the switches differ from the stored notification setting.
     * @return true if changed
     */
    public final boolean hasChanged()
    {
        // No null guard here, unlike loadSettings: the session, its cache and the stored setting
        // must all exist or this throws.
        AlertSettings alertsettings = Session.getInstance().dataCache.getNotificationMobileSetting();
        boolean generalChanged;
        // Each pair is compared with XOR, which is true only when the widget and the stored flag
        // differ. For example, a switch that is on against a stored false gives true ^ false =
        // true; the negation is false, so the whole AND fails and generalChanged becomes true.
        if(!(notiSwitch.isChecked() ^ alertsettings.getNotification().booleanValue()) && !(brokerNotificationSwitch.isChecked() ^ alertsettings.getBrokerApiNotification().booleanValue()) && !(soundAlertSwitch.isChecked() ^ alertsettings.getSoundAlert().booleanValue()) && !(priceVolumeAlertSwitch.isChecked() ^ alertsettings.getPriceVolumeShowInNotification().booleanValue()) && !(priceVolumeAlertCheckBox.isChecked() ^ alertsettings.getPriceVolumeAlertPopup().booleanValue()) && !(orderAlertSwitch.isChecked() ^ alertsettings.getOrderShowInNotification().booleanValue()) && !(orderAlertCheckBox.isChecked() ^ alertsettings.getOrderAlertPopup().booleanValue()) && !(stockSummaryAlertSwitch.isChecked() ^ alertsettings.getStockSummaryAlert().booleanValue()) && !(marketSummarySwitch.isChecked() ^ alertsettings.getMarketSummaryAlert().booleanValue()) && !(mostActiveValueSwitch.isChecked() ^ alertsettings.getMostActiveValueAlert().booleanValue()) && !(mostActiveVolumeSwitch.isChecked() ^ alertsettings.getMostActiveVolumeAlert().booleanValue()) && !(investorTypeSwitch.isChecked() ^ alertsettings.getInvestorTypeAlert().booleanValue()) && !(brokerAnnounceSwitch.isChecked() ^ alertsettings.getBrokerAnnouncement().booleanValue()))
            generalChanged = false;
        else
            generalChanged = true;
        boolean dalneTixChanged;
        if(!(dalneTixAlertCheckBox.isChecked() ^ alertsettings.getConditionOrderAlertPopup().booleanValue()) && !(dalneTixAlertSwitch.isChecked() ^ alertsettings.getConditionOrderShowInNotification().booleanValue()))
            dalneTixChanged = false;
        else
            dalneTixChanged = true;
        // Conditional order edits never count when the feature is disabled or unsupported, so the
        // hidden rows cannot mark the page as changed.
        if(!(Session.getInstance().dataCache.isConditionOrderEnabled() && Session.getInstance().dataCache.isConditionOrderSupported()))
            dalneTixChanged = false;
        // DCA edits are compared the same way, and the next check discards them when DCA ordering
        // is disabled, in the same way as the conditional order rows.
        boolean dcaChanged;
        if(!(dcaAlertCheckBox.isChecked() ^ alertsettings.getDcaOrderAlertPopup().booleanValue()) && !(dcaAlertSwitch.isChecked() ^ alertsettings.getDcaOrderShowInNotification().booleanValue()))
            dcaChanged = false;
        else
            dcaChanged = true;
        if(!Session.getInstance().dataCache.isDcaOrderEnabled())
            dcaChanged = false;
        boolean senseChanged;
        // The sense switch only counts while logged in. Otherwise its state is ignored even if it
        // differs from the cache.
        if(NotificationManager2.isLoggedIn())
            senseChanged = senseSwitch.isChecked() ^ alertsettings.getSense().booleanValue();
        else
            senseChanged = false;
        senseSwitch.isChecked();
        // True when any one of the four groups differs. This result feeds hasChanges through
        // updateTitle.
        return generalChanged || dalneTixChanged || senseChanged || dcaChanged;
    }

    /**
     * Sends the switch states to the server and stores them locally on success.
     */
    public final void saveSettings(final int pageIndex, final int subIndex)
    {
        // The request is filled from the current widgets. Condition order and DCA values are sent
        // even when those features are hidden, and sense is only set when logged in.
        AlertSettings request = new AlertSettings();
        if(NotificationManager2.isLoggedIn())
        {
            // remembered so that the sense service is started once the save succeeds
            senseToggled = !Session.getInstance().dataCache.getNotificationMobileSetting().getSense().booleanValue() && senseSwitch.isChecked();
            request.setSense(Boolean.valueOf(senseSwitch.isChecked()));
        }
        request.setNotification(Boolean.valueOf(notiSwitch.isChecked()));
        request.setBrokerApiNotification(Boolean.valueOf(brokerNotificationSwitch.isChecked()));
        request.setSoundAlert(Boolean.valueOf(soundAlertSwitch.isChecked()));
        request.setPriceVolumeShowInNotification(Boolean.valueOf(priceVolumeAlertSwitch.isChecked()));
        request.setPriceVolumeAlertPopup(Boolean.valueOf(priceVolumeAlertCheckBox.isChecked()));
        request.setOrderShowInNotification(Boolean.valueOf(orderAlertSwitch.isChecked()));
        request.setOrderAlertPopup(Boolean.valueOf(orderAlertCheckBox.isChecked()));
        request.setDcaOrderShowInNotification(Boolean.valueOf(dcaAlertSwitch.isChecked()));
        request.setDcaOrderAlertPopup(Boolean.valueOf(dcaAlertCheckBox.isChecked()));
        request.setConditionOrderShowInNotification(Boolean.valueOf(dalneTixAlertSwitch.isChecked()));
        request.setConditionOrderAlertPopup(Boolean.valueOf(dalneTixAlertCheckBox.isChecked()));
        request.setStockSummaryAlert(Boolean.valueOf(stockSummaryAlertSwitch.isChecked()));
        request.setMarketSummaryAlert(Boolean.valueOf(marketSummarySwitch.isChecked()));
        request.setMostActiveValueAlert(Boolean.valueOf(mostActiveValueSwitch.isChecked()));
        request.setMostActiveVolumeAlert(Boolean.valueOf(mostActiveVolumeSwitch.isChecked()));
        request.setInvestorTypeAlert(Boolean.valueOf(investorTypeSwitch.isChecked()));
        request.setBrokerAnnouncement(Boolean.valueOf(brokerAnnounceSwitch.isChecked()));
        // The dialog is indeterminate and is dismissed inside the HTTP callbacks, or at once when
        // no request can be sent.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Save notification setting. Please wait...", true);
        final Session session = Session.getInstance();
        // Without a session or stream handler no request is made: the dialog is closed in the else
        // branch, and neither the cache nor the page changes.
        if(session!=null && session.streamHandler!=null) {
            AlertSettings alertsettings = Session.getInstance().dataCache.getNotificationMobileSetting();
            boolean senseToggle = false;
            // True only when logged in and the switch differs from the cached sense flag. It
            // decides which analytics event, if any, is recorded.
            if(NotificationManager2.isLoggedIn()) {
                senseToggle = senseSwitch.isChecked() ^ alertsettings.getSense().booleanValue();
            }
            final boolean isSenseON = senseSwitch.isChecked();
            // Turning sense on records SENSE_ENABLE and turning it off records SENSE_DISABLE, both
            // tagged with the same NOTI_SETTING string that getType returns. An unchanged switch
            // records nothing.
            if(senseToggle && isSenseON) {
                ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(StatBuilderFactory.createTrackBuilder("SENSE_ENABLE", "NOTI_SETTING", FeatureNames.sense)));
            } else if(senseToggle && !isSenseON) {
                ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(StatBuilderFactory.createTrackBuilder("SENSE_DISABLE", "NOTI_SETTING", FeatureNames.sense)));
            }
            // The request is built from the AlertSettings filled above, and its tag goes into
            // pendingTags before the post so the callbacks can remove it.
            final ApiRequest apiRequest = ApiRequestFactory.buildNotificationSettingRequest(request);
            pendingTags.add(apiRequest.tag);
            ((RealtimeDispatcher) eventBus.helper).postAsync(apiRequest, new Holder(this) {
                @Override
                public void onFailure(HttpCall c, IOException e)
                {
                    // The tag is removed before anything else, so the failure path never leaves it
                    // in pendingTags.
                    pendingTags.remove(apiRequest.tag);
                    ((RealtimeDispatcher) eventBus.helper).publishEvent(new ErrorMessage("Update Notification Setting fail."));
                    new Handler(Looper.getMainLooper()).post(new RetryLoadRunnable(this, 3));
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(HttpCall c, final HttpResponse response) {
                    pendingTags.remove(apiRequest.tag);
                    // A response that is not successful shows the error through the dispatcher and
                    // skips both the cache update and the page change. The dialog is still
                    // dismissed below.
                    if(!response.successful) {
                        androidx.activity.UiText.showError("Update Notification Setting fail.", (RealtimeDispatcher) eventBus.helper);
                    }

                    else {
                        // senseToggled was computed when this save started. ENABLE_SENSE work is
                        // always queued in that case, and UPDATE_ALL_PORT only when the sense
                        // config enables getting the initial port.
                        if(senseToggled)
                        {
                            FragmentActivity activity1 = getActivity();
                            Intent intent = new Intent();
                            intent.setAction("com.brabetix.streaming.service.background.action.ENABLE_SENSE");
                            SenseStatCollectorIntentService.enqueueWork(activity1, intent);
                            if(session.dataCache.getSenseConfig().getEnableGetInitPort())
                            {
                                FragmentActivity activity2 = getActivity();
                                Intent intent1 = new Intent();
                                intent1.setAction("com.brabetix.streaming.service.background.action.UPDATE_ALL_PORT");
                                SenseStatCollectorIntentService.enqueueWork(activity2, intent1);
                            }
                        }
                        // This writes into the same object that getNotificationMobileSetting
                        // returns, so afterwards hasChanged compares the widgets against these
                        // values. The widgets are read again here, so any edit made while the
                        // request was in flight is stored, even though it was not sent.
                        AlertSettings alertsettings2 = Session.getInstance().dataCache.getNotificationMobileSetting();
                        if(NotificationManager2.isLoggedIn())
                        {
                            alertsettings2.setSense(Boolean.valueOf(senseSwitch.isChecked()));
                        }
                        alertsettings2.setNotification(Boolean.valueOf(notiSwitch.isChecked()));
                        alertsettings2.setBrokerApiNotification(Boolean.valueOf(brokerNotificationSwitch.isChecked()));
                        alertsettings2.setSoundAlert(Boolean.valueOf(soundAlertSwitch.isChecked()));
                        alertsettings2.setPriceVolumeShowInNotification(Boolean.valueOf(priceVolumeAlertSwitch.isChecked()));
                        alertsettings2.setPriceVolumeAlertPopup(Boolean.valueOf(priceVolumeAlertCheckBox.isChecked()));
                        alertsettings2.setOrderShowInNotification(Boolean.valueOf(orderAlertSwitch.isChecked()));
                        alertsettings2.setOrderAlertPopup(Boolean.valueOf(orderAlertCheckBox.isChecked()));
                        alertsettings2.setDcaOrderShowInNotification(Boolean.valueOf(dcaAlertSwitch.isChecked()));
                        alertsettings2.setDcaOrderAlertPopup(Boolean.valueOf(dcaAlertCheckBox.isChecked()));
                        alertsettings2.setConditionOrderShowInNotification(Boolean.valueOf(dalneTixAlertSwitch.isChecked()));
                        alertsettings2.setConditionOrderAlertPopup(Boolean.valueOf(dalneTixAlertCheckBox.isChecked()));
                        alertsettings2.setStockSummaryAlert(Boolean.valueOf(stockSummaryAlertSwitch.isChecked()));
                        alertsettings2.setMarketSummaryAlert(Boolean.valueOf(marketSummarySwitch.isChecked()));
                        alertsettings2.setMostActiveValueAlert(Boolean.valueOf(mostActiveValueSwitch.isChecked()));
                        alertsettings2.setMostActiveVolumeAlert(Boolean.valueOf(mostActiveVolumeSwitch.isChecked()));
                        alertsettings2.setInvestorTypeAlert(Boolean.valueOf(investorTypeSwitch.isChecked()));
                        alertsettings2.setBrokerAnnouncement(Boolean.valueOf(brokerAnnounceSwitch.isChecked()));
                        // Posted to the main looper with this callback and the page and sub
                        // indexes that were passed to saveSettings.
                        new Handler(Looper.getMainLooper()).post(new OpenMainRunnable(this, pageIndex, subIndex));
                    }
                    // Reached on both the success path and the failure path of the response, so
                    // the dialog never stays open after a reply.
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Marks the title with "*" while there are unsaved changes.
     */
    public final void updateTitle()
    {
	    // Must run after every user edit, because isKeepAlive and onVisible rely on the
	    // stored flag. With changes the title becomes the resource string followed by "*".
	    hasChanges = hasChanged();
	    Resources res = getActivity().getResources();
	    String s = res.getString(NotificationManager2.isLoggedIn() ? com.brabetix.streaming.R.string.sense_noti_settings : com.brabetix.streaming.R.string.noti_settings);
	    // Example: with changes present and a title string "Settings", the title becomes
	    // "Settings*"; with none, it is set back to the plain string.
	    if(hasChanges){
		    titleText.setText(s+"*");
		    return;
	    }
	    titleText.setText(s);
    }

    /**
     * Returns the same NOTI_SETTING string that the sense analytics events in saveSettings use as
     * their second argument.
     */
    @Override
    public final String getType()
    {
        return "NOTI_SETTING";
    }

    // Looks up a child view and fails with the resource name when the layout lacks it.
    private static View findRequiredView(View root, int id)
    {
        // A null result means no view with the id was found under the root, and the method turns
        // that into the exception below instead of returning null.
        View child = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if(child == null)
        {
            // getResourceName gives the package:type/entry form, such as
            // "com.brabetix.streaming:id/sense_switch", so the message names the missing view.
            String resourceName = root.getResources().getResourceName(id);
            // The exception is thrown while the view is being created, so a layout missing any
            // required id fails at onCreateView rather than later at first use.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Inflated without attaching to the container, which only supplies the layout parameters.
        // The inflated view is what this method returns.
        View view = layoutinflater.inflate(com.brabetix.streaming.R.layout.fm_mo_noti_setting, viewgroup, false);
        // The scroll view and the broker API layout are only looked up to check that they exist.
        // Their results are discarded.
        findRequiredView(view, com.brabetix.streaming.R.id.ScrollView01);
        brokerNotificationSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.broker_notification_switch);
        backButton = (ImageView)findRequiredView(view, com.brabetix.streaming.R.id.button_back);
        dcaLine = (ImageView)findRequiredView(view, com.brabetix.streaming.R.id.dca_line);
        findRequiredView(view, com.brabetix.streaming.R.id.layout_broker_api_setting);
        dalneTixLayout1 = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_cond_order1);
        dalneTixLayout2 = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_cond_order2);
        dalneTixLayout3 = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_cond_order3);
        dalneTixView4 = (ImageView)findRequiredView(view, com.brabetix.streaming.R.id.layout_cond_order4);
        dcaOrderLayout1 = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_dca_order1);
        dcaOrderLayout3 = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_dca_order3);
        senseSettingLayout = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.layout_sense_setting);
        brokerAnnounceSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_broker_announce_switch);
        dalneTixAlertCheckBox = (CheckBox)findRequiredView(view, com.brabetix.streaming.R.id.noti_cond_order_alert_checkbox);
        dalneTixAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_cond_order_alert_switch);
        dalneTixAlertText1 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_cond_order_alert_txt1);
        dalneTixAlertText2 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_cond_order_alert_txt2);
        notiConfigZone = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.noti_config_zone);
        dcaAlertCheckBox = (CheckBox)findRequiredView(view, com.brabetix.streaming.R.id.noti_dca_alert_checkbox);
        dcaAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_dca_alert_switch);
        dcaAlertText1 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_dca_alert_txt1);
        dcaAlertText2 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_dca_alert_txt2);
        investorTypeSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_investor_type_switch);
        marketSummarySwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_market_sum_switch);
        mostActiveValueSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_most_active_value_switch);
        mostActiveVolumeSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_most_active_volume_switch);
        newsAlertLayout = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.noti_news_alert_layout);
        orderAlertCheckBox = (CheckBox)findRequiredView(view, com.brabetix.streaming.R.id.noti_order_alert_checkbox);
        orderAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_order_alert_switch);
        orderAlertText1 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_order_alert_txt1);
        orderAlertText2 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_order_alert_txt2);
        priceVolumeAlertCheckBox = (CheckBox)findRequiredView(view, com.brabetix.streaming.R.id.noti_price_volume_alert_checkbox);
        priceVolumeAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_price_volume_alert_switch);
        priceVolumeAlertText1 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_price_volume_alert_txt1);
        priceVolumeAlertText2 = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_price_volume_alert_txt2);
        priceVolumeCriteriaLayout = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.noti_price_volume_criteria_layout);
        saveButton = (StreamingButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_setting_save);
        titleText = (StreamingTextView)findRequiredView(view, com.brabetix.streaming.R.id.noti_setting_title);
        soundAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_sound_alert_switch);
        stockSummaryAlertSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_stock_summary_alert_switch);
        // Kept in a local only because it needs a click listener, as does the order alert info
        // image below.
        View stockSummaryCriteriaLayout = (LinearLayout)findRequiredView(view, com.brabetix.streaming.R.id.noti_stock_summary_criteria_layout);
        notiSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.noti_switch);
        View orderAlertInfo = (ImageView)findRequiredView(view, com.brabetix.streaming.R.id.order_alert_info);
        senseSwitch = (ToggleButton)findRequiredView(view, com.brabetix.streaming.R.id.sense_switch);
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout)view;
        // Several listener classes are built with an index of 0 or 1, and each index value serves
        // a different widget, so one listener class covers two controls.
        notiSwitch.setOnClickListener(new NotiSwitchListener(this,0));
        senseSwitch.setOnClickListener(new NotiSenseListener(this,0));
        brokerNotificationSwitch.setOnClickListener(new NotiPermissionListener(this,0));
        // One shared instance serves the sound, market summary, most active value, most active
        // volume, investor type and broker announcement switches.
        NotiCloseListener closeListener = new NotiCloseListener(this,0);
        soundAlertSwitch.setOnClickListener(closeListener);
        priceVolumeAlertCheckBox.setOnClickListener(new NotiInfoListener(this,0));
        orderAlertCheckBox.setOnClickListener(new NotiTokenListener(this,0));
        marketSummarySwitch.setOnClickListener(closeListener);
        mostActiveValueSwitch.setOnClickListener(closeListener);
        mostActiveVolumeSwitch.setOnClickListener(closeListener);
        investorTypeSwitch.setOnClickListener(closeListener);
        brokerAnnounceSwitch.setOnClickListener(closeListener);
        backButton.setOnClickListener(new ClickRouter(this, 21));
        // A single listener instance is shared by the price/volume criteria layout and the news
        // alert layout.
        ActionClickListener4 actionListener4 = new ActionClickListener4(this, 17);
        priceVolumeCriteriaLayout.setOnClickListener(actionListener4);
        newsAlertLayout.setOnClickListener(actionListener4);
        stockSummaryCriteriaLayout.setOnClickListener(new DispatchClickListener(this, 15));
        priceVolumeAlertSwitch.setOnClickListener(new ActionClickListener(this, 19));
        orderAlertSwitch.setOnClickListener(new ClickHandler3(this, 22));
        dalneTixAlertSwitch.setOnClickListener(new ActionClickListener6(this, 17));
        stockSummaryAlertSwitch.setOnClickListener(new NotiSwitchListener(this,1));
        NotiToggleListener orderTextListener = new NotiToggleListener(this,1);
        orderAlertText1.setOnClickListener(orderTextListener);
        orderAlertText2.setOnClickListener(orderTextListener);
        NotiSenseListener priceVolumeTextListener = new NotiSenseListener(this,1);
        priceVolumeAlertText1.setOnClickListener(priceVolumeTextListener);
        priceVolumeAlertText2.setOnClickListener(priceVolumeTextListener);
        NotiPermissionListener dalneTixTextListener = new NotiPermissionListener(this,1);
        dalneTixAlertText1.setOnClickListener(dalneTixTextListener);
        dalneTixAlertText2.setOnClickListener(dalneTixTextListener);
        dalneTixAlertCheckBox.setOnClickListener(new NotiCloseListener(this,1));
        orderAlertInfo.setOnClickListener(new NotiInfoListener(this,1));
        saveButton.setOnClickListener(new NotiTokenListener(this,1));
        NotiToggleListener dcaTextListener = new NotiToggleListener(this,0);
        dcaAlertText1.setOnClickListener(dcaTextListener);
        dcaAlertText2.setOnClickListener(dcaTextListener);
        // The two DCA controls use checked-change listeners, unlike the click listeners elsewhere.
        // These also fire on programmatic setChecked, including the calls in loadSettings, which
        // runs after they are attached.
        dcaAlertSwitch.setOnCheckedChangeListener(new InputCheckListener(this,1));
        dcaAlertCheckBox.setOnCheckedChangeListener(new RefreshOnCheckListener(this));
        activity = (MainActivity)getActivity();
        MoreMenuFragment oneclickfragment = (MoreMenuFragment)activity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);
        // Runs last, after every view is bound and every listener is attached, so the widgets show
        // the cached setting before the view is returned.
        loadSettings();
        return rootLayout;
    }

    /**
     * Hides the detailed options and unchecks the master switch. setChecked does not fire the
     * switch's click listener, so updateTitle is called directly to refresh hasChanges and the
     * title.
     */
    @Override
    public final void onAgree()
    {
        notiConfigZone.setVisibility(View.GONE);
        notiSwitch.setChecked(false);
        updateTitle();
    }

    @Override
    public final void onVisible()
    {
        super.onVisible();
        if(!hasChanges)
            loadSettings();
    }

    /**
     * The mirror of onAgree: it shows the detailed options, rechecks the master switch, and then
     * refreshes hasChanges and the title.
     */
    @Override
    public final void onDisagree()
    {
        notiConfigZone.setVisibility(View.VISIBLE);
        notiSwitch.setChecked(true);
        updateTitle();
    }

    @Override
    public final boolean isKeepAlive()
    {
        return hasChanges;
    }

    /**
     * Asks whether to save the pending changes before leaving.
     */
    @Override
    public final void onLayoutChanged(final int pageIndex, final int subIndex)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(com.brabetix.streaming.R.string.alert_confirm_title));

        builder.setMessage(getResources().getString(com.brabetix.streaming.R.string.noti_alert_save_change));
        builder.setPositiveButton(getResources().getString(com.brabetix.streaming.R.string.alert_yes), new DialogCancelListener(this, pageIndex, subIndex, 0));
        builder.setNegativeButton(getResources().getString(com.brabetix.streaming.R.string.alert_no), new ConfirmDialogListener2(this, pageIndex, subIndex, 0));
        builder.setNeutralButton(getResources().getString(com.brabetix.streaming.R.string.alert_cancel), new DismissDialogListener(0));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

    /**
     * Same colour rule as the other label helpers, driven by the conditional order popup checkbox
     * and applied to both conditional order labels.
     */
    public final void updateDalneTixAlertText()
    {
        String s;

        if(dalneTixAlertCheckBox.isChecked())
            s = ThemeManager.QuoteColor.defaultText.toString();
        else
            s = ThemeManager.QuoteColor.labelText.toString();
        com.google.gson.internal.UiUtils.setTextColor(dalneTixAlertText1, s);
        com.google.gson.internal.UiUtils.setTextColor(dalneTixAlertText2, s);
    }

    /**
     * Callback of one settings save. The runnables that it posts to the UI thread reach the page
     * through it.
     */
    public abstract static class Holder implements HttpCallback {
        public final NotificationSettingsFragment fragment;

        public Holder(NotificationSettingsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
