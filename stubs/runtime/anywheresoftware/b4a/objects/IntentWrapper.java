// Replaces the B4A runtime's IntentWrapper: the intent a service was started with.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
	private final Intent intent;

	public IntentWrapper(Intent intent) {
		this.intent = intent;
	}
}
