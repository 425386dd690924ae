// Replaces the B4A runtime's ImageViewWrapper: an ImageView showing a bitmap as its background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new ImageView(ba.context), eventName);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	/** The gravity of the background image (FILL stretches it). */
	public void setGravity(int gravity) {
		((BitmapDrawable) view.getBackground()).setGravity(gravity);
	}
}
