/*
 * Runs the app's main Android screen on the B4A runtime. Lifecycle callbacks forward to a
 * process-wide BA object, which raises named subs such as activity_create, activity_resume and
 * activity_keypress; the static underscore methods lower down serve those subs. onCreate waits,
 * through WaitForLayout polling every 5 ms, until the root layout has a width. afterFirstLayout
 * then builds the activity BA, runs the process and activity globals, and raises create and
 * resume. _activity_create builds the whole view tree in code, starts a 2500 ms timer and loads
 * ads. Each tick reads a JSON file named set from internal storage into static strings, and
 * _change then copies them into the labels.
 */
package com.solnoto.td;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.objects.CardViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause.
	 * Every static sub below reaches its views through it, so those subs assume it is non-null
	 * when they run.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so the one-time setup runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; passed to that sub as
	 * its first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the modules' _process_globals only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate only and reused by later
	 * instances; lifecycle events and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, null until afterFirstLayout; onResume uses that null to tell
	 * that creation has not finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Allocated lazily by addMenuItem and read by onCreateOptionsMenu; stays null when no item was
     * added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists answers for the key subs; null means not looked up yet, and the lookup then
     * happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * Created in _process_globals and started in _activity_create with a 2500 ms interval; its event
 * prefix tm routes each tick to _tm_tick.
 */
public static Timer _tm = null;
public ButtonWrapper _tipbtn = null;
/**
 * These nine strings are filled from the JSON map on each tick, set to ?? when reading fails, and
 * shown by _change.
 */
public static String _live = "";
public static String _set = "";
public static String _value = "";
public static String _td12 = "";
public static String _td43 = "";
public static String _nmd = "";
public static String _nin = "";
public static String _tmd = "";
public static String _tin = "";
public static String _site = "";
public static String _market = "";
/**
 * Set false by activity_pause and true by activity_resume and _process_globals.
 */
public static boolean _callable = false;
public ButtonWrapper _sbd = null;
/**
 * Ad unit identifiers assigned in _process_globals and passed to the banner and interstitial in
 * _activity_create.
 */
public static String _bannerunit = "";
public static String _interunit = "";
public AdViewWrapper _banner = null;
public AdViewWrapper.InterstitialAdWrapper _inter = null;
public LabelWrapper _lb = null;
public PanelWrapper _mainpanel = null;
public PanelWrapper _uppanel = null;
public PanelWrapper _downpanel = null;
public CardViewWrapper _upcv = null;
public PanelWrapper _pbar = null;
public LabelWrapper _setlb = null;
public LabelWrapper _vllb = null;
public ScrollViewWrapper _scv = null;
public LabelWrapper _lb4 = null;
public LabelWrapper _lb12 = null;
public PanelWrapper _pn930 = null;
public PanelWrapper _pn200 = null;
public CardViewWrapper _cv930 = null;
public CardViewWrapper _cv200 = null;
public PanelWrapper _pn930up = null;
public PanelWrapper _pn200up = null;
public LabelWrapper _lb930 = null;
public LabelWrapper _in930 = null;
public LabelWrapper _md930 = null;
public LabelWrapper _lb200 = null;
public LabelWrapper _in200 = null;
public LabelWrapper _md200 = null;
public PanelWrapper _pb930 = null;
public PanelWrapper _pb200 = null;
public PanelWrapper _splash = null;
public ButtonWrapper _thdbtn = null;
public ImageViewWrapper _hdimg = null;
public ImageViewWrapper _splashimg = null;
public starter _starter = null;
public thdhistory _thdhistory = null;
public record_ _record = null;
public allgift _allgift = null;
public chat _chat = null;
public httputils2service _httputils2service = null;

 /**
  * Only the first instance in a process creates processBA and loads the event subs. Later
  * instances reuse it and finish an earlier instance that paused without finishing, so one main
  * stays alive. The screen stays marked paused until afterFirstLayout. When startFromActivity
  * returns true, this method posts WaitForLayout itself after 5 ms.
  */
 @Override
 public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.solnoto.td", "com.solnoto.td.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (main.previousOne != null) {
			Activity p = main.previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared activity reference stays cleared until afterFirstLayout stores the new
        // instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that this instance's WaitForLayout performs the setup again, even though a
        // previous instance already set the flag.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Runs once the root layout has a size, so _activity_create can read real widths and heights.
	 * It returns early if another instance became current in the meantime. Resume is raised
	 * directly here, because onResume skips its posted resume while activityBA is still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solnoto.td", "com.solnoto.td.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on the first run and CREATE with the context objects, then
        // rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solnoto.td.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both globals must run before activity_create, because _globals allocates the wrappers
        // that _activity_create calls Initialize on; without them those calls would hit null
        // fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is raised only for the
		// instance still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the options
        // menu is rebuilt now that items may exist; any exception is printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled only when an activity_actionbarhomeclick sub exists. A hook can
	 * take over the whole menu by returning true. With no items, false is returned and no menu is
	 * shown. Each item's listener raises its lowercased event name plus _click, and items marked
	 * addToBar are shown in the action bar through reflection on API 11 and later.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 /**
  * Only the home button is handled here; other items are served by their own click listeners and
  * fall through to the default.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown, after giving the hook a chance to adjust it.
 */
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a matching sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Passes the item title as the event sender; returning true marks the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
		}
	}
    /**
     * Other modules pass this class to Common.StartActivity to open this screen, as this file does
     * with chat, record_, thdhistory and allgift.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * A hook can consume the key first. When an activity_keypress sub exists, the back key on API
     * 18 and later is posted and consumed at once, so the sub runs after this callback returns.
     * Other keys run the sub directly and are consumed when HandleKeyDelayed reports true. Without
     * a sub, the default handling applies.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; only an explicit false lets default handling
			// run.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped while creation is unfinished (_activity null) or when another instance is in front.
     * Pending message boxes are dismissed, and activity_pause receives isFinishing as its
     * user-closed flag. mostCurrent is cleared, so the static subs must not run until the next
     * resume. An instance that is not finishing is remembered so a new onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        // Set here as well as in onCreate, because onPause cleared it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised, so activity_resume runs after this callback and
        	// after any queued work.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a queued message does not keep a destroyed activity alive. It
     * does nothing if the instance paused or was replaced between posting and running. The second
     * check covers a change caused by setActivityPaused or the log call.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to the runtime first; the hook then receives only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub by name, which allocates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * A grant result of 0 is PackageManager.PERMISSION_GRANTED. One activity_permissionresult
     * event is raised per permission, carrying its name and a granted flag; the two arrays are
     * read as the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True when any of the five screens has a non-null mostCurrent, which holds from its onCreate or
 * onResume until its onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (thdhistory.mostCurrent != null);
vis = vis | (record_.mostCurrent != null);
vis = vis | (allgift.mostCurrent != null);
vis = vis | (chat.mostCurrent != null);
return vis;}

 /**
  * kc is read only on the posted path through run; the direct path passes the key code to
  * runDirectly instead.
  */
 private class HandleKeyDelayed implements Runnable{
	 int kc;

	 public void run() {
		 runDirectly(kc);
	 }
	 /**
	  * A null or true result consumes the key. A false result for the back key finishes the
	  * activity. For example, _activity_keypress always returns false, so back shows a ready
	  * interstitial and then finishes the screen, while any other key returns false here and
	  * reaches the default handling.
	  */
	 public boolean runDirectly(int keyCode) {
		 Boolean res =  (Boolean)processBA.raiseEvent2(_activity,
		 		false, "activity_keypress", false, keyCode);
		 if (res == null || res == true) {
			 return true;
		 }
		 else if (keyCode == KeyCodes.KEYCODE_BACK) {
			 finish();
			 return true;
		 }
		 return false;
	 }

	} 

