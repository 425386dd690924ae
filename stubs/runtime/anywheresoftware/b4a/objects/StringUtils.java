// Replaces the B4A runtime's StringUtils: the height a text takes in a TextView of its set width, and
// a text encoded for a URL.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	@SuppressWarnings("deprecation")
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight();
		return new StaticLayout(text, view.getPaint(), Math.max(0, width), Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getHeight();
	}

	public String EncodeUrl(String text, String charset) throws java.io.UnsupportedEncodingException {
		return java.net.URLEncoder.encode(text, charset);
	}
}
