// The start: runs TD under Robolectric on this machine's stand-ins, as a phone would, until the main
// screen shows the day's values; prints the screen's texts and saves target/td-main.png.
package standin;

import com.solnoto.td.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Start {
	@Test
	public void run() throws Exception {
		Phone phone = Phone.start();
		phone.runUntil(() -> main.mostCurrent != null && main.mostCurrent._lb12.getText().matches("\\d+"));
		System.out.println("TD main screen: " + phone.texts());
		phone.screenshot("target/td-main.png");
		System.out.println("Screenshot: target/td-main.png");
	}
}
