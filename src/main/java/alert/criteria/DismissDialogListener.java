/*
 * Closes the dialog whichever button is pressed: every kind, 0 or any other, leads to the same
 * cancel call.
 */
package alert.criteria;

import android.content.DialogInterface;

public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
    public final int kind;
    
    public DismissDialogListener(int kind)
    {
       this.kind = kind;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
       switch(this.kind) {
       case 0:
          dialog.cancel();
          break;
       default:
          dialog.cancel();
          break;
       }
    }
}
