/*
 * Shows a scrollable list of records, each a label with its date and data, under the same
 * back-button header, titled 3D HISTORY. Each activity_resume passes a SELECT over threeD,
 * together with the name in _threeload, to starter._exe. _add takes a JSON array of records and
 * rebuilds the list from it. onCreate, WaitForLayout and afterFirstLayout raise globals,
 * activity_create and activity_resume in that order.
 */
package com.solnoto.td;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

//Activity module
@SuppressWarnings("all")
public class thdhistory extends Activity {
	/**
	 * _add and the event handlers draw into this instance; it is null between onPause and the next
	 * onResume or onCreate.
	 */
	public static thdhistory mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the process's first activity_create, which receives it as _firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * One BA for the whole process, made by the first onCreate; later instances reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
/**
 * The name passed with each query to starter._exe; it is set in _process_globals.
 */
public static String _threeload = "";
/**
 * True from activity_resume until activity_pause.
 */
public static boolean _callable = false;
public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;

/**
 * Calls main's initializeProcessGlobals by reflection, finding the class through the runtime
 * package name; errors are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
		anywheresoftware.b4a.objects.drawable.ColorDrawable _pbarbg = null;
		anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _normal = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _pressed = null;
		mostCurrent._activity.setColor(Common.Colors.LightGray);
		mostCurrent._pbar.Initialize(mostCurrent.activityBA,"");
		mostCurrent._activity.AddView(mostCurrent._pbar.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent(140));
		_pbarbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_pbarbg.Initialize(0xff363636,Common.DipToCurrent(10));
		mostCurrent._pbar.setBackground(_pbarbg.getObject());
		mostCurrent._backbtn.Initialize(mostCurrent.activityBA,"backbtn");
		mostCurrent._backbtn.setTextColor(Common.Colors.White);
		mostCurrent._pbar.AddView(mostCurrent._backbtn.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(40),Common.DipToCurrent(50),Common.DipToCurrent(50));
		_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
		_sld.Initialize();
		mostCurrent._backbtn.setText(BA.ObjectToCharSequence(Common.Chr(0xf053)));
		mostCurrent._backbtn.setTypeface(Common.Typeface.CreateNew(Common.Typeface.getFONTAWESOME(),1));
		_normal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_normal.Initialize(Common.Colors.Transparent,180);
		_pressed.Initialize(Common.Colors.Red,180);
		// Pressed goes in before the catch-all, because a state list uses the first match.
		_sld.AddState(android.R.attr.state_pressed,_pressed.getObject());
		_sld.AddCatchAllState(_normal.getObject());
		mostCurrent._backbtn.setBackground(_sld.getObject());
		mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
		// The title begins 10dip to the right of the 50dip button placed at 10dip, so at 70dip,
		// and is 100%x minus 70dip wide.
		mostCurrent._pbar.AddView(mostCurrent._lbltitle.getObject(),mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent(10),Common.DipToCurrent(40),Common.PerXToCurrent(100,mostCurrent.activityBA)-(mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent(10)),Common.DipToCurrent(50));
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("3D HISTORY"));
		mostCurrent._lbltitle.setTextSize(20);
		mostCurrent._lbltitle.setTextColor(Common.Colors.White);
		mostCurrent._lbltitle.setGravity(Common.Gravity.CENTER_VERTICAL);
		// The inner panel starts with height 0; _add sets its height once records arrive.
		mostCurrent._scv.Initialize(mostCurrent.activityBA,0);
		// Starts 100dip down and reaches the bottom, so its height is 100%y minus 100dip.
		mostCurrent._activity.AddView(mostCurrent._scv.getObject(),0,Common.DipToCurrent(100),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(100));
		return "";
	}
public static String  _activity_pause(boolean _userclosed) throws Exception{
		_callable = false;
		return "";
	}
/**
 * Runs on every resume, not only the first, so the query is sent again each time the screen
 * returns.
 */
public static String  _activity_resume() throws Exception{
		_callable = true;
		starter._exe("SELECT date, data FROM threeD",_threeload);
		return "";
	}
/**
 * Expects records as a JSON array of objects with date and data keys; each object becomes one
 * label, in array order.
 */
public static String  _add(String _records) throws Exception{
		JSONParser _p = null;
		List _li = null;
		Map _mp = null;
		anywheresoftware.b4a.objects.LabelWrapper _lb = null;
		int _i = 0;
		_p = new JSONParser();
		_p.Initialize(_records);
		// If parsing throws, the method leaves before RemoveAllViews, so the rows already shown
		// stay.
		_li = _p.NextArray();
		// each reply lists all the records again, so the list is made anew
		mostCurrent._scv.getPanel().RemoveAllViews();
		// An empty array gives limit -1, so the loop is skipped and only the 10dip panel height
		// remains.
		final int limit = _li.getSize()-1;
		for (_i = 0; _i <= limit; _i++) {
			_mp = new Map();
			// Each array element is cast to a map, so an element that is not a JSON object throws
			// here.
			_mp.setObject((Map.MyMap)(_li.Get(_i)));
			_lb = new anywheresoftware.b4a.objects.LabelWrapper();
			_lb.Initialize(mostCurrent.activityBA,"");
			// Rows sit 60dip apart, each a 55dip label plus a 5dip gap, starting 5dip down: for i
			// = 2 the top is 5 + 120 = 125dip. Each label is 10dip in from both sides.
			mostCurrent._scv.getPanel().AddView(_lb.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(5)+_i*Common.DipToCurrent(60),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(20),Common.DipToCurrent(55));
			_lb.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mp.Get("date"))+"      "+BA.ObjectToString(_mp.Get("data"))));
			_lb.setColor(Common.Colors.White);
			_lb.setTextColor(Common.Colors.Blue);
			_lb.setTextSize(22);
			_lb.setGravity(Common.Gravity.CENTER);
		}
		// The height covers every row plus 5dip below the last one: 3 records give 10 + 180 =
		// 190dip, with the last label ending at 180dip.
		mostCurrent._scv.getPanel().setHeight(Common.DipToCurrent(10)+_li.getSize()*Common.DipToCurrent(60));
		return "";
	}