/**
 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout parameters to
 * the measured size so later changes do not resize it. It stops if setup already ran or no
 * instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * The flag is set before the calls, so a failing module is not retried on the next create. Checked
 * exceptions are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
thdhistory._process_globals();
record_._process_globals();
allgift._process_globals();
chat._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _activity_create(boolean _firsttime) throws Exception{
// Builds every view in code for each new instance; _firsttime is not read. Order matters, because
// many positions read getWidth, getHeight, getLeft or getTop of views added just before. For
// example, with header width W at a density of 1, thdbtn sits at W-50, sbd at W-95 and the chat
// button at sbd's left minus 45, which is W-140.
mostCurrent._splash.Initialize(mostCurrent.activityBA,"");
mostCurrent._scv.Initialize(mostCurrent.activityBA,Common.DipToCurrent(100));
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._uppanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._downpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._mainpanel.setColor(-2236963);
mostCurrent._activity.AddView(mostCurrent._mainpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._mainpanel.AddView(mostCurrent._pbar.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(200));
ColorDrawable pbarbg = new ColorDrawable();
// Colour drawable with 10 dip rounded corners for the header panel.
pbarbg.Initialize(-13224394,Common.DipToCurrent(10));
mostCurrent._pbar.setBackground(pbarbg.getObject());
mostCurrent._thdbtn.Initialize(mostCurrent.activityBA,"thdbtn");
mostCurrent._pbar.AddView(mostCurrent._thdbtn.getObject(),mostCurrent._pbar.getWidth()-Common.DipToCurrent(50),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.DipToCurrent(40));
mostCurrent._hdimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbar.AddView(mostCurrent._hdimg.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(40),Common.DipToCurrent(120),Common.DipToCurrent(40));
mostCurrent._hdimg.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"pb.png").getObject());
mostCurrent._hdimg.setGravity(Common.Gravity.FILL);
// StateListDrawable uses the first state that matches, so the pressed image is added before the
// catch-all image; the other way round, the catch-all would always win.
StateListDrawable threebg = new StateListDrawable();
threebg.Initialize();
BitmapDrawable threebgH = new BitmapDrawable();
BitmapDrawable threebgP = new BitmapDrawable();
threebgH.Initialize(Common.LoadBitmap(File.getDirAssets(),"threed1.png").getObject());
threebgP.Initialize(Common.LoadBitmap(File.getDirAssets(),"threed.png").getObject());
threebg.AddState(android.R.attr.state_pressed,threebgP.getObject());
threebg.AddCatchAllState(threebgH.getObject());
mostCurrent._thdbtn.setBackground(threebg.getObject());
mostCurrent._sbd.Initialize(mostCurrent.activityBA,"sbd");
mostCurrent._pbar.AddView(mostCurrent._sbd.getObject(),mostCurrent._pbar.getWidth()-Common.DipToCurrent(95),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.DipToCurrent(40));
StateListDrawable dbg = new StateListDrawable();
dbg.Initialize();
BitmapDrawable dH = new BitmapDrawable();
BitmapDrawable dP = new BitmapDrawable();
dH.Initialize(Common.LoadBitmap(File.getDirAssets(),"cal.png").getObject());
dP.Initialize(Common.LoadBitmap(File.getDirAssets(),"cal1.png").getObject());
dbg.AddState(android.R.attr.state_pressed,dP.getObject());
dbg.AddCatchAllState(dH.getObject());
mostCurrent._sbd.setBackground(dbg.getObject());
ButtonWrapper chatbtn = new ButtonWrapper();
chatbtn.Initialize(mostCurrent.activityBA,"btnchat");
// Placed from sbd.getLeft, so sbd has to be added to the header first.
mostCurrent._pbar.AddView(chatbtn.getObject(),mostCurrent._sbd.getLeft()-Common.DipToCurrent(45),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.DipToCurrent(40));
StateListDrawable cbg = new StateListDrawable();
cbg.Initialize();
BitmapDrawable cH = new BitmapDrawable();
BitmapDrawable cP = new BitmapDrawable();
cH.Initialize(Common.LoadBitmap(File.getDirAssets(),"chat.png").getObject());
cP.Initialize(Common.LoadBitmap(File.getDirAssets(),"chat1.png").getObject());
cbg.AddState(android.R.attr.state_pressed,cP.getObject());
cbg.AddCatchAllState(cH.getObject());
chatbtn.setBackground(cbg.getObject());
// The scroll view starts 100 dip down, so it covers the lower part of the 200 dip header. Its
// height leaves 230 dip below for the tip button and the banner.
mostCurrent._mainpanel.AddView(mostCurrent._scv.getObject(),0,Common.DipToCurrent(100),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),mostCurrent._mainpanel.getHeight()-(Common.DipToCurrent(150)+Common.DipToCurrent(80)));
// Starts at 300 dip tall; the height is shrunk later to fit the big label.
mostCurrent._scv.getPanel().AddView(mostCurrent._uppanel.getObject(),0,0,mostCurrent._mainpanel.getWidth(),Common.DipToCurrent(300));
mostCurrent._upcv.Initialize(mostCurrent.activityBA,"");
ColorDrawable upcvbg = new ColorDrawable();
upcvbg.Initialize(Common.Colors.Transparent,Common.DipToCurrent(10));
mostCurrent._uppanel.AddView(mostCurrent._upcv.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),mostCurrent._uppanel.getWidth()-Common.DipToCurrent(20),mostCurrent._uppanel.getHeight()-Common.DipToCurrent(20));
mostCurrent._upcv.setColor(-16768531);
PanelWrapper upcvpn = new PanelWrapper();
upcvpn.Initialize(mostCurrent.activityBA,"");
mostCurrent._upcv.AddView(upcvpn.getObject(),0,0,mostCurrent._upcv.getWidth(),mostCurrent._upcv.getHeight());
mostCurrent._upcv.setCornerRadius(Common.DipToCurrent(10));
// Bound to processBA, so its ticks are raised through the process runtime; each create initializes
// and enables it again.
_tm.Initialize(processBA,"tm",2500L);
_tm.setEnabled(true);
mostCurrent._lb.Initialize(mostCurrent.activityBA,"");
PanelWrapper setPn = new PanelWrapper();
CardViewWrapper setcv = new CardViewWrapper();
PanelWrapper setpnup = new PanelWrapper();
setPn.Initialize(mostCurrent.activityBA,"");
setcv.Initialize(mostCurrent.activityBA,"");
setpnup.Initialize(mostCurrent.activityBA,"");
mostCurrent._setlb.Initialize(mostCurrent.activityBA,"");
// One third of the screen width; for example, 1080 px gives 360 px for the set box, and the value
// box below has the same width.
int setWidth = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/3.0);
upcvpn.AddView(setPn.getObject(),0,0,setWidth,Common.DipToCurrent(60));
setPn.AddView(setcv.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),setPn.getWidth()-Common.DipToCurrent(10),setPn.getHeight()-Common.DipToCurrent(10));
setcv.setCornerRadius(Common.DipToCurrent(10));
setcv.setColor(-16768531);
setcv.AddView(setpnup.getObject(),0,0,setcv.getWidth(),setcv.getHeight());
setpnup.AddView(mostCurrent._setlb.getObject(),0,0,setpnup.getWidth(),setpnup.getHeight());
mostCurrent._setlb.setText(BA.ObjectToCharSequence("Set : ----"));
mostCurrent._setlb.setTextColor(Common.Colors.White);
mostCurrent._setlb.setGravity(Common.Gravity.CENTER);
mostCurrent._setlb.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
PanelWrapper valPn = new PanelWrapper();
CardViewWrapper valcv = new CardViewWrapper();
PanelWrapper valpnup = new PanelWrapper();
valPn.Initialize(mostCurrent.activityBA,"");
valcv.Initialize(mostCurrent.activityBA,"");
valpnup.Initialize(mostCurrent.activityBA,"");
mostCurrent._vllb.Initialize(mostCurrent.activityBA,"");
int valWidth = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/3.0);
// Right-aligned: its left edge is the inner panel width minus its own width.
upcvpn.AddView(valPn.getObject(),upcvpn.getWidth()-valWidth,0,valWidth,Common.DipToCurrent(60));
valPn.AddView(valcv.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),valPn.getWidth()-Common.DipToCurrent(10),valPn.getHeight()-Common.DipToCurrent(10));
valcv.setCornerRadius(Common.DipToCurrent(10));
valcv.setColor(-16768531);
valcv.AddView(valpnup.getObject(),0,0,valcv.getWidth(),valcv.getHeight());
valpnup.AddView(mostCurrent._vllb.getObject(),0,0,valpnup.getWidth(),valpnup.getHeight());
mostCurrent._vllb.setText(BA.ObjectToCharSequence("Val : ----"));
mostCurrent._vllb.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._vllb.setTextColor(Common.Colors.White);
mostCurrent._vllb.setGravity(Common.Gravity.CENTER);
// Placed 10 dip below the bottom of the set box and spanning the full screen width.
upcvpn.AddView(mostCurrent._lb.getObject(),0,Common.DipToCurrent(10)+setPn.getHeight()+setPn.getTop(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(100));
mostCurrent._lb.setText(BA.ObjectToCharSequence("--"));
mostCurrent._lb.setTextSize(80.0F);
mostCurrent._lb.setTextColor(Common.Colors.White);
mostCurrent._lb.setTypeface(TypefaceWrapper.LoadFromAssets("ariblk.ttf"));
mostCurrent._lb.setGravity(Common.Gravity.CENTER);
StringUtils stu = new StringUtils();
// Height is the measured height of the current text plus 10 dip. The containers then follow: the
// upper panel becomes the label bottom plus 90 dip, the card 20 dip less than that, and the inner
// panel equal to the card.
mostCurrent._lb.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._lb.getObject(),BA.ObjectToCharSequence(mostCurrent._lb.getText()))+Common.DipToCurrent(10));
mostCurrent._uppanel.setHeight(mostCurrent._lb.getTop()+mostCurrent._lb.getHeight()+Common.DipToCurrent(90));
mostCurrent._upcv.setHeight(mostCurrent._uppanel.getHeight()-Common.DipToCurrent(20));
upcvpn.setHeight(mostCurrent._upcv.getHeight());
PanelWrapper pn1200 = new PanelWrapper();
pn1200.Initialize(mostCurrent.activityBA,"");
PanelWrapper pn430 = new PanelWrapper();
pn430.Initialize(mostCurrent.activityBA,"");
CardViewWrapper tdcv1200 = new CardViewWrapper();
CardViewWrapper tdcv430 = new CardViewWrapper();
tdcv1200.Initialize(mostCurrent.activityBA,"");
tdcv430.Initialize(mostCurrent.activityBA,"");
tdcv1200.setColor(-16768531);
tdcv430.setColor(-16768531);
// Two half-width boxes of (W - 15 dip) / 2 with 5 dip gaps. At a density of 1 and W = 1080, each
// box is 532 (532.5 truncated), the second starts at 542, and its right edge is at 1074.
int pn1200Width = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(15))/2.0);
mostCurrent._scv.getPanel().AddView(pn1200.getObject(),Common.DipToCurrent(5),mostCurrent._uppanel.getHeight()+mostCurrent._uppanel.getTop()+Common.DipToCurrent(5),pn1200Width,Common.DipToCurrent(150));
// The card sits 5 dip inside its panel and ends 12 dip short of the panel's height.
pn1200.AddView(tdcv1200.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),pn1200.getWidth()-Common.DipToCurrent(10),pn1200.getHeight()-Common.DipToCurrent(12));
tdcv1200.setCornerRadius(Common.DipToCurrent(10));
int pn430Width = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(15))/2.0);
mostCurrent._scv.getPanel().AddView(pn430.getObject(),pn1200.getWidth()+pn1200.getLeft()+Common.DipToCurrent(5),mostCurrent._uppanel.getHeight()+mostCurrent._uppanel.getTop()+Common.DipToCurrent(5),pn430Width,Common.DipToCurrent(150));
pn430.AddView(tdcv430.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),pn430.getWidth()-Common.DipToCurrent(10),pn430.getHeight()-Common.DipToCurrent(12));
tdcv430.setCornerRadius(Common.DipToCurrent(10));
PanelWrapper upip = new PanelWrapper();
upip.Initialize(mostCurrent.activityBA,"");
tdcv1200.AddView(upip.getObject(),0,0,tdcv1200.getWidth(),tdcv1200.getHeight());
PanelWrapper downip = new PanelWrapper();
downip.Initialize(mostCurrent.activityBA,"");
tdcv430.AddView(downip.getObject(),0,0,tdcv430.getWidth(),tdcv430.getHeight());
mostCurrent._lb12.Initialize(mostCurrent.activityBA,"");
mostCurrent._lb4.Initialize(mostCurrent.activityBA,"");
LabelWrapper ip1200up = new LabelWrapper();
ip1200up.Initialize(mostCurrent.activityBA,"");
upip.AddView(ip1200up.getObject(),0,0,upip.getWidth(),Common.DipToCurrent(20));
ip1200up.setText(BA.ObjectToCharSequence("12:00 AM"));
ip1200up.setTextColor(Common.Colors.White);
ip1200up.setGravity(Common.Gravity.CENTER);
ip1200up.setTextSize(20.0F);
ip1200up.setTextColor(Common.Colors.White);
ip1200up.setHeight(stu.MeasureMultilineTextHeight(ip1200up.getObject(),BA.ObjectToCharSequence(ip1200up.getText()))+Common.DipToCurrent(5));
// Value label placed 10 dip below the caption and filling the rest of the card.
upip.AddView(mostCurrent._lb12.getObject(),0,Common.DipToCurrent(10)+ip1200up.getHeight(),upip.getWidth(),upip.getHeight()-(ip1200up.getHeight()+Common.DipToCurrent(5)));
mostCurrent._lb12.setColor(Common.Colors.White);
mostCurrent._lb12.setText(BA.ObjectToCharSequence("--"));
mostCurrent._lb12.setTextColor(Common.Colors.Blue);
mostCurrent._lb12.setTextSize(50.0F);
mostCurrent._lb12.setGravity(Common.Gravity.CENTER);
LabelWrapper ip430up = new LabelWrapper();
ip430up.Initialize(mostCurrent.activityBA,"");
downip.AddView(ip430up.getObject(),0,0,downip.getWidth(),Common.DipToCurrent(20));
ip430up.setText(BA.ObjectToCharSequence("4:30 PM"));
ip430up.setTextColor(Common.Colors.White);
ip430up.setTextSize(20.0F);
ip430up.setGravity(Common.Gravity.CENTER);
ip430up.setHeight(stu.MeasureMultilineTextHeight(ip430up.getObject(),BA.ObjectToCharSequence(ip430up.getText()))+Common.DipToCurrent(5));
mostCurrent._lb12.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
downip.AddView(mostCurrent._lb4.getObject(),0,Common.DipToCurrent(10)+ip430up.getHeight(),downip.getWidth(),downip.getHeight()-(ip430up.getHeight()+Common.DipToCurrent(5)));
mostCurrent._lb4.setText(BA.ObjectToCharSequence("--"));
mostCurrent._lb4.setColor(Common.Colors.White);
mostCurrent._lb4.setTextColor(Common.Colors.Blue);
mostCurrent._lb4.setTextSize(50.0F);
mostCurrent._lb4.setGravity(Common.Gravity.CENTER);
mostCurrent._lb4.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._lb4.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._lb4.getObject(),BA.ObjectToCharSequence(mostCurrent._lb4.getText()))+Common.DipToCurrent(10));
mostCurrent._lb12.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._lb12.getObject(),BA.ObjectToCharSequence(Integer.valueOf(mostCurrent._lb12.getHeight())))+Common.DipToCurrent(10));
// Heights cascade upward: the inner panel ends at the label bottom, the card matches it, and the
// outer panel adds a margin (10 dip here, 20 dip for the second box).
upip.setHeight(mostCurrent._lb12.getTop()+mostCurrent._lb12.getHeight());
tdcv1200.setHeight(upip.getHeight());
pn1200.setHeight(tdcv1200.getHeight()+Common.DipToCurrent(10));
downip.setHeight(mostCurrent._lb4.getHeight()+mostCurrent._lb4.getTop());
tdcv430.setHeight(downip.getHeight());
pn430.setHeight(tdcv430.getHeight()+Common.DipToCurrent(20));
mostCurrent._pn930.Initialize(mostCurrent.activityBA,"");
mostCurrent._cv930.Initialize(mostCurrent.activityBA,"");
mostCurrent._pb930.Initialize(mostCurrent.activityBA,"");
// Starts exactly at the bottom of the right-hand box, full width minus 10 dip.
mostCurrent._scv.getPanel().AddView(mostCurrent._pn930.getObject(),Common.DipToCurrent(5),pn430.getHeight()+pn430.getTop(),mostCurrent._mainpanel.getWidth()-Common.DipToCurrent(10),Common.DipToCurrent(60));
mostCurrent._pn930.AddView(mostCurrent._cv930.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),mostCurrent._pn930.getWidth()-Common.DipToCurrent(10),mostCurrent._pn930.getHeight()-Common.DipToCurrent(20));
mostCurrent._cv930.setColor(Common.Colors.White);
mostCurrent._cv930.setCornerRadius(Common.DipToCurrent(10));
mostCurrent._pn930up.Initialize(mostCurrent.activityBA,"");
mostCurrent._cv930.AddView(mostCurrent._pn930up.getObject(),0,0,mostCurrent._cv930.getWidth(),mostCurrent._cv930.getHeight());
mostCurrent._lb930.Initialize(mostCurrent.activityBA,"");
mostCurrent._in930.Initialize(mostCurrent.activityBA,"");
mostCurrent._md930.Initialize(mostCurrent.activityBA,"");
// A coloured strip under the time label. The row's width minus 20 dip is split into a half for the
// time label and a quarter each for the two value labels, each placed 5 dip to the right of the
// previous one.
mostCurrent._pn930up.AddView(mostCurrent._pb930.getObject(),0,0,(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent(20))/2.0),mostCurrent._pn930up.getHeight());
mostCurrent._pb930.setColor(-16768531);
mostCurrent._pn930up.AddView(mostCurrent._lb930.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(10),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent(20))/2.0),mostCurrent._pn930up.getHeight()-Common.DipToCurrent(20));
mostCurrent._lb930.setText(BA.ObjectToCharSequence("9:30 AM"));
mostCurrent._lb930.setTextColor(Common.Colors.White);
mostCurrent._lb930.setTextSize(25.0F);
mostCurrent._lb930.setGravity(Common.Gravity.CENTER);
stu = new StringUtils();
mostCurrent._lb930.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._lb930.getObject(),BA.ObjectToCharSequence(mostCurrent._lb930.getText())));
mostCurrent._md930.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn930up.AddView(mostCurrent._md930.getObject(),mostCurrent._lb930.getWidth()+mostCurrent._lb930.getLeft()+Common.DipToCurrent(5),Common.DipToCurrent(5),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent(20))/4.0),mostCurrent._pn930up.getHeight()-Common.DipToCurrent(10));
CSBuilder mdbc = new CSBuilder();
// Caption and value get separate colour and size spans, with ?? shown until _change replaces it.
// PopAll closes every open span before getObject is read.
mdbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
mostCurrent._md930.setText(BA.ObjectToCharSequence(mdbc.getObject()));
mostCurrent._md930.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._md930.getObject(),BA.ObjectToCharSequence(mostCurrent._md930.getText()))+Common.DipToCurrent(20));
mostCurrent._md930.setGravity(Common.Gravity.CENTER);
mostCurrent._in930.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn930up.AddView(mostCurrent._in930.getObject(),mostCurrent._md930.getWidth()+mostCurrent._md930.getLeft()+Common.DipToCurrent(5),Common.DipToCurrent(5),(int) ((mostCurrent._pn930up.getWidth()-Common.DipToCurrent(20))/4.0),mostCurrent._pn930up.getHeight()-Common.DipToCurrent(10));
CSBuilder inbc = new CSBuilder();
inbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
mostCurrent._in930.setText(BA.ObjectToCharSequence(inbc.getObject()));
// Row height comes from the measured time label plus 20 dip; the strip, the card and the outer
// panel are then sized from it.
mostCurrent._pn930up.setHeight(mostCurrent._lb930.getHeight()+Common.DipToCurrent(20));
mostCurrent._pb930.setHeight(mostCurrent._pn930up.getHeight());
mostCurrent._cv930.setHeight(mostCurrent._pn930up.getHeight());
mostCurrent._pn930.setHeight(mostCurrent._cv930.getHeight()+Common.DipToCurrent(10));
mostCurrent._in930.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._in930.getObject(),BA.ObjectToCharSequence(mostCurrent._in930.getText()))+Common.DipToCurrent(20));
mostCurrent._in930.setGravity(Common.Gravity.CENTER);
mostCurrent._pn200.Initialize(mostCurrent.activityBA,"");
mostCurrent._cv200.Initialize(mostCurrent.activityBA,"");
mostCurrent._pb200.Initialize(mostCurrent.activityBA,"");
// Second row placed 5 dip below the first, built the same way with a differently coloured strip.
mostCurrent._scv.getPanel().AddView(mostCurrent._pn200.getObject(),Common.DipToCurrent(5),mostCurrent._pn930.getHeight()+mostCurrent._pn930.getTop()+Common.DipToCurrent(5),mostCurrent._mainpanel.getWidth()-Common.DipToCurrent(10),Common.DipToCurrent(60));
mostCurrent._pn200.AddView(mostCurrent._cv200.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),mostCurrent._pn200.getWidth()-Common.DipToCurrent(10),mostCurrent._pn200.getHeight()-Common.DipToCurrent(20));
mostCurrent._cv200.setColor(Common.Colors.White);
mostCurrent._cv200.setCornerRadius(Common.DipToCurrent(10));
mostCurrent._pn200up.Initialize(mostCurrent.activityBA,"");
mostCurrent._cv200.AddView(mostCurrent._pn200up.getObject(),0,0,mostCurrent._cv200.getWidth(),mostCurrent._cv200.getHeight());
mostCurrent._lb200.Initialize(mostCurrent.activityBA,"");
mostCurrent._in200.Initialize(mostCurrent.activityBA,"");
mostCurrent._md200.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn200up.AddView(mostCurrent._pb200.getObject(),0,0,(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent(20))/2.0),mostCurrent._pn200up.getHeight());
mostCurrent._pb200.setColor(Common.Colors.Blue);
mostCurrent._pn200up.AddView(mostCurrent._lb200.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(10),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent(20))/2.0),mostCurrent._pn200up.getHeight()-Common.DipToCurrent(20));
mostCurrent._lb200.setText(BA.ObjectToCharSequence("2:00 PM"));
mostCurrent._lb200.setTextSize(25.0F);
mostCurrent._lb200.setTextColor(Common.Colors.White);
mostCurrent._lb200.setGravity(Common.Gravity.CENTER);
stu = new StringUtils();
mostCurrent._lb200.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._lb200.getObject(),BA.ObjectToCharSequence(mostCurrent._lb200.getText())));
mostCurrent._md200.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn200up.AddView(mostCurrent._md200.getObject(),mostCurrent._lb200.getWidth()+mostCurrent._lb200.getLeft()+Common.DipToCurrent(5),Common.DipToCurrent(5),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent(20))/4.0),mostCurrent._pn200up.getHeight()-Common.DipToCurrent(10));
CSBuilder bc200 = new CSBuilder();
bc200.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
mostCurrent._md200.setText(BA.ObjectToCharSequence(bc200.getObject()));
mostCurrent._md200.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._md200.getObject(),BA.ObjectToCharSequence(mostCurrent._md200.getText()))+Common.DipToCurrent(20));
mostCurrent._md200.setGravity(Common.Gravity.CENTER);
mostCurrent._in200.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn200up.AddView(mostCurrent._in200.getObject(),mostCurrent._md200.getWidth()+mostCurrent._md200.getLeft()+Common.DipToCurrent(5),Common.DipToCurrent(5),(int) ((mostCurrent._pn200up.getWidth()-Common.DipToCurrent(20))/4.0),mostCurrent._pn200up.getHeight()-Common.DipToCurrent(10));
bc200 = new CSBuilder();
bc200.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence("??")).PopAll();
mostCurrent._in200.setText(BA.ObjectToCharSequence(bc200.getObject()));
mostCurrent._pn200up.setHeight(mostCurrent._lb200.getHeight()+Common.DipToCurrent(20));
mostCurrent._pb200.setHeight(mostCurrent._pn200up.getHeight());
mostCurrent._cv200.setHeight(mostCurrent._pn200up.getHeight());
mostCurrent._pn200.setHeight(mostCurrent._cv200.getHeight()+Common.DipToCurrent(10));
mostCurrent._in200.setHeight(stu.MeasureMultilineTextHeight(mostCurrent._in200.getObject(),BA.ObjectToCharSequence(mostCurrent._in200.getText()))+Common.DipToCurrent(20));
mostCurrent._in200.setGravity(Common.Gravity.CENTER);
// Full-screen splash added after the main panel with a centered 100 dip image, for example at (W -
// 100 dip) / 2 horizontally. The first timer tick hides it.
mostCurrent._activity.AddView(mostCurrent._splash.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._splashimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._splash.AddView(mostCurrent._splashimg.getObject(),(int) ((mostCurrent._splash.getWidth()-Common.DipToCurrent(100))/2.0),(int) ((mostCurrent._splash.getHeight()-Common.DipToCurrent(100))/2.0),Common.DipToCurrent(100),Common.DipToCurrent(100));
mostCurrent._splashimg.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"abc.png").getObject());
mostCurrent._splashimg.setGravity(Common.Gravity.FILL);
mostCurrent._splash.setColor(Common.Colors.White);
mostCurrent._splash.BringToFront();
// Scroll content height is set to the bottom of the last row plus 20 dip, so scrolling can reach
// that row.
mostCurrent._scv.getPanel().setHeight(mostCurrent._pn200.getHeight()+mostCurrent._pn200.getTop()+Common.DipToCurrent(20));
PanelWrapper tippn = new PanelWrapper();
CardViewWrapper tipcv = new CardViewWrapper();
PanelWrapper tipcvpn = new PanelWrapper();
tippn.Initialize(mostCurrent.activityBA,"");
tipcv.Initialize(mostCurrent.activityBA,"");
tipcvpn.Initialize(mostCurrent.activityBA,"");
// Top edge at the screen height minus 125 dip with a height of 70 dip, so the tip panel ends 55
// dip above the bottom, just over the 50 dip banner.
mostCurrent._mainpanel.AddView(tippn.getObject(),Common.DipToCurrent(10),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(125),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(20),Common.DipToCurrent(70));
tippn.AddView(tipcv.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),tippn.getWidth()-Common.DipToCurrent(20),tippn.getHeight()-Common.DipToCurrent(20));
tipcv.setCornerRadius(Common.DipToCurrent(10));
mostCurrent._tipbtn.Initialize(mostCurrent.activityBA,"tipbtn");
tippn.setColor(Common.Colors.Transparent);
tipcvpn.setColor(Common.Colors.Transparent);
tipcv.setColor(Common.Colors.Transparent);
tipcv.AddView(tipcvpn.getObject(),0,0,tipcv.getWidth(),tipcv.getHeight());
tipcvpn.AddView(mostCurrent._tipbtn.getObject(),0,0,tipcvpn.getWidth(),tipcvpn.getHeight());
BitmapDrawable tipbg = new BitmapDrawable();
BitmapDrawable tipbgP = new BitmapDrawable();
StateListDrawable tipbgs = new StateListDrawable();
tipbg.Initialize(Common.LoadBitmap(File.getDirAssets(),"a.png").getObject());
tipbgP.Initialize(Common.LoadBitmap(File.getDirAssets(),"b.png").getObject());
tipbgs.Initialize();
tipbgs.AddState(android.R.attr.state_pressed,tipbgP.getObject());
tipbgs.AddCatchAllState(tipbg.getObject());
mostCurrent._tipbtn.setBackground(tipbgs.getObject());
tipbg.setGravity(Common.Gravity.FILL);
tipbgP.setGravity(Common.Gravity.FILL);
// The banner and interstitial start loading right away. On failure, they reload through the
// failedtoreceivead handlers.
mostCurrent._banner.Initialize(mostCurrent.activityBA,"banner",_bannerunit);
// Banner docked in the bottom 50 dip of the main panel.
mostCurrent._mainpanel.AddView(mostCurrent._banner.getObject(),0,mostCurrent._mainpanel.getHeight()-Common.DipToCurrent(50),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._banner.LoadAd();
mostCurrent._inter.Initialize(mostCurrent.activityBA,"inter",_interunit);
mostCurrent._inter.LoadAd();
return "";
}
/**
 * On back, shows the interstitial when one is loaded. The result is always false, so
 * HandleKeyDelayed then finishes the screen on back, and other keys get their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._inter.getReady()) { 
mostCurrent._inter.Show();
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Cleared while the screen is paused and set again in _activity_resume.
_callable = false;
return "";
}
public static String  _activity_resume() throws Exception{
// Each resume starts a download of the _market address through the starter module's _loader before
// marking the screen callable.
starter._loader._download(_market);
_callable = true;
return "";
}
public static String  _banner_failedtoreceivead(String _errorcode) throws Exception{
// Each failure starts another LoadAd right away; the error code is not read.
mostCurrent._banner.LoadAd();
return "";
}
public static String  _btnchat_click() throws Exception{
// The chat button has no field; it was created locally with event prefix btnchat.
Common.StartActivity(processBA,chat.getObject());
return "";
}
/**
 * Copies the static strings from the last tick into the labels and rebuilds the four small styled
 * labels with new values, measuring their heights again. Container heights are left as built. An
 * empty string shows as blank text.
 */
