/*
 * Routes every click in several screens through one listener that picks its behaviour from the
 * integer action code given at construction. Each branch casts target to the one type it expects,
 * so the object and the code must be paired correctly or the click throws ClassCastException. Most
 * branches read fields and call methods on that target: closing the keyboard, toggling check-all
 * lists, returning activity results, building cancel or confirmation dialogs, starting a PDF
 * download, and validating login, order and PIN-change forms. The form branches check fields in a
 * fixed order and stop at the first failure after showing its message. The handler keeps no state
 * of its own beyond the two constructor properties, so one instance can be reused for repeated
 * clicks.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.brabetix.r2d2.message.PriceOrder as OrderInfo
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.StreamingApplication
import com.brabetix.streaming.moremenu.dca.presenter.DcaPresenter
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity
import com.brabetix.streaming.moremenu.model.ItemList
import com.brabetix.streaming.moremenu.model.PagedState
import com.brabetix.streaming.popupactivity.LandingPageActivity
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity
import com.brabetix.streaming.storage.StoragePrefs
import com.brabetix.streaming.util.EditTextHelper
import com.brabetix.streaming.util.NumberFormatter
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.CustomEditText

import app.dialog2.DialogHelper as AlertHelper
import app.deeplink.AuthMode
import app.text.AutoSizeTextHelper as AutofitSizer
import app.alert.BidsFragment
import com.brabetix.streaming.buysell.BuySellDerivFragment
import app.buysell.CancelOrderListener
import app.buysell.ConfirmOrderListener
import app.broker.ChangePinCallback
import app.broker.ForceChangePinDialog
import androidx.core.content.ContextCompat
import order.condition.ConditionDialog
import app.condition.ConditionPlaceOrderFragment
import app.gesture.IaaConsensusItemView
import app.session2.Session
import app.binding.DialogSymbolRowBinding
import app.backtest.DcaOrderStatusFragment
import app.backtest.PinDialogShowListener as DialogShowListener
import app.ui2.ColumnKind as StatColumn
import trade.policy.PolicyIdentity
import app.twofa.data.LastFavoriteItem
import app.data.ViewUtils
import app.settings.CancelOnBackKeyListener
import app.settings.DownloadCompleteReceiver
import app.settings.NewsDetailHolder
import alert.criteria.NewsAlertView
import app.order.form.ValueLabel as SpinnerOption
import app.order.types.PriceTypeLabel as PriceCondition
import app.order.types.PriceTypeLabel as PriceType
import app.order.types.ValidityType as Validity
import app.order3.OrderStatusAdapter
import app.payoff.PayoffChartFragment
import app.dialog3.SavePinDialog
import app.orderview.OrderSelectionPanel
import app.orderview.PortEqItemView
import app.orderview.PortfolioListController
import app.util2.ViewStyleHolder as SessionManager
import app.textfield.ClearTextDelegate
import app.twofa.EditTelNoFragment
import app.twofa.LoginPcVerifyFragment
import app.twofa.LoginRetryCallback
import app.twofa.PinVerifyCallback2
import app.twofa.VerifyOtpFragment

import java.io.File

/**
 * Codes 0 to 20 each select one branch; any other value, including negatives, falls to the else
 * branch and is treated as a ForceChangePinDialog.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Only branches 6, 7 and 8 use the clicked view, and they use it only to hide the keyboard;
     * every other branch works on target alone.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as ScreenerEditFragment
                ViewUtils.hideKeyboard(fragment.activity, fragment.contentView)
                // Focus moves to focusView after the keyboard is hidden, so the edited field no
                // longer holds focus.
                fragment.focusView.requestFocus()
            }
            1 -> {
                val fragment = target as BidsFragment
                fragment.prefs.startTarget(fragment.activity, 2.toByte())
            }
            2 -> {
                val fragment = target as PayoffChartFragment
                val adapter = fragment.simulateAdapter
                // The new flag is the inverse of the current all-checked state: if every item is
                // checked the click unchecks them all, otherwise it checks them all. For example,
                // 3 items with 2 checked give false, so allChecked becomes true and all three are
                // set checked.
                adapter.allChecked = !adapter.isAllChecked()
                for (item in adapter.items) {
                    item.checked = adapter.allChecked
                }
                adapter.notifyDataSetChanged()
                // The header box is set from a fresh isAllChecked() call after the items were
                // updated, so it shows the state after the toggle.
                fragment.checkAllBox.isChecked = adapter.isAllChecked()
            }
            3 -> {
                val fragment = target as ConditionPlaceOrderFragment
                fragment.hideKeyboardAndDropdown()
                val activity = fragment.activity
                val conditionConfig = fragment.conditionConfig
                val priceList = conditionConfig.logicalConditions
                // The dialog lists the config's logical conditions, and the chosen operator goes
                // to an ActionHandler built with the same fragment and code 2.
                ConditionDialog.showDialog(activity, "Select Operator", priceList, ActionHandler(fragment, 2))
            }
            4 -> {
                (target as OrderStatusAdapter.OrderStatusViewHolder).toggleCheck()
            }
            5 -> {
                val itemView = target as IaaConsensusItemView
                itemView.toggleLike(itemView.likeIcon, itemView.likeCountText)
            }
            6 -> {
                val fragment = target as EditTelNoFragment
                EditTextHelper.hideKeyboard(view)
                // Both exits hide the keyboard first; skipAllowed alone decides whether the
                // listener finishes the flow or goes back.
                if (fragment.skipAllowed) {
                    fragment.listener.finishWithAction1()
                } else {
                    fragment.listener.goBackUnhandled()
                }
            }
            7 -> {
                val fragment = target as LoginPcVerifyFragment
                EditTextHelper.hideKeyboard(view)

                // Clear focus from input views
                fragment.usernameInput.clearFocus()
                fragment.passwordInput.clearFocus()

                // Get selected broker
                val selectedBrokerName = fragment.brokerNameView.text.toString()
                // The broker is found by the text shown in brokerNameView, so a name missing from
                // brokerNameMap gives null and is rejected below the same way as an empty symbol.
                val brokerSymbol = fragment.brokerNameMap[selectedBrokerName]
                val username = fragment.usernameInput.text.toString().trim()
                val password = fragment.passwordInput.text.toString()

                if (brokerSymbol == null || brokerSymbol.isEmpty()) {
                    val errorMessage = fragment.getString(R.string.login_please_select_broker)
                    AlertHelper.showError(fragment.activity, errorMessage)
                    return
                }
                // Even with a valid broker, the flow stops with an error unless isUsernameSaved
                // returns true for that symbol.
                if (!fragment.isUsernameSaved(brokerSymbol)) {
                    AlertHelper.showError(fragment.activity, "Broker is not ready for this two factor authentication")
                    return
                }

                // The message names whatever is missing: both empty gives "Please enter your
                // username and password.", only the password gives "Please enter your password.".
                // The username is trimmed, so whitespace counts as empty, while the password is
                // untrimmed, so spaces count as a value.
                var missingFields = ""
                if (username.isEmpty()) {
                    missingFields += "username"
                }
                if (password.isEmpty()) {
                    missingFields = if (missingFields.isEmpty()) "password" else "$missingFields and password"
                }
                if (missingFields.isNotEmpty()) {
                    val concat = "Please enter your $missingFields."
                    AlertHelper.showError(fragment.activity, concat)
                    return
                }

                // A stored credential for this broker and username decides the path. With one, the
                // PIN is submitted at once and its access key goes to PinVerifyCallback2. Without
                // one, a full login goes through presenter2. Both paths show progress here and
                // leave hiding it to their callbacks.
                val credential = StoragePrefs.loadCredential(fragment.activity, brokerSymbol, username)
                if (credential != null) {
                    val accessKey = credential.accessKey

                    fragment.showProgress()
                    fragment.submitPin(
                        brokerSymbol, username, password,
                        PinVerifyCallback2(fragment, brokerSymbol, username, accessKey)
                    )
                } else {
                    val brokerDisplayName = fragment.getBrokerName(brokerSymbol)
                    val application = fragment.requireActivity().application as StreamingApplication
                    val currentTier = application.loginTier
                    val currentTierName = application.getSecondaryTierName()
                    val authMode = AuthMode.ACCESS
                    // Maintenance mode is a plain string comparison between the application's
                    // loginOption and the text of the maintenance-test resource.
                    val isMaintenance = fragment.getString(R.string.login_option_maintenance_test) == application.loginOption
                    val secondaryTier = application.secondaryTier
                    val secondaryTierName = application.appConfig.multiHostLogin
                    val tierNames = application.getTierNames(brokerSymbol)
                    // The item bundles the access auth mode, broker, username, password,
                    // maintenance flag, secondary tier and the broker's tier names, with null as
                    // its eighth argument; LoginRetryCallback carries it along with the tier
                    // names.
                    val item = LastFavoriteItem(
                        authMode, brokerSymbol, brokerDisplayName, username, password,
                        isMaintenance, secondaryTier, null, tierNames
                    )

                    fragment.showProgress()
                    fragment.presenter2.requestLogin(
                        brokerSymbol, username, currentTier, secondaryTierName,
                        LoginRetryCallback(
                            fragment, item, brokerSymbol, username,
                            currentTierName, secondaryTierName
                        )
                    )
                }
            }
            8 -> {
                // The cast only checks the target's type; this branch's only effect is hiding the
                // keyboard.
                target as VerifyOtpFragment
                EditTextHelper.hideKeyboard(view)
            }
            9 -> {
                val activity = target as LandingPageActivity
                // The result is OK with an empty intent, so the caller gets success but no extras.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
            10 -> {
                val activity = target as PortfolioSorterActivity
                // Four sort arrows are hidden and only the percent-unrealized one is shown, and
                // "%U.PL" is stored under the "column" key as the active sort.
                activity.symbolImage.visibility = View.GONE
                activity.sideImage.visibility = View.GONE
                activity.actualVolumeImage.visibility = View.GONE
                activity.unrealizeImage.visibility = View.GONE
                activity.percentUnrealizeImage.visibility = View.VISIBLE
                activity.sortValues.setSortValue("column", "%U.PL")
            }
            11 -> {
                val fragment = target as ClearTextDelegate
                // If the delegate has no edit text, the branch returns before onClear, so the
                // delegate is not notified.
                val input = fragment.editText ?: return
                input.text?.clear()
                fragment.onClear()
            }
            12 -> {
                val fragment = target as DcaOrderStatusFragment
                val activity = fragment.activity
                // A new DcaPresenter is built on every click and replaces fragment.presenter. It
                // is wired to the fragment's service, the fragment as view, its activity and a
                // fresh SessionManager.
                val presenter = DcaPresenter()
                presenter.detailService = fragment.service
                presenter.view = fragment
                presenter.fragment = activity
                presenter.session = SessionManager(fragment.requireActivity())
                fragment.presenter = presenter

                val orderList = fragment.statusAdapter.items

                val builder = AlertDialog.Builder(fragment.activity)
                val inflater = LayoutInflater.from(fragment.activity)
                // The layout is inflated with no parent and not attached. Its root must be a
                // ScrollView, because of the cast further down.
                val dialogView = inflater.inflate(R.layout.dialog_more_dca_cancel_order_comfirmation, null, false)

                val containerId = R.id.linear_layout_container_cancel_dialog
                // findChildViewById returns null when the ID is absent, and both checks turn that
                // into a NullPointerException that names the missing resource.
                val container = androidx.viewbinding.ViewBindings.findChildViewById(dialogView, containerId) as LinearLayout?
                if (container == null) {
                    val missingResourceName = dialogView.resources.getResourceName(containerId)
                    throw NullPointerException("Missing required view with ID: $missingResourceName")
                }

                val pinInputId = R.id.pin_dca_cancel
                val pinContainer = androidx.viewbinding.ViewBindings.findChildViewById<View>(dialogView, pinInputId)
                if (pinContainer == null) {
                    val missingResourceName = dialogView.resources.getResourceName(pinInputId)
                    throw NullPointerException("Missing required view with ID: $missingResourceName")
                }
                val pinEditText = pinContainer as CustomEditText

                val scrollView = dialogView as ScrollView
                val titleView = TextView(fragment.activity)
                titleView.setText(fragment.resources.getString(R.string.dca_cancel_order_title))
                titleView.setTextColor(fragment.resources.getColor(R.color.txt_alert_title))
                titleView.textSize = 20f
                titleView.setPadding(20, 40, 20, 40)
                titleView.gravity = Gravity.CENTER
                builder.setCustomTitle(titleView)

                // The holder receives the row container and the PIN field and is later handed to
                // the show listener with the dialog and the selected identities.
                val pinHolder = io.sentry.android.core.internal.debugmeta.a_2(4)
                pinHolder.e = container
                pinHolder.f = pinEditText

                val config = Session.getInstance().settings
                // With savePin on, the field is filled with the saved option's label and disabled;
                // with it off, the field is empty and editable.
                val isFixedUsername = config.savePin
                var username = ""
                if (isFixedUsername) {
                    val usernamePolicy = config.savePinOption
                    username = usernamePolicy.label
                }
                pinEditText.setText(username)
                pinEditText.isEnabled = !isFixedUsername

                (pinHolder.e as LinearLayout).removeAllViews()
                // One dialog row and one PolicyIdentity are made per checked order, in list order.
                // If nothing is checked, the dialog still opens with an empty list.
                val validOrders = ArrayList<PolicyIdentity>()
                for (i in orderList.indices) {
                    if (orderList[i].isCheck()) {
                        val policyIdentity = PolicyIdentity()
                        val row = DialogSymbolRowBinding.inflate(inflater, pinHolder.e as LinearLayout)
                        val txtSymbol = row.selectedItems as TextView
                        val txtPrice = row.dispatcher as TextView
                        val txtVolume = row.pendingItems as TextView

                        var symbol = orderList[i].getSymbol()
                        // The "-R" suffix is for display only: an NVDR order for ABC shows
                        // "ABC-R", while its PolicyIdentity keeps "ABC".
                        if (orderList[i].isNVDR()) {
                            symbol = "$symbol-R"
                        }
                        txtSymbol.text = symbol
                        txtPrice.text = NumberFormatter.amountFormat.format(orderList[i].getAmount())
                        // Each row shows the symbol and the formatted amount; the volume column is
                        // hidden.
                        txtVolume.visibility = View.GONE

                        (pinHolder.e as LinearLayout).addView(row.root as LinearLayout)
                        policyIdentity.setPolicyId(orderList[i].getPolicyId())
                        policyIdentity.setSymbol(orderList[i].getSymbol())
                        validOrders.add(policyIdentity)
                    }
                }

                builder.setView(scrollView)
                // Both buttons get null listeners, which by AlertDialog default just dismiss the
                // dialog; the show listener gets the dialog, the holder and validOrders.
                builder.setPositiveButton(fragment.getString(R.string.alert_confirm), null)

                builder.setNegativeButton(fragment.getString(R.string.alert_cancel), null)

                val dialog = builder.create()
                dialog.setOnShowListener(DialogShowListener(fragment, dialog, pinHolder, validOrders))
                dialog.show()
            }
            13 -> {
                val fragment = target as DCASymbolSelectorActivity
                // One PagedState is built per entry in selectedItems, keeping that order. Its 1Y
                // capital gain, percent-win and 52-week average are read from details using each
                // column's value as the key.
                val symbolNameList = ItemList<PagedState>()
                for (symbolDataList in fragment.selectedItems) {
                    val pagedState = PagedState()
                    val symbolName = symbolDataList.symbol
                    val symbolData = symbolDataList.details
                    pagedState.setSymbol(symbolName)
                    pagedState.setCapitalGain1Y(symbolData[StatColumn.CAPITAL_GAIN_1Y.value])
                    pagedState.setPercentWin(symbolData[StatColumn.PERCENT_WIN.value])
                    pagedState.setAvg52w(symbolData[StatColumn.AVG_52W.value])
                    // Symbols absent from the earlier selection get value 0. When a symbol appears
                    // more than once, the first match wins.
                    var intValue = 0
                    val checkedSymbol = symbolDataList.symbol
                    val symbolStatuses = fragment.selectedData
                    for (status in symbolStatuses) {
                        if (checkedSymbol == status.getSymbol()) {
                            intValue = status.pageIndex
                            break
                        }
                    }
                    pagedState.pageIndex = intValue
                    symbolNameList.items.add(pagedState)
                }
                val intent = Intent()
                // The caller reads the selected rows, in the order they were picked, from the
                // "STOCK" extra.
                intent.putExtra("STOCK", symbolNameList)
                fragment.setResult(Activity.RESULT_OK, intent)
                fragment.finish()
            }
            14 -> {
                val dialog = target as SavePinDialog
                // The keyboard is hidden for the PIN field and the listener hears of the cancel
                // before the dialog is dismissed.
                com.bumptech.glide.manager.AppHelpers.hideKeyboard(dialog.activity, dialog.pinInput)
                dialog.listener.onCancelled()
                dialog.dismiss()
            }
            15 -> {
                val fragment = target as BuySellDerivFragment
                // Submit is disabled before validation; the two symbol checks below turn it back
                // on before they return.
                fragment.setViewEnabled(fragment.submitBtn, false)

                fragment.hideKeyboard()

                // checkRequiredField returns true when the field fails. The checks run in order:
                // symbol, series, volume, price for limit, date or date and time, stop fields,
                // then PIN.
                if (fragment.checkRequiredField(fragment.symbolInput, "Please enter a symbol.")) {
                    fragment.setViewEnabled(fragment.submitBtn, true)
                    return
                }
                // The typed symbol must be one of symbolList, otherwise "Series not found." is
                // shown through the event bus helper.
                if (!fragment.symbolList.contains(fragment.symbol)) {
                    androidx.activity.UiText.showError("Series not found.", fragment.eventBus.helper as app.message.RealtimeDispatcher)
                    fragment.setViewEnabled(fragment.submitBtn, true)
                    return
                }
                if (fragment.checkRequiredField(fragment.volume, "Please enter volume.")) {
                    return
                }

                val priceTypeMsg = (fragment.orderTypeDeriv.selectedItem as SpinnerOption).value
                // Price is required only when the chosen order type's value equals the limit
                // string resource.
                if (fragment.getString(R.string.buysell_cond_limit) == priceTypeMsg &&
                    fragment.checkRequiredField(fragment.price, "Please enter price.")) {
                    return
                }

                val validityTypeMsg = (fragment.validityTypeDeriv.selectedItem as SpinnerOption).label

                if (Validity.DATE.data == validityTypeMsg &&
                    fragment.checkRequiredField(fragment.validTilDate, "Please select date.")) {
                    return
                }
                // For TIME, the date is checked before the time, and the || short-circuits, so
                // only the first missing field is reported.
                if (Validity.TIME.data == validityTypeMsg &&
                    (fragment.checkRequiredField(fragment.validTilDate, "Please select date.") ||
                            fragment.checkRequiredField(fragment.validTilTime, "Please select time."))) {
                    return
                }

                // PriceCondition and PriceType alias the same PriceTypeLabel, so this maps the
                // spinner's display text back to its constant. Text matching no constant becomes
                // LIMIT.
                fragment.orderType = when (priceTypeMsg) {
                    PriceCondition.ATO.show -> PriceType.ATO
                    PriceCondition.MP.show -> PriceType.MP
                    PriceCondition.MP_MKT.show -> PriceType.MP_MKT
                    PriceCondition.MP_MTL.show -> PriceType.MP_MTL
                    PriceCondition.LIMIT.show -> PriceType.LIMIT
                    else -> PriceType.LIMIT
                }

                // Unknown validity values fall back to DAY_EQ
                fragment.validityMode = when (validityTypeMsg) {
                    Validity.AUCTION.data -> Validity.AUCTION
                    Validity.AUTO_M.data -> Validity.AUTO_M
                    Validity.CANCEL.data -> Validity.CANCEL
                    Validity.DATE.data -> Validity.DATE
                    Validity.DAY_EQ.data -> Validity.DAY_EQ
                    Validity.DAY_DV.data -> Validity.DAY_DV
                    Validity.FOK.data -> Validity.FOK
                    Validity.IOC.data -> Validity.IOC
                    Validity.SESSION.data -> Validity.SESSION
                    Validity.TIME.data -> Validity.TIME
                    else -> Validity.DAY_EQ
                }

                // Stop symbol, condition and price are required only when both hasStopOrder and
                // positionPrice are checked. Spinner position 0 counts as no condition chosen.
                if (fragment.hasStopOrder.isChecked && fragment.positionPrice.isChecked) {
                    if (fragment.checkRequiredField(fragment.stopOrderSymbol, "Please enter a stop symbol.")) {
                        return
                    }
                    if (fragment.stopOrderCond.selectedItemPosition == 0) {
                        fragment.showError("Please select a stop condition.", fragment.stopOrderCond)
                        return
                    }
                    if (fragment.checkRequiredField(fragment.stopPrice, "Please enter a stop price.")) {
                        return
                    }
                }

                if (fragment.checkRequiredField(fragment.pin, "Please enter your PIN.")) {
                    return
                }

                fragment.symbolInput.clearFocus()
                fragment.volume.clearFocus()
                fragment.price.clearFocus()
                fragment.pin.clearFocus()

                // The logged event is "LONG_LONG" for side 0, "SHORT_SHORT" for side 1, and null
                // for any other side.
                val eventType =
                    if (fragment.currentSide != 0) (if (fragment.currentSide != 1) null else "SHORT_SHORT") else "LONG_LONG"

                val activity = fragment.activity
                kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, eventType)


                // With confirmationPopup off, placeOrder runs straight away. With it on, the order
                // goes through the dialog built below.
                if (fragment.userSettings.confirmationPopup) {
                    val side = if (fragment.currentSide == 0) "Long" else "Short"
                    // Flag "A" shows "Open/Close" when autoPosition is on and "Auto" when it is
                    // off, "C" shows "Close", and any other value, including null, shows "Open".
                    val position = if ("A" == fragment.openCloseFlag)
                        (if (fragment.appSession.settings.autoPosition) "Open/Close" else "Auto")
                    else if ("C" == fragment.openCloseFlag) "Close" else "Open"
                    // Commas are stripped before parsing and the number is reformatted. For
                    // example, "1,500" parses to 1500 and is then passed through volumeFormat.
                    val volume = fragment.volumeFormat.format(fragment.volume.text.toString().replace(",", "").toLong())

                    var price = ""
                    // For "Limit" the typed price is rounded and formatted to the quick price
                    // dialog's digit count. If that throws, the stack trace is printed and the
                    // price line stays empty. For other types, the type text itself is shown.
                    if ("Limit" == priceTypeMsg) {
                        try {
                            val priceString = fragment.price.text.toString()
                            price = androidx.emoji2.text.QuoteHelpers.formatDecimals(
                                fragment.quickPriceDialog.priceDigit.toInt(),
                                androidx.emoji2.text.QuoteHelpers.parseRounded(fragment.quickPriceDialog.priceDigit.toInt(), priceString))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        price = priceTypeMsg
                    }

                    val strBuilder = StringBuilder()
                    // The message has tab-separated lines for side and symbol, position, volume
                    // and price. Iceberg is added only when its text is non-blank.
                    strBuilder.append("$side:\t${fragment.symbolInput.text}\nPosition:\t$position\nVolume:\t$volume\nPrice:\t$price")
                    if (fragment.iceberg.text.toString().trim().isNotEmpty()) {
                        strBuilder.append("\nIceberg Volume:\t").append(fragment.iceberg.text.toString())
                    }
                    if (fragment.hasStopOrder.isChecked) {
                        // A price-based stop shows the stop symbol, the condition's currentValue
                        // and the rounded stop price; otherwise the line shows the stop session
                        // validity label.
                        if (fragment.positionPrice.isChecked) {
                            val stopPrice = fragment.stopPrice.text.toString()
                            val stopPriceFormatted = androidx.emoji2.text.QuoteHelpers.formatDecimals(fragment.quickStopPriceDialog.priceDigit.toInt(), androidx.emoji2.text.QuoteHelpers.parseRounded(fragment.quickStopPriceDialog.priceDigit.toInt(), stopPrice))
                            strBuilder.append("\nStop Order Condition:\t").append(fragment.stopOrderSymbol.text.toString())
                                .append(" ").append((fragment.stopOrderCond.selectedItem as SpinnerOption).currentValue)
                                .append(" ").append(stopPriceFormatted)
                        } else {
                            strBuilder.append("\nStop Order Condition:\t").append((fragment.stopValidTilSession.selectedItem as SpinnerOption).label)
                        }
                    }
                    val message = strBuilder.append("\n").toString()

                    // The side is captured when the dialog is built and passed to
                    // ConfirmOrderListener, so the listener gets the side shown in the message.
                    val spinnerSide = fragment.currentSide
                    // An autofit sizer is attached so the multi-line summary shrinks to fit the
                    // dialog.
                    val dialogView = AutofitTextView(fragment.activity).apply {
                        autofitHelper = AutofitSizer.create(this)
                        text = message
                        setPadding(30, 30, 30, 30)
                        gravity = Gravity.CENTER
                    }

                    val builder = AlertDialog.Builder(fragment.activity).apply {
                        setTitle("Place Order Confirmation")
                        setView(dialogView)
                        setPositiveButton("Confirm", ConfirmOrderListener(fragment, spinnerSide))
                        // Cancel uses DialogClickListener with code 2, while dismissing by back or
                        // outside touch goes to CancelOrderListener.
                        setNegativeButton("Cancel", DialogClickListener(fragment, 2))
                        setOnCancelListener(CancelOrderListener(fragment))
                    }
                    builder.show()
                } else {
                    fragment.placeOrder()
                }
            }
            16 -> {
                val alertView = target as NewsAlertView
                alertView.owner.openSymbolSelector(alertView, 2)
            }
            17 -> {
                val panel = target as OrderSelectionPanel
                val adapter = panel.adapter
                val currentlyAllSelected = panel.allSelected
                // The flag is flipped first, and the branch then acts on the old value:
                // not-all-selected means select, all-selected means clear.
                panel.allSelected = !currentlyAllSelected

                if (!currentlyAllSelected) {
                    val list = adapter.orders
                    val checkedList = adapter.checkedPositions

                    // The positions are cleared and refilled with the index of every amendable
                    // order. For example, orders [amend, plain, amend] give positions 0 and 2,
                    // with no duplicates.
                    checkedList.clear()
                    for (i in list.indices) {
                        val order = list[i] as OrderInfo
                        if (order.isAmend) {
                            checkedList.add(i)
                        }
                    }
                    adapter.notifyDataSetChanged()
                    panel.selectAllCheckbox.setImageResource(R.drawable.checkbox_checked)

                    if (panel.headerText != null) {
                        // The header uses the count from refreshSelectionState: 2 gives "Submit to
                        // cancel 2 order", and 0 leaves it empty.
                        val count = panel.refreshSelectionState()
                        if (count > 0) {
                            panel.headerText.text = "Submit to cancel $count order"
                        } else {
                            panel.headerText.text = ""
                        }
                    }
                } else {
                    adapter.checkedPositions.clear()
                    adapter.notifyDataSetChanged()
                    panel.selectAllCheckbox.setImageResource(R.drawable.checkbox_unchecked)

                    panel.headerText?.text = ""
                }
            }
            18 -> {
                val itemView = target as PortEqItemView

                // Nothing happens when the listener is null, the equity code is null, or the
                // controller's activity is not a MainActivity. The cast to PortfolioListController
                // throws if the listener is another type.
                val controller = itemView.portEqListener
                if (controller != null) {
                    val symbol = itemView.eqCode
                    if (symbol != null) {
                        val activity = (controller as PortfolioListController).activity
                        if (activity is MainActivity) {
                            val intent = Intent().apply {
                                putExtra("order", 1)
                                putExtra("Symbol", symbol)
                            }
                            // onActivityResult is called directly with request code 0 and the
                            // "order" and "Symbol" extras, so MainActivity handles the symbol as
                            // if a result had arrived.
                            activity.onActivityResult(0, Activity.RESULT_OK, intent)
                        }
                    }
                }
            }
            19 -> {
                val holder = target as NewsDetailHolder
                holder.readMoreButton.isEnabled = false // ป้องกันการกดซ้ำ

                val host = com.brabetix.streaming.user.UserSession.getInstance().systemServer.mmServer
                val pdfPath = holder.selectedItem.filePath

                val context = holder.fragment.requireContext()

                val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // The download always targets News.pdf in the app's external Downloads folder. An
                // older copy is deleted first, so the download lands at the same path that is
                // handed to the receiver.
                val file = File(downloadDir, "News.pdf")

                if (file.exists()) {
                    file.delete()
                }

                // The progress dialog is indeterminate and cancelable, and it also closes on an
                // outside touch.
                val progressDialog = ProgressDialog.show(
                    context,
                    context.getString(R.string.pdf_loading_titile),
                    context.getString(R.string.pdf_loading_context),
                    true,
                    true
                )
                progressDialog.setCanceledOnTouchOutside(true)

                // Below API 33, a key listener built on the progress dialog is attached.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    progressDialog.setOnKeyListener(CancelOnBackKeyListener(progressDialog))
                }

                val url = Uri.parse("https://$host$pdfPath")
                val request = DownloadManager.Request(url)
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "News.pdf")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                // The receiver is registered before enqueue, so the completion broadcast cannot
                // arrive unheard. It gets the holder, the progress dialog, the manager and the
                // target file.
                val receiver = DownloadCompleteReceiver(holder, progressDialog, downloadManager, file)
                val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                context.registerReceiver(receiver, intentFilter, 2)

                // The ID returned by enqueue is not kept here.
                downloadManager.enqueue(request)
            }
            20 -> {
                val alertDialog = target as AlertDialog
                // cancel() rather than dismiss() is used, so the dialog's cancel listener also
                // runs.
                alertDialog.cancel()
            }
            else -> {
                val fragment = target as ForceChangePinDialog
                // Submit stays disabled through validation. Every failure falls through to
                // re-enable it, while success returns early and leaves it disabled.
                fragment.submitButton.isEnabled = false

                val oldPinText = fragment.oldPinInput.text.toString()
                val newPinText = fragment.newPinInput.text.toString()
                val confirmPinText = fragment.confirmPinInput.text.toString()
                // Each PIN must be non-empty and at most 6 characters, checked old, new, then
                // confirm. After that, new must differ from old and match confirm. The first
                // failure shows its message and focuses the field named in it. For example, old
                // "1234" with new "1234" reports that the new PIN cannot be the same.
                if (oldPinText.isEmpty()) {
                    fragment.showMessage("Please enter your old PIN.")
                    fragment.oldPinInput.requestFocus()
                } else if (oldPinText.length > 6) {
                    fragment.showMessage("The old PIN's length must be at most 6 characters.")
                    fragment.oldPinInput.requestFocus()
                } else if (newPinText.isEmpty()) {
                    fragment.showMessage("Please enter your new PIN.")
                    fragment.newPinInput.requestFocus()
                } else if (newPinText.length > 6) {
                    fragment.showMessage("The new PIN's length must be at most 6 characters.")
                    fragment.newPinInput.requestFocus()
                } else if (confirmPinText.isEmpty()) {
                    fragment.showMessage("Please enter your re-enter new PIN.")
                    fragment.confirmPinInput.requestFocus()
                } else if (confirmPinText.length > 6) {
                    fragment.showMessage("The re-enter new PIN's length must be at most 6 characters.")
                    fragment.confirmPinInput.requestFocus()
                } else if (newPinText == oldPinText) {
                    fragment.showMessage("The new PIN is cannot be the same as the old one.")
                    fragment.newPinInput.requestFocus()
                } else if (newPinText != confirmPinText) {
                    fragment.showMessage("The values in new PIN and re-enter new PIN must be the same.")
                    fragment.newPinInput.requestFocus()
                } else {
                    // The keyboard is hidden for each of the three fields and all focus is cleared
                    // before the request is sent.
                    com.bumptech.glide.manager.AppHelpers.hideKeyboard(fragment.requireActivity(), fragment.oldPinInput)
                    com.bumptech.glide.manager.AppHelpers.hideKeyboard(fragment.requireActivity(), fragment.newPinInput)
                    com.bumptech.glide.manager.AppHelpers.hideKeyboard(fragment.requireActivity(), fragment.confirmPinInput)
                    fragment.oldPinInput.clearFocus()
                    fragment.newPinInput.clearFocus()
                    fragment.confirmPinInput.clearFocus()

                    val oldPin = fragment.oldPinInput.text.toString()
                    val newPin = fragment.newPinInput.text.toString()
                    // The callback receives the new PIN, and the broker ID comes from the dialog.
                    fragment.presenter.changePin(
                        fragment.brokerId,
                        oldPin,
                        newPin,
                        ChangePinCallback(fragment, newPin)
                    )
                    return
                }

                fragment.submitButton.isEnabled = true
            }
        }
    }
}
