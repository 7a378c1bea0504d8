/*
 * Makes the tapped slot thumbnail the current slot (host.lastPosition), which the next photo
 * picked in the grid will fill. It then rebinds the strip so the highlight moves.
 */
package photo.picker;

import android.util.Log;
import android.view.View;

public final class PositionClickListener
  implements View.OnClickListener
{
  public final SelectedAdapter holder;
  public final int position;
  
  public PositionClickListener(SelectedAdapter holder, int position)
  {
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    Log.e("CLickkkkk", new StringBuilder("call : ").append(holder.host.lastPosition).toString());
    holder.host.lastPosition = position;
    holder.notifyDataSetChanged();
  }
}
