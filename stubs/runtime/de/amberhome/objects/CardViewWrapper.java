// Replaces the CardView library's CardViewWrapper: a card with a colour, rounded corners and elevation,
// whose children are placed like a panel's.
package de.amberhome.objects;

import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class CardViewWrapper extends PanelWrapper {
	private final GradientDrawable card = new GradientDrawable();

	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		card.setColor(0xFFFFFFFF);
		view.setBackground(card);
		view.setClipToOutline(true);
	}

	@Override
	public void setColor(int color) {
		card.setColor(color);
	}

	public void setCornerRadius(float radius) {
		card.setCornerRadius(radius);
	}

	public void setElevation(float elevation) {
		view.setElevation(elevation);
	}
}
