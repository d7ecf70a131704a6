/*
 * Turns a list click into a selection toggle: the panel's adapter flips the clicked row's state,
 * and that row is redrawn before the dialog is told of the same position.
 */
package app.clickorder;

import android.view.View;
import android.widget.AdapterView;

import app.orderview.SelectablePositionsPanel;

/**
 * {@link AdapterView.OnItemClickListener} implementation
 * 
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * parent context
     */
    public final ClickOrderDialog activity;
    /**
     * panel updated for the clicked position
     */
    public final SelectablePositionsPanel controller;

    public ListItemClickListener(final ClickOrderDialog activity,
            final SelectablePositionsPanel controller) {
        super();
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        controller.adapter.toggleSelection(position);
        controller.refreshVisibleItem(position);
        // All three calls use the same position, so adapter, visible row and dialog flip together.
        activity.toggleSelection(position);
    }

}
