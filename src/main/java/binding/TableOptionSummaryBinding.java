package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import viewbinding.SideBinding;

/** The views of table_option_summary_view: the three column headers and side columns, and the edit buttons. */
public final class TableOptionSummaryBinding implements ViewBinding {
    public final ConstraintLayout contentView;
    public final TextView centerHeaderText;
    public final SideBinding centerSide;
    public final SideBinding leftSide;
    public final SideBinding rightSide;
    public final ImageView leftEditButton;
    public final TextView leftHeaderText;
    public final RelativeLayout leftLayout;
    public final ImageView rightEditButton;
    public final TextView rightHeaderText;

    public TableOptionSummaryBinding(ConstraintLayout root, TextView centerHeaderText, SideBinding centerSide,
                                     SideBinding leftSide, SideBinding rightSide, ImageView leftEditButton,
                                     TextView leftHeaderText, RelativeLayout leftLayout, ImageView rightEditButton,
                                     TextView rightHeaderText) {
        this.contentView = root;
        this.centerHeaderText = centerHeaderText;
        this.centerSide = centerSide;
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        this.leftEditButton = leftEditButton;
        this.leftHeaderText = leftHeaderText;
        this.leftLayout = leftLayout;
        this.rightEditButton = rightEditButton;
        this.rightHeaderText = rightHeaderText;
    }

    @Override
    public View getRoot() {
        return contentView;
    }
}
