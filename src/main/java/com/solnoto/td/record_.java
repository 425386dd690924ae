/*
 * Builds and runs an Android screen on the B4A runtime that shows a "HISTORY" header, two summary
 * cards headed 12:00 AM and 4:30 PM, and two rows headed 9:30 AM and 2:00 PM, each row with
 * "Modern" and "Internet" values. Android lifecycle callbacks are turned into named events on
 * processBA, and the static underscore methods handle those events through mostCurrent. The order
 * is onCreate, then WaitForLayout polls until the layout has a size, then afterFirstLayout raises
 * globals, activity_create and activity_resume. Each resume sends one httpjob request for the
 * records of _ssdate. _jobdone parses the JSON reply, stores six slot values in internal files and
 * writes them into the labels, or shows "??" when the request fails.
 */
package com.solnoto.td;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

//Activity module
@SuppressWarnings("all")
public class record_ extends Activity implements B4AActivity{
	/**
	 * The instance that is in front. onCreate and onResume set it, and onPause clears it to null.
	 * Every static handler below reaches its views through this field, so a handler that runs
	 * while it is null would throw a NullPointerException.
	 */
	public static record_ mostCurrent;
	/**
	 * Stays false until WaitForLayout finds a laid-out view with a non-zero width. Once true, any
	 * WaitForLayout runnable still posted returns without doing anything, so afterFirstLayout runs
	 * once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. afterFirstLayout
	 * passes it as the firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity in the process. It is created on the first
	 * onCreate only, and it carries all hooks and raised events.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the instance that was paused without finishing, so the next onCreate can close it and
     * keep one live copy of this screen.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Date text inserted into the query in _activity_resume. _process_globals resets it to the empty
 * string.
 */
public static String _ssdate = "";
/**
 * One request object shared by the whole process. _activity_resume initializes it again and starts
 * it on every resume.
 */
public static com.solnoto.td.httpjob _searchrecord = null;
/**
 * Process-wide map of the six slot values. It is cleared on each resume and filled by _jobdone
 * before being written to the "mm" file.
 */
public static anywheresoftware.b4a.objects.collections.Map _m = null;
    	public Common __c = null;
public PanelWrapper _pbar = null;
public AdViewWrapper _banner = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn930 = null;
public anywheresoftware.b4a.objects.LabelWrapper _in930 = null;
public de.amberhome.objects.CardViewWrapper _cv930 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn930up = null;
public anywheresoftware.b4a.objects.PanelWrapper _pb930 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb930 = null;
public anywheresoftware.b4a.objects.LabelWrapper _md930 = null;
public anywheresoftware.b4a.objects.LabelWrapper _in200 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn200 = null;
public de.amberhome.objects.CardViewWrapper _cv200 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn200up = null;
public anywheresoftware.b4a.objects.PanelWrapper _pb200 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb200 = null;
public anywheresoftware.b4a.objects.LabelWrapper _md200 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb4 = null;
/**
 * Measures the text height of labels for layout. _globals, _activity_create and _jobdone replace
 * it with a new instance more than once, so it must not hold state that callers expect to keep.
 */
public anywheresoftware.b4a.objects.StringUtils _su = null;
public com.solnoto.td.main _main = null;
public com.solnoto.td.starter _starter = null;
public com.solnoto.td.thdhistory _thdhistory = null;
public com.solnoto.td.allgift _allgift = null;
public com.solnoto.td.chat _chat = null;
public com.solnoto.td.httputils2service _httputils2service = null;

/**
 * Calls initializeProcessGlobals on the class named by the package plus ".main" through
 * reflection, with no compile-time link to that class. Any failure, including a missing class or
 * method, is rethrown unchecked and stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Builds the whole view tree in code, with no layout file, and it must run after _globals has
 * created the wrapper objects. Each size comes from the size of the parent added just before it,
 * and heights are first given as placeholders and then shrunk to the measured text. This is why
 * the order of statements matters.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		anywheresoftware.b4a.objects.drawable.ColorDrawable _pbarbg = null;
		anywheresoftware.b4a.objects.PanelWrapper _holder12 = null;
		anywheresoftware.b4a.objects.PanelWrapper _holder4 = null;
		de.amberhome.objects.CardViewWrapper _c12 = null;
		de.amberhome.objects.CardViewWrapper _c4 = null;
		anywheresoftware.b4a.objects.PanelWrapper _time12 = null;
		anywheresoftware.b4a.objects.PanelWrapper _time4 = null;
		anywheresoftware.b4a.objects.LabelWrapper _t1 = null;
		anywheresoftware.b4a.objects.LabelWrapper _t2 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder = null;
		anywheresoftware.b4a.objects.CSBuilder _builder2 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder3 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder4 = null;
		anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _normal = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _pressed = null;
		mostCurrent._activity.setColor(Common.Colors.LightGray);
		mostCurrent._pbar.Initialize(mostCurrent.activityBA,"");
		// Header bar fixed at the top, full width and 140dip high. The back button and the title
		// are placed inside it starting 40dip down.
		mostCurrent._activity.AddView((android.view.View)(mostCurrent._pbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (140)));
		_pbarbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		// The second argument is the corner radius, 10dip here, so the bar gets a fixed color with
		// rounded corners.
		_pbarbg.Initialize((int) (0xff363636),Common.DipToCurrent((int) (10)));
		mostCurrent._pbar.setBackground((android.graphics.drawable.Drawable)(_pbarbg.getObject()));
		mostCurrent._backbtn.Initialize(mostCurrent.activityBA,"backbtn");
		mostCurrent._backbtn.setTextColor(Common.Colors.White);
		// At density 1 the button sits at 10,40 and is 50 by 50. Its right edge at 60 positions
		// the title on the next lines.
		mostCurrent._pbar.AddView((android.view.View)(mostCurrent._backbtn.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (50)));
		_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
		_sld.Initialize();
		// The button text is a single glyph from the FontAwesome typeface set on the next line.
		// Without that typeface the character would not draw as intended.
		mostCurrent._backbtn.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf053))));
		mostCurrent._backbtn.setTypeface(Common.Typeface.CreateNew(Common.Typeface.getFONTAWESOME(),(int) (1)));
		_normal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		// The radius 180 is passed in raw pixels, not through DipToCurrent, so the corner rounding
		// does not scale with screen density.
		_normal.Initialize(Common.Colors.Transparent,(int) (180));
		_pressed.Initialize(Common.Colors.Red,(int) (180));
		// The pressed state must be added before the catch-all state. A StateListDrawable picks
		// the first entry that matches, so the catch-all added first would hide the red pressed
		// state.
		_sld.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
		_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
		mostCurrent._backbtn.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
		mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
		// The title starts 10dip after the button's right edge and fills the rest of the width. At
		// density 1 on a 400px screen, left = 50+10+10 = 70 and width = 400−70 = 330.
		mostCurrent._pbar.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent((int) (10)))),Common.DipToCurrent((int) (50)));
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("HISTORY"));
		mostCurrent._lbltitle.setTextSize((float) (20));
		mostCurrent._lbltitle.setTextColor(Common.Colors.White);
		mostCurrent._lbltitle.setGravity(Common.Gravity.CENTER_VERTICAL);
		_holder12 = new anywheresoftware.b4a.objects.PanelWrapper();
		_holder4 = new anywheresoftware.b4a.objects.PanelWrapper();
		_holder12.Initialize(mostCurrent.activityBA,"");
		_holder4.Initialize(mostCurrent.activityBA,"");
		_c12 = new de.amberhome.objects.CardViewWrapper();
		_c4 = new de.amberhome.objects.CardViewWrapper();
		_c12.Initialize(mostCurrent.activityBA,"");
		_c4.Initialize(mostCurrent.activityBA,"");
		_c12.setColor((int) (0xff0021ed));
		_c4.setColor((int) (0xff0021ed));
		// Each of the two holders takes half of the width left after the 15dip of margins. On a
		// 400px screen at density 1, (400−15)/2 = 192.5 is cut to 192, and the second holder
		// starts at 5+192+5 = 202.
		mostCurrent._activity.AddView((android.view.View)(_holder12.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (100)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (15)))/(double)2),Common.DipToCurrent((int) (150)));
		// The card is inset 5dip inside its holder. It is 10dip narrower and 12dip shorter than
		// the holder, and the extra bottom space leaves room for the card elevation shadow.
		_holder12.AddView((android.view.View)(_c12.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (_holder12.getWidth()-(Common.DipToCurrent((int) (10)))),(int) (_holder12.getHeight()-(Common.DipToCurrent((int) (12)))));
		_c12.setCornerRadius(Common.DipToCurrent((int) (10)));
		_c12.setElevation(Common.DipToCurrent((int) (5)));
		mostCurrent._activity.AddView((android.view.View)(_holder4.getObject()),(int) (_holder12.getWidth()+_holder12.getLeft()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (100)),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (15)))/(double)2),Common.DipToCurrent((int) (150)));
		_holder4.AddView((android.view.View)(_c4.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (_holder4.getWidth()-(Common.DipToCurrent((int) (10)))),(int) (_holder4.getHeight()-(Common.DipToCurrent((int) (12)))));
		_c4.setCornerRadius(Common.DipToCurrent((int) (10)));
		_c4.setElevation(Common.DipToCurrent((int) (5)));
		_time12 = new anywheresoftware.b4a.objects.PanelWrapper();
		_time12.Initialize(mostCurrent.activityBA,"");
		// The inner panel fills the card. Its height is replaced later, once the label inside has
		// been measured.
		_c12.AddView((android.view.View)(_time12.getObject()),(int) (0),(int) (0),_c12.getWidth(),_c12.getHeight());
		_time4 = new anywheresoftware.b4a.objects.PanelWrapper();
		_time4.Initialize(mostCurrent.activityBA,"");
		_c4.AddView((android.view.View)(_time4.getObject()),(int) (0),(int) (0),_c4.getWidth(),_c4.getHeight());
		mostCurrent._lb12.Initialize(mostCurrent.activityBA,"");
		mostCurrent._lb4.Initialize(mostCurrent.activityBA,"");
		_t1 = new anywheresoftware.b4a.objects.LabelWrapper();
		_t1.Initialize(mostCurrent.activityBA,"");
		_time12.AddView((android.view.View)(_t1.getObject()),(int) (0),(int) (0),_time12.getWidth(),Common.DipToCurrent((int) (20)));
		_t1.setText(BA.ObjectToCharSequence("12:00 AM"));
		_t1.setGravity(Common.Gravity.CENTER);
		_t1.setTextColor(Common.Colors.White);
		_t1.setTextSize((float) (20));
		// Replaces the 20dip placeholder height with the measured height of the heading text plus
		// 5dip.
		_t1.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_t1.getObject()),BA.ObjectToCharSequence(_t1.getText())))+Common.DipToCurrent((int) (5)));
		// Places the value label 10dip under the heading. The height given here is only a
		// placeholder, because the height set further down overrides it.
		_time12.AddView((android.view.View)(mostCurrent._lb12.getObject()),(int) (0),(int) (_t1.getHeight()+Common.DipToCurrent((int) (10))),_time12.getWidth(),(int) (_time12.getHeight()-(_t1.getHeight()+Common.DipToCurrent((int) (5)))));
		mostCurrent._lb12.setColor(Common.Colors.White);
		mostCurrent._lb12.setText(BA.ObjectToCharSequence("--"));
		mostCurrent._lb12.setTextColor(Common.Colors.Blue);
		mostCurrent._lb12.setTextSize((float) (50));
		mostCurrent._lb12.setGravity(Common.Gravity.CENTER);
		_t2 = new anywheresoftware.b4a.objects.LabelWrapper();
		_t2.Initialize(mostCurrent.activityBA,"");
		_time4.AddView((android.view.View)(_t2.getObject()),(int) (0),(int) (0),_time4.getWidth(),Common.DipToCurrent((int) (20)));
		_t2.setText(BA.ObjectToCharSequence("4:30 PM"));
		_t2.setTextColor(Common.Colors.White);
		_t2.setTextSize((float) (20));
		_t2.setGravity(Common.Gravity.CENTER);
		_t2.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_t2.getObject()),BA.ObjectToCharSequence(_t2.getText())))+Common.DipToCurrent((int) (5)));
		mostCurrent._lb12.setTypeface(Common.Typeface.DEFAULT_BOLD);
		_time4.AddView((android.view.View)(mostCurrent._lb4.getObject()),(int) (0),(int) (_t2.getHeight()+Common.DipToCurrent((int) (10))),_time4.getWidth(),(int) (_time4.getHeight()-(_t2.getHeight()+Common.DipToCurrent((int) (5)))));
		mostCurrent._lb4.setText(BA.ObjectToCharSequence("--"));
		mostCurrent._lb4.setColor(Common.Colors.White);
		mostCurrent._lb4.setTextColor(Common.Colors.Blue);
		mostCurrent._lb4.setTextSize((float) (50));
		mostCurrent._lb4.setGravity(Common.Gravity.CENTER);
		mostCurrent._lb4.setTypeface(Common.Typeface.DEFAULT_BOLD);
		// Value labels shrink to the measured height of "--" plus 10dip. They must be sized before
		// the lines below read their top and height.
		mostCurrent._lb4.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lb4.getObject()),BA.ObjectToCharSequence(mostCurrent._lb4.getText())))+Common.DipToCurrent((int) (10)));
		mostCurrent._lb12.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lb12.getObject()),BA.ObjectToCharSequence(mostCurrent._lb12.getText())))+Common.DipToCurrent((int) (10)));
		// Sizes each inner panel to end at its label's bottom, then sizes the card to match. The
		// holders add padding: 10dip for the 12:00 holder and 20dip for the 4:30 holder.
		_time12.setHeight((int) (mostCurrent._lb12.getTop()+mostCurrent._lb12.getHeight()));
		_c12.setHeight(_time12.getHeight());
		_holder12.setHeight((int) (_c12.getHeight()+Common.DipToCurrent((int) (10))));
		_time4.setHeight((int) (mostCurrent._lb4.getHeight()+mostCurrent._lb4.getTop()));
		_c4.setHeight(_time4.getHeight());
		_holder4.setHeight((int) (_c4.getHeight()+Common.DipToCurrent((int) (20))));
		mostCurrent._pn930.Initialize(mostCurrent.activityBA,"");
		mostCurrent._cv930.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pb930.Initialize(mostCurrent.activityBA,"");
		// The 9:30 row starts at the bottom of the 4:30 holder. Its 60dip height is a placeholder
		// that the lines after the labels correct.
		mostCurrent._activity.AddView((android.view.View)(mostCurrent._pn930.getObject()),Common.DipToCurrent((int) (5)),(int) (_holder4.getTop()+_holder4.getHeight()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
		mostCurrent._pn930.AddView((android.view.View)(mostCurrent._cv930.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (mostCurrent._pn930.getWidth()-Common.DipToCurrent((int) (10))),(int) (mostCurrent._pn930.getHeight()-Common.DipToCurrent((int) (20))));
		mostCurrent._cv930.setColor(Common.Colors.White);
		mostCurrent._cv930.setCornerRadius(Common.DipToCurrent((int) (5)));
		mostCurrent._pn930up.Initialize(mostCurrent.activityBA,"");
		mostCurrent._cv930.AddView((android.view.View)(mostCurrent._pn930up.getObject()),(int) (0),(int) (0),mostCurrent._cv930.getWidth(),mostCurrent._cv930.getHeight());
		mostCurrent._lb930.Initialize(mostCurrent.activityBA,"");
		mostCurrent._in930.Initialize(mostCurrent.activityBA,"");
		mostCurrent._md930.Initialize(mostCurrent.activityBA,"");
		// The colored block and the time label each take half of the inner width minus 20dip. The
		// two value labels take a quarter each. For a 360px row: half = 170, md930 starts at
		// 5+170+5 = 180 with width 85, and in930 starts at 180+85+5 = 270, ending at 355.
		mostCurrent._pn930up.AddView((android.view.View)(mostCurrent._pb930.getObject()),(int) (0),(int) (0),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent((int) (20)))/(double)2),mostCurrent._pn930up.getHeight());
		mostCurrent._pb930.setColor((int) (0xff0021ed));
		mostCurrent._pn930up.AddView((android.view.View)(mostCurrent._lb930.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (10)),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent((int) (20)))/(double)2),(int) (mostCurrent._pn930up.getHeight()-Common.DipToCurrent((int) (20))));
		mostCurrent._lb930.setText(BA.ObjectToCharSequence("9:30 AM"));
		mostCurrent._lb930.setTextSize((float) (25));
		mostCurrent._lb930.setGravity(Common.Gravity.CENTER);
		mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
		// This label's height is the bare measured text height with no padding. The row height
		// below is derived from it.
		mostCurrent._lb930.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lb930.getObject()),BA.ObjectToCharSequence(mostCurrent._lb930.getText()))));
		mostCurrent._lb930.setTextColor(Common.Colors.White);
		mostCurrent._md930.Initialize(mostCurrent.activityBA,"");
		// Positioned from lb930's left and width, so lb930 must already be in the panel and sized
		// before this line runs.
		mostCurrent._pn930up.AddView((android.view.View)(mostCurrent._md930.getObject()),(int) (mostCurrent._lb930.getWidth()+mostCurrent._lb930.getLeft()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (5)),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent((int) (20)))/(double)4),(int) (mostCurrent._pn930up.getHeight()-Common.DipToCurrent((int) (10))));
		_builder = new anywheresoftware.b4a.objects.CSBuilder();
		// Opens a gray size-10 caption line, then closes the size span with Pop. The next line
		// appends the value in blue at size 25, and PopAll closes every open span before getObject
		// turns the builder into text.
		_builder = _builder.Initialize().Color(Common.Colors.Gray).Size((int) (10)).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
		_builder.Color(Common.Colors.Blue).Size((int) (25)).Append(BA.ObjectToCharSequence("??")).PopAll();
		mostCurrent._md930.setText(BA.ObjectToCharSequence(_builder.getObject()));
		mostCurrent._md930.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._md930.getObject()),BA.ObjectToCharSequence(mostCurrent._md930.getText())))+Common.DipToCurrent((int) (20)));
		mostCurrent._md930.setGravity(Common.Gravity.CENTER);
		mostCurrent._in930.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pn930up.AddView((android.view.View)(mostCurrent._in930.getObject()),(int) (mostCurrent._md930.getWidth()+mostCurrent._md930.getLeft()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (5)),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent((int) (20)))/(double)4),(int) (mostCurrent._pn930up.getHeight()-Common.DipToCurrent((int) (10))));
		_builder2 = new anywheresoftware.b4a.objects.CSBuilder();
		_builder2 = _builder2.Initialize().Color(Common.Colors.Gray).Size((int) (10)).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
		_builder2.Color(Common.Colors.Blue).Size((int) (25)).Append(BA.ObjectToCharSequence("??")).PopAll();
		mostCurrent._in930.setText(BA.ObjectToCharSequence(_builder2.getObject()));
		// Row height = time-label height + 20dip. The block, the card and the outer panel follow
		// it, with the outer panel adding 10dip. Because the value labels are measured afterwards,
		// their heights do not change the row height.
		mostCurrent._pn930up.setHeight((int) (mostCurrent._lb930.getHeight()+Common.DipToCurrent((int) (20))));
		mostCurrent._pb930.setHeight(mostCurrent._pn930up.getHeight());
		mostCurrent._cv930.setHeight(mostCurrent._pn930up.getHeight());
		mostCurrent._pn930.setHeight((int) (mostCurrent._cv930.getHeight()+Common.DipToCurrent((int) (10))));
		mostCurrent._in930.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._in930.getObject()),BA.ObjectToCharSequence(mostCurrent._in930.getText())))+Common.DipToCurrent((int) (20)));
		mostCurrent._in930.setGravity(Common.Gravity.CENTER);
		mostCurrent._pn200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._cv200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pb200.Initialize(mostCurrent.activityBA,"");
		// The 2:00 row starts 5dip below the 9:30 row's final bottom. That is why the 9:30 row's
		// heights must be set first. The rest repeats the 9:30 construction.
		mostCurrent._activity.AddView((android.view.View)(mostCurrent._pn200.getObject()),Common.DipToCurrent((int) (5)),(int) (mostCurrent._pn930.getHeight()+mostCurrent._pn930.getTop()+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
		mostCurrent._pn200.AddView((android.view.View)(mostCurrent._cv200.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (mostCurrent._pn200.getWidth()-Common.DipToCurrent((int) (10))),(int) (mostCurrent._pn200.getHeight()-Common.DipToCurrent((int) (20))));
		mostCurrent._cv200.setColor(Common.Colors.White);
		mostCurrent._cv200.setCornerRadius(Common.DipToCurrent((int) (5)));
		mostCurrent._pn200up.Initialize(mostCurrent.activityBA,"");
		mostCurrent._cv200.AddView((android.view.View)(mostCurrent._pn200up.getObject()),(int) (0),(int) (0),mostCurrent._cv200.getWidth(),mostCurrent._cv200.getHeight());
		mostCurrent._lb200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._in200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._md200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pn200up.AddView((android.view.View)(mostCurrent._pb200.getObject()),(int) (0),(int) (0),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent((int) (20)))/(double)2),mostCurrent._pn200up.getHeight());
		mostCurrent._pb200.setColor((int) (0xff0021ed));
		mostCurrent._pn200up.AddView((android.view.View)(mostCurrent._lb200.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (10)),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent((int) (20)))/(double)2),(int) (mostCurrent._pn200up.getHeight()-Common.DipToCurrent((int) (20))));
		mostCurrent._lb200.setText(BA.ObjectToCharSequence("2:00 PM"));
		mostCurrent._lb200.setTextSize((float) (25));
		mostCurrent._lb200.setTextColor(Common.Colors.White);
		mostCurrent._lb200.setGravity(Common.Gravity.CENTER);
		mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
		mostCurrent._lb200.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lb200.getObject()),BA.ObjectToCharSequence(mostCurrent._lb200.getText()))));
		mostCurrent._md200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pn200up.AddView((android.view.View)(mostCurrent._md200.getObject()),(int) (mostCurrent._lb200.getWidth()+mostCurrent._lb200.getLeft()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (5)),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent((int) (20)))/(double)4),(int) (mostCurrent._pn200up.getHeight()-Common.DipToCurrent((int) (10))));
		_builder3 = new anywheresoftware.b4a.objects.CSBuilder();
		_builder3 = _builder3.Initialize().Color(Common.Colors.Gray).Size((int) (10)).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
		_builder3.Color(Common.Colors.Blue).Size((int) (25)).Append(BA.ObjectToCharSequence("??")).PopAll();
		mostCurrent._md200.setText(BA.ObjectToCharSequence(_builder3.getObject()));
		mostCurrent._md200.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._md200.getObject()),BA.ObjectToCharSequence(mostCurrent._md200.getText())))+Common.DipToCurrent((int) (20)));
		mostCurrent._md200.setGravity(Common.Gravity.CENTER);
		mostCurrent._in200.Initialize(mostCurrent.activityBA,"");
		mostCurrent._pn200up.AddView((android.view.View)(mostCurrent._in200.getObject()),(int) (mostCurrent._md200.getWidth()+mostCurrent._md200.getLeft()+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (5)),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent((int) (20)))/(double)4),(int) (mostCurrent._pn200up.getHeight()-Common.DipToCurrent((int) (10))));
		_builder4 = new anywheresoftware.b4a.objects.CSBuilder();
		_builder4 = _builder4.Initialize().Color(Common.Colors.Gray).Size((int) (10)).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
		_builder4.Color(Common.Colors.Blue).Size((int) (25)).Append(BA.ObjectToCharSequence("??")).PopAll();
		mostCurrent._in200.setText(BA.ObjectToCharSequence(_builder4.getObject()));
		mostCurrent._pn200up.setHeight((int) (mostCurrent._lb200.getHeight()+Common.DipToCurrent((int) (20))));
		mostCurrent._pb200.setHeight(mostCurrent._pn200up.getHeight());
		mostCurrent._cv200.setHeight(mostCurrent._pn200up.getHeight());
		mostCurrent._pn200.setHeight((int) (mostCurrent._cv200.getHeight()+Common.DipToCurrent((int) (10))));
		mostCurrent._in200.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._in200.getObject()),BA.ObjectToCharSequence(mostCurrent._in200.getText())))+Common.DipToCurrent((int) (20)));
		mostCurrent._in200.setGravity(Common.Gravity.CENTER);
		// The ad unit comes from the main module's _bannerunit. The event prefix "banner" routes a
		// failed load to _banner_failedtoreceivead.
		mostCurrent._banner.Initialize(mostCurrent.activityBA,"banner",mostCurrent._main._bannerunit);
		// Banner is 50dip high and pinned to the bottom edge, with top = 100%y − 50dip. It can
		// overlap the rows above it on short screens.
		mostCurrent._activity.AddView((android.view.View)(mostCurrent._banner.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (50))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (50)));
		mostCurrent._banner.LoadAd();
		return "";
	}
/**
 * Saves nothing and stops nothing on pause. A request still running when the screen pauses is left
 * as it is.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
		return "";
	}
/**
 * Raised after activity_create and again on every later resume, so the record query is sent each
 * time the screen comes back. It depends on mostCurrent._su, which _globals sets.
 */
public static String  _activity_resume() throws Exception{
		// Sets up the shared job under the name "search", with this activity's Class as the
		// target. Calling it on each resume reuses the same job object.
		_searchrecord._initialize(processBA,"search",record_.getObject());
		// single quotes are doubled so the date cannot break out of the SQL literal, and it is URL-encoded
		_searchrecord._download(mostCurrent._main._site+"twod.php/?q=SELECT * FROM twoD WHERE date='"+(_ssdate == null ? null : mostCurrent._su.EncodeUrl(_ssdate.replace("'", "''"),"UTF8"))+"'");
		// Clears the shared map so values from an earlier reply never mix with the next one.
		_m.Initialize();
		return "";
	}
/**
 * Closes only this activity. Whatever started it comes back into view.
 */
public static String  _backbtn_click() throws Exception{
		mostCurrent._activity.Finish();
		return "";
	}
/**
 * Asks for a new ad as soon as a load fails, with no delay or retry count.
 */
public static String  _banner_failedtoreceivead(String _errorcode) throws Exception{
		mostCurrent._banner.LoadAd();
		return "";
	}
/**
 * Raised from initializeGlobals before activity_create, so each new instance gets new,
 * uninitialized wrappers. _activity_create then initializes and adds them, and calling it before
 * this would hit null fields.
 */
public static String  _globals() throws Exception{
		mostCurrent._pbar = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._banner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
		mostCurrent._backbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._pn930 = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._in930 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._cv930 = new de.amberhome.objects.CardViewWrapper();
		mostCurrent._pn930up = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._pb930 = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._lb930 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._md930 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._in200 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._pn200 = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._cv200 = new de.amberhome.objects.CardViewWrapper();
		mostCurrent._pn200up = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._pb200 = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._lb200 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._md200 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._lb12 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._lb4 = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
		return "";
	}
/**
 * Handles a finished httpjob. On success it turns the reply into six named slot values, saves
 * them, and fills all six value labels. On failure it shows "??" everywhere. The files "ab" and
 * "mm" in internal storage are overwritten on each success.
 */
public static String  _jobdone(com.solnoto.td.httpjob _job) throws Exception{
		JSONParser _p = null;
		Map _mp = null;
		List _li = null;
		int _i = 0;
		List _li2 = null;
		Map _stored = null;
		String _str1200 = "";
		String _str4pm = "";
		String _strm = "";
		String _stri = "";
		String _strm2 = "";
		String _stri2 = "";
		anywheresoftware.b4a.objects.CSBuilder _builder = null;
		anywheresoftware.b4a.objects.CSBuilder _builder2 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder3 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder4 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder5 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder6 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder7 = null;
		anywheresoftware.b4a.objects.CSBuilder _builder8 = null;
		if (_job._success) { 
			_p = new JSONParser();
			// Takes the whole reply body as text. NextArray expects a top-level JSON array.
			_p.Initialize(_job._getstring());
			_li = _p.NextArray();
			if (_li.getSize()>0) { 
				final int limit13 = _li.getSize()-1;
				// Each array element is cast to a map, so each element must be a JSON object. The
				// loop keeps reassigning _mp, and after it ends only the last element's "data"
				// field is used.
				for (_i = 0; _i <= limit13; _i++) {
					_mp = new Map();
					_mp.setObject((Map.MyMap)(_li.Get(_i)));
				}
				// only the last record of the array is stored
				Common.File.WriteString(Common.File.getDirInternal(),"ab",BA.ObjectToString(_mp.Get("data")));
				// Reading the file back as a list splits the stored "data" text at line breaks, so
				// each line becomes one slot value.
				_li2 = Common.File.ReadList(Common.File.getDirInternal(),"ab");
				Common.LogImpl("82293772",BA.NumberToString(_li2.getSize()),0);
				if (_li2.getSize()>0) {
					Common.LogImpl("82293773",BA.ObjectToString(_li2.Get(0)),0);
				}
				// Needs at least six lines, indexes 0 to 5. For example, lines a,b,c,d,e,f give
				// 930modern=a, 930internet=b, 200modern=c, 200internet=d, 1200=e and 430=f. With
				// five lines or fewer, every slot becomes "??".
				if (_li2.getSize()>5) { 
					_m.Put("1200",_li2.Get(4));
					_m.Put("430",_li2.Get(5));
					_m.Put("930modern",_li2.Get(0));
					_m.Put("930internet",_li2.Get(1));
					_m.Put("200modern",_li2.Get(2));
					_m.Put("200internet",_li2.Get(3));
				}else {
					_m.Put("1200","??");
					_m.Put("430","??");
					_m.Put("930modern","??");
					_m.Put("930internet","??");
					_m.Put("200modern","??");
					_m.Put("200internet","??");
				};
			}else {
				// An empty array fills all six slots with "??". The "ab" file is not written in
				// this case and keeps its previous contents.
				_m.Put("1200","??");
				_m.Put("430","??");
				_m.Put("930modern","??");
				_m.Put("930internet","??");
				_m.Put("200modern","??");
				_m.Put("200internet","??");
			};
			// The labels read from the saved "mm" file instead of from _m directly. The file
			// therefore always holds the last shown set, including the "??" placeholders.
			Common.File.WriteMap(Common.File.getDirInternal(),"mm",_m);
			_stored = Common.File.ReadMap(Common.File.getDirInternal(),"mm");
			_str1200 = BA.ObjectToString(_stored.Get("1200"));
			_str4pm = BA.ObjectToString(_stored.Get("430"));
			_strm = BA.ObjectToString(_stored.Get("930modern"));
			_stri = BA.ObjectToString(_stored.Get("930internet"));
			_strm2 = BA.ObjectToString(_stored.Get("200modern"));
			_stri2 = BA.ObjectToString(_stored.Get("200internet"));
			// The "430" slot goes to the 4:30 card and the "1200" slot goes to the 12:00 card.
			// Both are plain text, with none of the two-tone styling used below.
			mostCurrent._lb4.setText(BA.ObjectToCharSequence(_str4pm));
			mostCurrent._lb12.setText(BA.ObjectToCharSequence(_str1200));
			mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
			// Rebuilds each row label with the same gray caption and blue value styling used in
			// _activity_create, then measures it again. md200, in200, md930 and in930 take the
			// 200modern, 200internet, 930modern and 930internet slots in that order.
			_builder = new anywheresoftware.b4a.objects.CSBuilder();
			_builder = _builder.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
			_builder.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_strm2)).PopAll();
			mostCurrent._md200.setText(BA.ObjectToCharSequence(_builder.getObject()));
			mostCurrent._md200.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._md200.getObject(),BA.ObjectToCharSequence(mostCurrent._md200.getText()))+Common.DipToCurrent(20));
			mostCurrent._md200.setGravity(Common.Gravity.CENTER);
			_builder2 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder2 = _builder2.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
			_builder2.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_stri2)).PopAll();
			mostCurrent._in200.setText(BA.ObjectToCharSequence(_builder2.getObject()));
			mostCurrent._in200.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._in200.getObject(),BA.ObjectToCharSequence(mostCurrent._in200.getText()))+Common.DipToCurrent(20));
			mostCurrent._in200.setGravity(Common.Gravity.CENTER);
			_builder3 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder3 = _builder3.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
			_builder3.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_strm)).PopAll();
			mostCurrent._md930.setText(BA.ObjectToCharSequence(_builder3.getObject()));
			mostCurrent._md930.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._md930.getObject(),BA.ObjectToCharSequence(mostCurrent._md930.getText()))+Common.DipToCurrent(20));
			mostCurrent._md930.setGravity(Common.Gravity.CENTER);
			_builder4 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder4 = _builder4.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
			_builder4.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_stri)).PopAll();
			mostCurrent._in930.setText(BA.ObjectToCharSequence(_builder4.getObject()));
			mostCurrent._in930.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._in930.getObject(),BA.ObjectToCharSequence(mostCurrent._in930.getText()))+Common.DipToCurrent(20));
			mostCurrent._in930.setGravity(Common.Gravity.CENTER);
		}else {
			// On failure the labels show "??" but the stored files are left alone, so the last
			// saved values stay on disk.
			Common.ToastMessageShow(BA.ObjectToCharSequence("connection error"),false);
			mostCurrent._lb4.setText(BA.ObjectToCharSequence("??"));
			mostCurrent._lb12.setText(BA.ObjectToCharSequence("??"));
			mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
			_builder5 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder5 = _builder5.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
			_builder5.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
			mostCurrent._md200.setText(BA.ObjectToCharSequence(_builder5.getObject()));
			mostCurrent._md200.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._md200.getObject(),BA.ObjectToCharSequence(mostCurrent._md200.getText()))+Common.DipToCurrent(20));
			mostCurrent._md200.setGravity(Common.Gravity.CENTER);
			_builder6 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder6 = _builder6.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
			_builder6.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
			mostCurrent._in200.setText(BA.ObjectToCharSequence(_builder6.getObject()));
			mostCurrent._in200.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._in200.getObject(),BA.ObjectToCharSequence(mostCurrent._in200.getText()))+Common.DipToCurrent(20));
			mostCurrent._in200.setGravity(Common.Gravity.CENTER);
			_builder7 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder7 = _builder7.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop();
			_builder7.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
			mostCurrent._md930.setText(BA.ObjectToCharSequence(_builder7.getObject()));
			mostCurrent._md930.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._md930.getObject(),BA.ObjectToCharSequence(mostCurrent._md930.getText()))+Common.DipToCurrent(20));
			mostCurrent._md930.setGravity(Common.Gravity.CENTER);
			_builder8 = new anywheresoftware.b4a.objects.CSBuilder();
			_builder8 = _builder8.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop();
			_builder8.Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
			mostCurrent._in930.setText(BA.ObjectToCharSequence(_builder8.getObject()));
			mostCurrent._in930.setHeight(mostCurrent._su.MeasureMultilineTextHeight(mostCurrent._in930.getObject(),BA.ObjectToCharSequence(mostCurrent._in930.getText()))+Common.DipToCurrent(20));
			mostCurrent._in930.setGravity(Common.Gravity.CENTER);
		};
		return "";
	}
