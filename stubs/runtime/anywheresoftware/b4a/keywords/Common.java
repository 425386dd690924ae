// Replaces the B4A runtime's Common: the keywords the modules call (sizes, toasts, subs called later, Sleep, bitmaps).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final DateTime DateTime = new DateTime();
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();

	public static class BitmapWrapper {
		private final Bitmap bitmap;

		BitmapWrapper(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density + 0.5f);
	}

	/** Percent of the activity's layout width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	/** Percent of the activity's layout height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static void LogImpl(String id, String msg, int color) {
		Log.i("B4A", msg);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = File.OpenInput(dir, fileName);
		try {
			return new BitmapWrapper(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	/** Starts the activity module from the module's current activity, or from the application. */
	public static void StartActivity(BA ba, Object activity) {
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Context c = current != null && current.activity != null ? current.activity : BA.applicationContext;
		Intent i = new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		CallSubDelayed2(ba, module, sub, new Object[0]);
	}

	/** Runs the module's sub later on the main thread, through the module's own BA. */
	public static void CallSubDelayed2(BA ba, final Object module, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA target = (BA) ((Class<?>) module).getField("processBA").get(null);
					// With no process BA, the call is lost here, and a paused module drops it in
					// raiseEvent. The B4A runtime instead starts a module that is not running and
					// holds the call until a paused activity resumes.
					if (target != null)
						target.raiseEvent(null, sub, args);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Resumes the sub after ms on the main thread, unless its module is paused by then. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				// A sub that falls due while its module is paused is dropped for good here,
				// whereas B4A resumes it once the activity resumes.
				if (ba.isActivityPaused())
					return;
				try {
					sub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, ms);
	}
}
