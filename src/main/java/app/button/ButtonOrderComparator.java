/*
 * Orders MaterialButtons first by their w flag, then by pressed state, each with false before true
 * as Boolean.compareTo gives. Remaining ties fall back to each button's index from
 * group.indexOfChild.
 */
package app.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.a_2;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator<MaterialButton> {

	public final a_2 group;

	public ButtonOrderComparator(a_2 group) {
		this.group = group;
	}

	@Override
	public int compare(MaterialButton first, MaterialButton second) {
		// For example, a button whose w is false sorts before one whose w is true, whatever their
		// pressed states.
		int comparison = Boolean.valueOf(first.w).compareTo(Boolean.valueOf(second.w));
		if (comparison != 0) {
			return comparison;
		}

		comparison = Boolean.valueOf(first.isPressed())
			.compareTo(Boolean.valueOf(second.isPressed()));
		if (comparison != 0) {
			return comparison;
		}

		// If all else is equal, use the position in the group.
		return Integer.compare(group.indexOfChild(first), group.indexOfChild(second));
	}
}
