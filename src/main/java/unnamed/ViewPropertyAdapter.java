/*
 * Reads and writes one View property, chosen by the property code, as a float for the animator
 * base class. Both methods use the same mapping: 0 is alpha, 1 scaleX, 2 scaleY, 3 rotation and 4
 * rotationX. Any other code means rotationY. The target is cast to View, so it must be one.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAdapter extends PropertyAnimatorBase {
	public final byte property;

	public ViewPropertyAdapter(byte p0) {
		super();
		property = p0;
	}

	@Override
	public final float getButtonFloat(AnimatedTarget p0) {
		switch (property) {
			case 0:
				return ((View) p0).getAlpha();
			case 1:
				return ((View) p0).getScaleX();
			case 2:
				return ((View) p0).getScaleY();
			case 3:
				return ((View) p0).getRotation();
		}
		// Codes above 4 or below 0, such as 5 or -1, read rotationY, just as the setter writes it.
		if (property != 4) {
			return ((View) p0).getRotationY();
		} else {
			return ((View) p0).getRotationX();
		}
	}

	@Override
	public final void setButtonFloat(AnimatedTarget p0, float p1) {
		switch (property) {
			case 0:
				((View) p0).setAlpha(p1);
				break;
			case 1:
				((View) p0).setScaleX(p1);
				break;
			case 2:
				((View) p0).setScaleY(p1);
				break;
			case 3:
				((View) p0).setRotation(p1);
				break;
			default:
				if (property != 4) {
					((View) p0).setRotationY(p1);
				} else {
					((View) p0).setRotationX(p1);
					return;
				}
				break;
		}
	}
}
