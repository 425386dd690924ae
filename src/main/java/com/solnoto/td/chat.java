/*
 * Shows a screen titled CHAT under a header panel with a back button that finishes the activity.
 * Start-up is split into steps: onCreate makes the content layout, WaitForLayout polls until that
 * layout has a width, and afterFirstLayout builds the activity BA. afterFirstLayout then raises
 * globals, activity_create and activity_resume, which are dispatched to the underscore methods
 * below. Static state is shared across instances, and mostCurrent decides which instance events
 * and queued messages may act on.
 */
package com.solnoto.td;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

//Activity module
@SuppressWarnings("all")
public class chat extends Activity {
	public static chat mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    /**
     * Built in afterFirstLayout and null before it; onResume uses that to tell a first start from
     * a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * onPause sets this to an instance the system paused without finishing; the next onCreate
     * finishes it and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pbar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _backbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;

/**
 * Finds main through the runtime package name and invokes its initializeProcessGlobals by
 * reflection; any failure becomes a RuntimeException.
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
		// The second argument, 10dip, is the corner radius of the header background.
		_pbarbg.Initialize(0xff363636,Common.DipToCurrent(10));
		mostCurrent._pbar.setBackground(_pbarbg.getObject());
		mostCurrent._backbtn.Initialize(mostCurrent.activityBA,"backbtn");
		mostCurrent._backbtn.setTextColor(Common.Colors.White);
		// The back button is 50dip square, 10dip from the left and 40dip from the header's top.
		mostCurrent._pbar.AddView(mostCurrent._backbtn.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(40),Common.DipToCurrent(50),Common.DipToCurrent(50));
		_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
		_sld.Initialize();
		mostCurrent._backbtn.setText(BA.ObjectToCharSequence(Common.Chr(0xf053)));
		mostCurrent._backbtn.setTypeface(Common.Typeface.CreateNew(Common.Typeface.getFONTAWESOME(),1));
		_normal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		_normal.Initialize(Common.Colors.Transparent,180);
		_pressed.Initialize(Common.Colors.Red,180);
		// Order matters: the state list picks the first matching entry, so the pressed red look is
		// added before the transparent catch-all.
		_sld.AddState(android.R.attr.state_pressed,_pressed.getObject());
		_sld.AddCatchAllState(_normal.getObject());
		mostCurrent._backbtn.setBackground(_sld.getObject());
		mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
		// The title's left edge is the button's left plus its width plus 10dip, here 10 + 50 + 10
		// = 70dip, and its width is the full width minus that.
		mostCurrent._pbar.AddView(mostCurrent._lbltitle.getObject(),mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent(10),Common.DipToCurrent(40),Common.PerXToCurrent(100,mostCurrent.activityBA)-(mostCurrent._backbtn.getWidth()+mostCurrent._backbtn.getLeft()+Common.DipToCurrent(10)),Common.DipToCurrent(50));
		mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("CHAT"));
		mostCurrent._lbltitle.setTextSize(20);
		mostCurrent._lbltitle.setTextColor(Common.Colors.White);
		mostCurrent._lbltitle.setGravity(Common.Gravity.CENTER_VERTICAL);
		return "";
	}
public static String  _backbtn_click() throws Exception{
		mostCurrent._activity.Finish();
		return "";
	}
public static String  _globals() throws Exception{
		// Runs for every new instance and is raised as globals ahead of activity_create, so the
		// wrappers exist when _activity_create runs.
		mostCurrent._pbar = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._backbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
		return "";
	}
public static String  _process_globals() throws Exception{
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance of the process creates processBA and loads its subs; any later
		// one finishes the instance still held in previousOne, if that is a different instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.solnoto.td", "com.solnoto.td.chat");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (chat).");
				previous.finish();
			}
		}
		// Until afterFirstLayout runs, the process counts as paused and the shared activity BA
		// reference stays cleared.
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// WaitForLayout is posted from here only when startFromActivity returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        chat mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (chat) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
    static class WaitForLayout implements Runnable {
    	public void run() {
    		if (afterFirstLayout || mostCurrent == null)
    			return;
            // A zero width means the layout has not been measured yet, so it retries in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
    			BA.handler.postDelayed(this, 5);
    		}
            else {
                // Locks the root layout's params to the measured pixel size.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    		    afterFirstLayout = true;
    		    mostCurrent.afterFirstLayout();
            }
		}
	}
	private void afterFirstLayout() {
        // Does nothing if another instance became current before the layout was measured.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solnoto.td", "com.solnoto.td.chat");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (chat) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create made another instance current, this one is left paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (chat) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return chat.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before that point raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (chat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A user-closed screen is finishing and is not kept in previousOne.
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
        	// Posting defers activity_resume until after onResume returns; ResumeMessage drops it
        	// if this instance is no longer current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
}
