// Stands in for the phone, Android's part in running TD under Robolectric: it points TD at the server
// stand-ins, launches the manifest's launcher activity, creates and starts the services and activities
// the app asks for, closes the activities that finish, and runs the main looper, moving the clock.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnoto.td.main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

public final class Phone {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
	private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	/** Starts the server stand-ins, points TD at them and launches TD as the launcher does. */
	public static Phone start() throws Exception {
		String site = DataServer.start();
		String market = MarketPage.start();
		main.initializeProcessGlobals();
		main._site = site;
		main._market = market;
		Phone phone = new Phone();
		Intent launch = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
		phone.open(launch);
		return phone;
	}

	private void open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		activities.add(Robolectric.buildActivity(c, intent).setup());
	}

	/** The host's part: services and activities the app asked for, and activities that finished. */
	private void host() throws ClassNotFoundException {
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;) {
			String name = s.getComponent().getClassName();
			if (!services.containsKey(name))
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), s).create());
			services.get(name).withIntent(s).startCommand(0, ++startId);
		}
		for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null;) {
			ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
			below.pause();
			open(a);
			below.stop();
		}
		while (!activities.isEmpty() && top().isFinishing()) {
			activities.remove(activities.size() - 1).pause().stop().destroy();
			if (!activities.isEmpty())
				activities.get(activities.size() - 1).restart().resume();
		}
	}

	/** Runs the main looper, 50 ms of clock a step with a short real wait for the network, until done. */
	public void runUntil(BooleanSupplier done) throws Exception {
		for (int step = 0; step < 1200; step++) {
			host();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
			if (done.getAsBoolean())
				return;
		}
		throw new AssertionError("not reached in time; the screen shows " + texts());
	}

	/** The activity in front, or null once all closed. */
	public Activity top() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	/** The texts shown on the front screen, in view order. */
	public ArrayList<String> texts() {
		ArrayList<String> texts = new ArrayList<>();
		if (top() != null)
			collect(top().getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, ArrayList<String> texts) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}

	/** Draws the front screen into a PNG file. */
	public void screenshot(String file) throws Exception {
		View v = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
