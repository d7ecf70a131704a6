// The table view under the name the screener and DCA table headers extend; see widget.cell.GridCellInfo.
package widget.grid;

import android.content.Context;
import android.util.AttributeSet;

public class GridCellInfo extends widget.cell.GridCellInfo {

    public GridCellInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
