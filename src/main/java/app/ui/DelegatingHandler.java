/*
 * Another owner-casting adapter. Each interface method treats owner as the type it needs, so one
 * instance serves only the method matching its owner. It covers picking a date for a criteria
 * editor, validating an old password field, and unregistering a notification token. It also
 * handles login progress, a Gson constructor that always fails, and a scroll refresh.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.brabetix.streaming.login.service.DeviceLoginService;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.CheckStatus;
import com.brabetix.streaming.moremenu.model.ValidationResult;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import app.alert.ProtobufCallback;
import app.auth2.LoginPreferences;
import picker.DateDialog;
import app.data.DateFormats;
import app.dialog3.ChangePasswordDialog;
import util.subscription.SubjectHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import notification.NotificationListener;
import app.refresh.RefreshController;
import app.scroll.ScrollContainer;
import app.selection.SelectionDialog;

import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

public final class DelegatingHandler implements
        DateDialog.DateSetListener, com.google.gson.internal.ObjectConstructor,
        SubjectHolder.ValueListener, NotificationListener,
        SelectionDialog.Callback, RefreshController.Callback,
        Action1 {

    public final Object owner;

    public DelegatingHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        CriteriaEditFragment editor = (CriteriaEditFragment) owner;
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current time and set changes only year, month and
        // day, so the stored value keeps the current time of day; month goes in as Calendar's
        // zero-based month.
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        // The editor that receives the date is read from the picker's e field, not taken from
        // owner.
        CriteriaEditFragment target = (CriteriaEditFragment) editor.datePicker.e;
        String label =
                date == null ? ""
                        : DateFormats.DATE_FORMAT.format(date);
        // stored as epoch seconds
        target.dateValue = String.valueOf(date.getTime() / 1000);
        target.dateCriteria.setText(label);
        target.dateCriteria.clearFocus();
        // currentValue mirrors the stored seconds string.
        target.currentValue = target.dateValue;
    }

    @Override
    public void onValue(Object value) {
        ChangePasswordDialog dialog = (ChangePasswordDialog) owner;
        String street = (String) value;
        ValidationResult result = street.isEmpty()
                ? new ValidationResult(CheckStatus.fromBoolean(false), "")
                : new ValidationResult(CheckStatus.fromBoolean(true), "");
        // An empty string gets a result built from false and any other string one built from true;
        // only a FAIL state counts as invalid and swaps in the error background.
        boolean invalid = result.state == CheckStatus.FAIL;
        View group = dialog.oldPassGroup;
        if (invalid) {
            group.setBackgroundResource(R.drawable.change_pass_edittext_bg_error);
        } else {
            group.setBackgroundResource(R.drawable.change_pass_edittext_bg_normal);
        }
        // The flag is set before updateSubmitEnabled so the submit state is computed from the new
        // value.
        dialog.isOldPassValid = !invalid;
        dialog.updateSubmitEnabled();
    }

    @Override
    public void onMessage(String topic) {
        ApiRequest params =
                ApiRequestFactory.buildNotificationTokenRequest((Context) owner, topic, "unregist");
        ((RealtimeDispatcher) ResultHandler.instance.helper).postAsync(params, new ProtobufCallback());
    }

    @Override
    public void call(Object value) {
        DeviceLoginService.Callback handler = (DeviceLoginService.Callback) owner;
        LoginPreferences flag = (LoginPreferences) value;
        // Reports progress step 4; the event must be a LoginPreferences or the cast throws.
        handler.onProgress(4);
    }

    @Override
    public Object construct() {
        String json = (String) owner;
        // Never returns: every call throws JsonIOException with owner as the message.
        throw new com.google.gson.JsonIOException(json);
    }

    @Override
    public Object onRefresh() {
        ScrollContainer scroll = (ScrollContainer) owner;
        scroll.controller.refresh();
        // Always yields null after asking the container's controller to refresh.
        return null;
    }
}
