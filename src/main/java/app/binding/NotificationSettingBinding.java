/*
 * Binds a notification settings screen under a LinearLayout root: a back button, a data panel, a
 * go-to-settings button, an empty-list text, a progress bar, the list and a title. bind looks up
 * the seven child IDs in order and keeps every one it finds. The first absent ID stops the lookup
 * and is thrown as a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import androidx.viewbinding.ViewBinding;

public final class NotificationSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView buttonBack;

  /**
   * notiDataView is the RelativeLayout found under noti_data_view, and bind requires it to be
   * present.
   */
  public final RelativeLayout notiDataView;

  public final StreamingButton notiGotoSetting;

  /**
   * This text is bound alongside the list and the progress bar; which of them is shown is left to
   * callers.
   */
  public final StreamingTextView notiListEmpty;

  public final ProgressBar notiListViewProgressBar;

  public final ListView notificationListView;

  public final StreamingTextView settingFmTitle;

  /**
   * Arguments are stored as given and in the same order as bind supplies them; nothing here
   * rejects nulls.
   */
  public NotificationSettingBinding(LinearLayout rootView, ImageView buttonBack,
      RelativeLayout notiDataView, StreamingButton notiGotoSetting,
      StreamingTextView notiListEmpty, ProgressBar notiListViewProgressBar,
      ListView notificationListView, StreamingTextView settingFmTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.notiDataView = notiDataView;
    this.notiGotoSetting = notiGotoSetting;
    this.notiListEmpty = notiListEmpty;
    this.notiListViewProgressBar = notiListViewProgressBar;
    this.notificationListView = notificationListView;
    this.settingFmTitle = settingFmTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Seven lookups run in a fixed order, and all seven views are passed to the constructor, so a
   * binding returned from here has no null field.
   */
  public static NotificationSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.noti_data_view;
      RelativeLayout notiDataView = ViewBindings.findChildViewById(rootView, R.id.noti_data_view);
      if (notiDataView == null) {
        break missingId;
      }

      id = R.id.noti_goto_setting;
      StreamingButton notiGotoSetting = ViewBindings.findChildViewById(rootView, R.id.noti_goto_setting);
      if (notiGotoSetting == null) {
        break missingId;
      }

      id = R.id.noti_list_empty;
      StreamingTextView notiListEmpty = ViewBindings.findChildViewById(rootView, R.id.noti_list_empty);
      if (notiListEmpty == null) {
        break missingId;
      }

      // The explicit cast is redundant with the generic return type of findChildViewById, but it
      // does not change which view is returned.
      id = R.id.notiListViewProgressBar;
      ProgressBar notiListViewProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.notiListViewProgressBar);
      if (notiListViewProgressBar == null) {
        break missingId;
      }

      id = R.id.notificationListView;
      ListView notificationListView = ViewBindings.findChildViewById(rootView, R.id.notificationListView);
      if (notificationListView == null) {
        break missingId;
      }

      id = R.id.setting_fm_title;
      StreamingTextView settingFmTitle = ViewBindings.findChildViewById(rootView, R.id.setting_fm_title);
      if (settingFmTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // seven children were found.
      return new NotificationSettingBinding((LinearLayout) rootView, buttonBack, notiDataView,
          notiGotoSetting, notiListEmpty, notiListViewProgressBar, notificationListView,
          settingFmTitle);
    }
    // The NullPointerException names the first view that could not be found, in the order of the
    // checks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