/**
 * Resets the process-wide fields to their starting values. It does not reset mostCurrent,
 * processBA or the lifecycle flags.
 */
public static String  _process_globals() throws Exception{
		_ssdate = "";
		_searchrecord = new com.solnoto.td.httpjob();
		_m = new anywheresoftware.b4a.objects.collections.Map();
		return "";
	}

	/**
	 * processBA is created on the first onCreate of the process, and later instances reuse it. The
	 * view tree is not built here; that waits for WaitForLayout, because widths are needed for
	 * sizing.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.solnoto.td", "com.solnoto.td.record");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (record).");
				previous.finish();
			}
		}
		// Marks the activity paused until afterFirstLayout. This keeps events from reaching a
		// screen that has no views yet.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Removes the old activity's BA from the shared process state until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout wait is scheduled here only when startFromActivity returns true, using the
		// 5ms delay also used for polling.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

/**
 * Raises activity_resume for a resume that happens after the first create. The weak reference lets
 * a queued message for a destroyed instance do nothing and lets that instance be collected.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    /**
     * Skips the event if a different instance has become current, or none, between posting and
     * running.
     */
    public void run() {
        record_ mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (record) Resume **");
       
        if (mc == mostCurrent) {
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
}
    /**
     * Polls every 5ms until the root layout has a non-zero width, so that percentage and fill
     * sizes in _activity_create come from real dimensions.
     */
    static class WaitForLayout implements Runnable {
    	public void run() {
    		if (afterFirstLayout || mostCurrent == null)
    			return;
            if (mostCurrent.layout.getWidth() == 0) {
    			BA.handler.postDelayed(this, 5);
    		}
            else {
                // Fixes the measured size into the layout params before afterFirstLayout, so later
                // layout passes keep the same size.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    		    afterFirstLayout = true;
    		    mostCurrent.afterFirstLayout();
            }
		}
	}
	/**
	 * Runs once per instance after the first layout. It builds the activity BA, runs process and
	 * activity globals, then raises activity_create followed by activity_resume. It returns early
	 * at either point if this instance is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solnoto.td", "com.solnoto.td.record");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		// Resets the view id counter for this activity's views.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra setup only when the runtime check reports shell mode. The "SHELL" event is raised
        // only for the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solnoto.td.record", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The globals must run before activity_create. Otherwise _activity_create would work on
        // null wrappers.
        initializeProcessGlobals();          
        initializeGlobals();
        
        BA.LogInfo("** Activity (record) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current. In that case resume
		// is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (record) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is built again after
        // create on API 11 and later. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
    }

	/**
	 * Collects menu items added before the options menu is built. onCreateOptionsMenu turns them
	 * into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);		
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	    try {
            // Turns on the action-bar home button only when an activity_actionbarhomeclick handler
            // exists. A missing action bar is caught and printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
			    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}   
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;         
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Adds one menu entry per item, with its icon when it has one.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is called through
				        // reflection because setShowAsAction exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with BA.cul, so a click raises "<name>_click" in the
			// lower-case form that handler names use.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
				
		return true;
	}  
 /**
  * The home button raises activity_actionbarhomeclick and consumes the click. Every other item
  * goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	 }
     else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true after the hook, so the menu is always shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 /**
  * Forwards onStart to the "onstart" hook.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged only when a handler exists for it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu click to processBA as "<event>_click", with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this activity's Class. _activity_resume passes it as the target of the shared job.
     */
    public static Class<?> getObject() {
		return record_.class;
	}
    /**
     * Cached results of subExists, looked up once per instance on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook gets the first chance to consume the key. Otherwise, with an activity_keypress
	 * handler, Back on API 18 and later is consumed now and handled later on the main handler, and
	 * other keys are handled at once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Returns true when the key was consumed. When it was not, the key falls through
				// to the default Activity handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress, either directly or when posted to the handler. A handler that
	 * returns true, or no value, consumes the key. A handler that returns false for Back finishes
	 * the activity. Any other key that is not consumed is passed on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup: a null or true result consumes the key, and
	 * anything else goes to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent with setIntent, so later getIntent calls see it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as the user-closed flag. It clears mostCurrent and
     * keeps this instance in previousOne when it is not finishing. It returns early before the
     * first layout, or when another instance is current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (record) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Clears previousOne so a destroyed instance is never finished again.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Sets this as current again. Activity_resume is posted only when activityBA already exists,
     * because during the first create afterFirstLayout raises it instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Passes the activity result to processBA and then to the hook. The result data is not passed
     * to the hook.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission. A grant code of 0, which is
     * PackageManager.PERMISSION_GRANTED, is sent as true and any other code as false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

}