public static String  _change() throws Exception{
mostCurrent._lb4.setText(BA.ObjectToCharSequence(_td43));
mostCurrent._lb12.setText(BA.ObjectToCharSequence(_td12));
mostCurrent._lb.setText(BA.ObjectToCharSequence(_live));
mostCurrent._setlb.setText(BA.ObjectToCharSequence(_set));
mostCurrent._vllb.setText(BA.ObjectToCharSequence(_value));
StringUtils _stu = new StringUtils();
CSBuilder _tmdbc = new CSBuilder();
_tmdbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_tmd)).PopAll();
mostCurrent._md200.setText(BA.ObjectToCharSequence(_tmdbc.getObject()));
mostCurrent._md200.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._md200.getObject(),BA.ObjectToCharSequence(mostCurrent._md200.getText()))+Common.DipToCurrent(20));
mostCurrent._md200.setGravity(Common.Gravity.CENTER);
CSBuilder _tinbc = new CSBuilder();
_tinbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_tin)).PopAll();
mostCurrent._in200.setText(BA.ObjectToCharSequence(_tinbc.getObject()));
mostCurrent._in200.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._in200.getObject(),BA.ObjectToCharSequence(mostCurrent._in200.getText()))+Common.DipToCurrent(20));
mostCurrent._in200.setGravity(Common.Gravity.CENTER);
CSBuilder _nmdbc = new CSBuilder();
_nmdbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Modern\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_nmd)).PopAll();
mostCurrent._md930.setText(BA.ObjectToCharSequence(_nmdbc.getObject()));
mostCurrent._md930.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._md930.getObject(),BA.ObjectToCharSequence(mostCurrent._md930.getText()))+Common.DipToCurrent(20));
mostCurrent._md930.setGravity(Common.Gravity.CENTER);
CSBuilder _ninbc = new CSBuilder();
_ninbc.Initialize().Color(Common.Colors.Gray).Size(10).Append(BA.ObjectToCharSequence("Internet\n")).Pop().Color(Common.Colors.Blue).Size(25).Append(BA.ObjectToCharSequence(_nin)).PopAll();
mostCurrent._in930.setText(BA.ObjectToCharSequence(_ninbc.getObject()));
mostCurrent._in930.setHeight(_stu.MeasureMultilineTextHeight(mostCurrent._in930.getObject(),BA.ObjectToCharSequence(mostCurrent._in930.getText()))+Common.DipToCurrent(20));
mostCurrent._in930.setGravity(Common.Gravity.CENTER);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for this instance; they must exist before _activity_create calls Initialize on
// them, which is why afterFirstLayout runs this first.
mostCurrent._tipbtn = new ButtonWrapper();
mostCurrent._sbd = new ButtonWrapper();
mostCurrent._banner = new AdViewWrapper();
mostCurrent._inter = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._lb = new LabelWrapper();
mostCurrent._mainpanel = new PanelWrapper();
mostCurrent._uppanel = new PanelWrapper();
mostCurrent._downpanel = new PanelWrapper();
mostCurrent._upcv = new CardViewWrapper();
mostCurrent._pbar = new PanelWrapper();
mostCurrent._setlb = new LabelWrapper();
mostCurrent._vllb = new LabelWrapper();
mostCurrent._scv = new ScrollViewWrapper();
mostCurrent._lb4 = new LabelWrapper();
mostCurrent._lb12 = new LabelWrapper();
mostCurrent._pn930 = new PanelWrapper();
mostCurrent._pn200 = new PanelWrapper();
mostCurrent._cv930 = new CardViewWrapper();
mostCurrent._cv200 = new CardViewWrapper();
mostCurrent._pn930up = new PanelWrapper();
mostCurrent._pn200up = new PanelWrapper();
mostCurrent._lb930 = new LabelWrapper();
mostCurrent._in930 = new LabelWrapper();
mostCurrent._md930 = new LabelWrapper();
mostCurrent._lb200 = new LabelWrapper();
mostCurrent._in200 = new LabelWrapper();
mostCurrent._md200 = new LabelWrapper();
mostCurrent._pb930 = new PanelWrapper();
mostCurrent._pb200 = new PanelWrapper();
mostCurrent._splash = new PanelWrapper();
mostCurrent._thdbtn = new ButtonWrapper();
mostCurrent._hdimg = new ImageViewWrapper();
mostCurrent._splashimg = new ImageViewWrapper();
return "";
}
public static String  _inter_failedtoreceivead(String _errorcode) throws Exception{
mostCurrent._inter.LoadAd();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process: it creates the timer object, clears the shown values, and sets the
// addresses and ad unit identifiers.
_tm = new Timer();
_live = "";
_set = "";
_value = "";
_td12 = "";
_td43 = "";
_nmd = "";
_nin = "";
_tmd = "";
_tin = "";
_site = "http://data.example/td/";
_market = "https://www.settrade.com/C13_MarketSummary.jsp?detail=MAI&market=mai";
_callable = true;
_bannerunit = "YOUR_BANNER_AD_UNIT_ID";
_interunit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
return "";
}
public static String  _sbd_click() throws Exception{
// The date dialog is preset to today. The result is read right after Show, which waits for the
// dialog to close.
InputDialog.DateDialog _dd = new InputDialog.DateDialog();
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_dd.Show("Search By Date",DateTime.Date(DateTime.getNow()),"YES","","NO",mostCurrent.activityBA,(Bitmap) Common.Null);
// -1 is the positive dialog response
if (_dd.getResponse()==-1) { 
// The chosen date is formatted with the current DateTime date format, slashes are replaced by
// dashes, and the result is handed to record_ through its static field before that screen opens.
record_._ssdate = DateTime.Date(_dd.getDateTicks()).replace("/","-");
Common.StartActivity(processBA,record_.getObject());
};
return "";
}
public static String  _thdbtn_click() throws Exception{
Common.StartActivity(processBA,thdhistory.getObject());
return "";
}
public static String  _tipbtn_click() throws Exception{
Common.StartActivity(processBA,allgift.getObject());
return "";
}
public static void  _tm_tick() throws Exception{
// Each tick starts a fresh resumable run. Its two sleeps total 900 ms, less than the 2500 ms
// interval.
ResumableSub_tm_tick rsub = new ResumableSub_tm_tick(null);
rsub.resume(processBA, null);
}
// Reads the cached data file on each timer tick and refreshes the displayed values.
public static class ResumableSub_tm_tick extends BA.ResumableSub {
public ResumableSub_tm_tick(main parent) {
this.parent = parent;
}
main parent;
/**
 * Loop bounds and index used by states 7, 36 and 37 to walk the parsed list.
 */
int limit;
int step;
JSONParser _json = null;
List _ls = null;
int _i = 0;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Hides the splash on every tick; only the first tick changes anything.
main.mostCurrent._splash.setVisible(false);
_json = new JSONParser();
continue;

case 1:
// try block, errors continue at state 33
this.state = 34;
this.catchState = 33;
this.state = 3;
continue;

case 3:
this.state = 4;
this.catchState = 33;
// The file text is wrapped in brackets, so a file holding one JSON object or several
// comma-separated objects parses as an array. For example, {"live":"x"} becomes [{"live":"x"}]. A
// missing file or bad JSON jumps to state 33.
_json.Initialize("["+File.ReadString(File.getDirInternal(),"set")+"]");
_ls = new List();
_ls = _json.NextArray();
Common.Sleep(main.mostCurrent.activityBA,this,500);
// After the 500 ms pause, the run resumes at state 35, which leads to state 4.
this.state = 35;
return;

case 4:
this.state = 31;
// An empty list skips the loop and the refresh, so the statics and labels keep their old values.
if (_ls.getSize()>0) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 30;
step = 1;
// With step 1, the loop covers indices 0 to size minus 1.
limit = _ls.getSize()-1;
_i = 0;
this.state = 36;
continue;

case 9:
this.state = 10;
_m = new Map();
// Each element must be a JSON object; any other element throws and jumps to state 33.
_m.setObject((Map.MyMap)(_ls.Get(_i)));
continue;

case 10:
this.state = 15;
// A missing key makes Get return null, so equals throws and the error path runs. When the 1200
// value is ??, the big label and the set and value labels are reset at once.
if (_m.Get("1200").equals("??")) { 
this.state = 12;
continue;
}
this.state = 14;
continue;

case 12:
this.state = 15;
main.mostCurrent._lb.setText(BA.ObjectToCharSequence("--"));
main.mostCurrent._setlb.setText(BA.ObjectToCharSequence("set : ----"));
main.mostCurrent._vllb.setText(BA.ObjectToCharSequence("val : ----"));
continue;

case 14:
this.state = 15;
continue;

case 15:
this.state = 26;
// When the 430 value is ??, the live value is compared with the 1200 value, and the three main
// labels are reset when they differ.
if (_m.Get("430").equals("??")) { 
this.state = 17;
continue;
}
this.state = 25;
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 23;
if (_m.Get("live").equals(_m.Get("1200"))) { 
this.state = 20;
continue;
}
this.state = 22;
continue;

case 20:
this.state = 23;
continue;

case 22:
this.state = 23;
main.mostCurrent._lb.setText(BA.ObjectToCharSequence("--"));
main.mostCurrent._setlb.setText(BA.ObjectToCharSequence("set : ----"));
main.mostCurrent._vllb.setText(BA.ObjectToCharSequence("val : ----"));
continue;

case 23:
this.state = 26;
continue;

case 25:
this.state = 26;
continue;

case 26:
this.state = 29;
if (_m.Get("1200").equals("CLOSED")) { 
this.state = 28;
}
continue;

case 28:
this.state = 29;
continue;

case 29:
this.state = 37;
// Copies nine fields into the statics. With several elements, each one overwrites the previous, so
// the last element wins.
main._live = BA.ObjectToString(_m.Get("live"));
main._set = BA.ObjectToString(_m.Get("set"));
main._value = BA.ObjectToString(_m.Get("value"));
main._td12 = BA.ObjectToString(_m.Get("1200"));
main._td43 = BA.ObjectToString(_m.Get("430"));
main._nmd = BA.ObjectToString(_m.Get("930modern"));
main._nin = BA.ObjectToString(_m.Get("930internet"));
main._tmd = BA.ObjectToString(_m.Get("200modern"));
main._tin = BA.ObjectToString(_m.Get("200internet"));
continue;

case 30:
this.state = 31;
// After the loop, the run pauses 400 ms and then continues at state 38, which calls _change.
Common.Sleep(main.mostCurrent.activityBA,this,400);
this.state = 38;
return;

case 31:
this.state = 34;
continue;

// Error path: every shown value becomes ?? and the exception is logged. catchState is reset so any
// later error propagates. The run then ends without calling _change, so the labels keep their
// previous text.
case 33:
this.state = 34;
this.catchState = 0;
main._live = "??";
main._set = "??";
main._value = "??";
main._td12 = "??";
main._td43 = "??";
main._nmd = "??";
main._nin = "??";
main._tmd = "??";
main._tin = "??";
Common.LogImpl("8327734",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 34:
this.state = -1;
this.catchState = 0;
continue;

case 35:
this.state = 4;
continue;

case 36:
this.state = 30;
// Loop test: for example, a size of 3 gives a limit of 2, so indices 0, 1 and 2 visit state 9 and
// the fourth test moves on to state 30.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 9;
continue;

case 37:
this.state = 36;
_i = _i + 0 + step;
continue;

case 38:
this.state = 31;
main._change();
continue;

default:
continue;
                }
            }
        } catch (Exception e) {
            // With no catch target, the exception propagates to the caller. Otherwise the run
            // jumps to the catch state and records the exception so LastException can report it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            main.processBA.setLastException(e);
        }
    }
}
}

}
