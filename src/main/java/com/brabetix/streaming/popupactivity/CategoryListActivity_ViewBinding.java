/*
 * Binds the category list screen's view switcher, close button, sub-category title and
 * sub-category list view from the source view into the activity's fields; unbind sets them back to
 * null.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  public CategoryListActivity target;

  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four views.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.symbol_sel_close_button, "field 'closeButton'", Button.class);
    target.subCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_next_title, "field 'subCategoryTitle'", TextView.class);
    target.subCategoryListview = Utils.findRequiredViewAsType(source, R.id.category_next_listview, "field 'subCategoryListview'", ListView.class);
  }

  @Override
  public final void unbind() {
    CategoryListActivity target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.closeButton = null;
    target.subCategoryTitle = null;
    target.subCategoryListview = null;
  }
}