public static String  _backbtn_click() throws Exception{
		mostCurrent._activity.Finish();
		return "";
	}
public static String  _globals() throws Exception{
		mostCurrent._pbar = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._backbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
		// Created for each instance before activity_create runs, since afterFirstLayout raises
		// globals first.
		mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
		return "";
	}
public static String  _process_globals() throws Exception{
		_threeload = "threeload";
		_callable = false;
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds processBA; later ones reuse it and finish the
		// unfinished instance that onPause left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.solnoto.td", "com.solnoto.td.thdhistory");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (thdhistory).");
				previous.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// Only a true result from startFromActivity posts the layout wait here.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

/**
 * The target is held weakly and checked against mostCurrent in run, so a stale message cannot
 * raise resume on a replaced instance.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        thdhistory mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (thdhistory) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
    static class WaitForLayout implements Runnable {
    	public void run() {
    		if (afterFirstLayout || mostCurrent == null)
    			return;
            // Polls every 5 ms while the layout still has zero width.
            if (mostCurrent.layout.getWidth() == 0) {
    			BA.handler.postDelayed(this, 5);
    		}
            else {
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    		    afterFirstLayout = true;
    		    mostCurrent.afterFirstLayout();
            }
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solnoto.td", "com.solnoto.td.thdhistory");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // globals runs before activity_create so the wrappers exist; activity_resume follows, and
        // it sends the query.
        initializeGlobals();
        BA.LogInfo("** Activity (thdhistory) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current during activity_create; this one then stays
		// paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (thdhistory) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return thdhistory.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout raises nothing, because no create was raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (thdhistory) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only instances the system paused, not ones being finished, are remembered for the next
		// onCreate.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
}
