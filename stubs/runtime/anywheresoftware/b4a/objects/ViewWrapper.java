// Replaces the B4A runtime's ViewWrapper: a view with its click event raised by name, and its place read from its layout params.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	protected void init(final BA ba, T v, String eventName) {
		view = v;
		if (eventName.length() > 0) {
			final String event = eventName.toLowerCase(BA.cul) + "_click";
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					ba.raiseEvent(clicked, event);
				}
			});
		}
	}

	public T getObject() {
		return view;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : view.getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : view.getTop();
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		view.setBackground(drawable);
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void BringToFront() {
		view.bringToFront();
	}
}
