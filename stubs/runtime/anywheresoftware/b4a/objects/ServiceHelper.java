// Replaces the B4A runtime's ServiceHelper: the starter service runs first, and an activity created before it waits for it.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to prepare: services here are started plainly. */
	public static void init() {
	}

	/** The service never went to the foreground here; this leaves it there in any case. */
	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/** True when the starter service was created; else starts it, and waitForLayout runs once it was. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean always) {
			if (starterCreated)
				return true;
			waiting.add(waitForLayout);
			try {
				activity.startService(new Intent(activity, Class.forName(activity.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return false;
		}

		/** Called when the starter service was created: activities created from now on don't wait for it. */
		public static void runWaitForLayouts() {
			starterCreated = true;
		}

		/** Runs the starter's start; the activities that waited for the starter go on after it. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			for (Runnable r : waiting)
				BA.handler.post(r);
			waiting.clear();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			return new IntentWrapper(intent);
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
	}
}
