/*
 * Runs as the app's starter service: on start it downloads the page at main._market, pulls a SET
 * cell and a value cell out of its HTML and builds a two-character live result from them. It then
 * asks the server for today's stored row and writes everything to the internal file "set" as JSON.
 * The Android callbacks set up the process-wide processBA once and forward create and start to
 * _service_create and _service_start. Results pass through static fields shared with _jobdone, so
 * _m must be initialized by _service_start before any job finishes. While main is callable, each
 * finished data query schedules tim_tick, which downloads the page again and repeats the cycle.
 */
package com.solnoto.td;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service {
    /**
     * Forwards a broadcast to the starter service, carrying the original intent as the extra
     * "b4a_internal_intent" so the start handler can still read it.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver " + "starter" + " OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

    }
    /**
     * Set on every onCreate; the static subs below reach instance fields such as _main and
     * _service through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so the global setup below runs once per process even if the service
        // is created again.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.solnoto.td", "com.solnoto.td.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Looks up the main class by package name and calls its initializeProcessGlobals;
                // any failure is rethrown unchecked, which aborts service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            // Registers this class's subs by name so that raiseEvent and the htSubs lookup in
            // handleStart can find service_create, service_start and tim_tick.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on each create, even when processBA already exists.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solnoto.td.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs start handlers that onStartCommand queued while it waited for layouts.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
        // The older start callback passes through with zero flags and start id.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the helper does not accept the start now, the work is queued. The queued path raises
        // service_create again before handleStart and then clears the wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY keeps Android from recreating the service by itself after it has been
		// killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // A missing service_start sub is silently skipped. The intent is wrapped only when the sub
        // declares a parameter, so both signatures work.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs: service_destroy is never raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static com.solnoto.td.httpjob _loader = null;
public static anywheresoftware.b4a.objects.Timer _tim = null;
public static String _ld = "";
public static String _dt = "";
/**
 * Shared result map: "set", "value" and "live" come from the HTML job, and the six time keys come
 * from the data query. It is reinitialized on every service start.
 */
public static anywheresoftware.b4a.objects.collections.Map _m = null;
public static String _sett = "";
public static String _vall = "";
public static String _live = "";
public com.solnoto.td.main _main = null;
public com.solnoto.td.thdhistory _thdhistory = null;
public com.solnoto.td.record_ _record = null;
public com.solnoto.td.allgift _allgift = null;
public com.solnoto.td.chat _chat = null;
public com.solnoto.td.httputils2service _httputils2service = null;
/**
 * Starts a download of main._site followed by "twod.php/?q=" and the query text as given, with no
 * encoding. The job is tagged with _jobname, the name _jobdone switches on.
 */
public static String  _exe(String _query,String _jobname) throws Exception{
com.solnoto.td.httpjob _j = null;
_j = new com.solnoto.td.httpjob();
_j._initialize(processBA,_jobname,starter.getObject());
_j._download(mostCurrent._main._site+"twod.php/?q="+_query);
return "";
}
public static String  _jobdone(com.solnoto.td.httpjob _j) throws Exception{
String _row = "";
String _setcell = "";
String _valuecell = "";
String _setnumber = "";
String _valuenumber = "";
String _setdigit = "";
String _valuedigit = "";
anywheresoftware.b4a.objects.collections.JSONParser _p1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.List _l = null;
long _k = 0L;
anywheresoftware.b4a.objects.collections.List _l1 = null;
try { _k = 0;
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
if (_j._success) { 
// Case 0 is the job named by _ld (the market page), case 1 the one named by _dt (today's data
// query), and case 2 the history job named in thdhistory.
switch (BA.switchObjectToInt(_j._jobname,_ld,_dt,mostCurrent._thdhistory._threeload)) {
case 0: {
_row = _j._getstring();
// the SET row: its first cell holds the index, its last cell the value
try { _row = _row.substring(_row.indexOf("        SET"));
_row = _row.substring(0,_row.indexOf("</tr>"));
// Takes the text after the first "<td>" in the row, up to its closing tag. Any missing marker
// throws, and the cell becomes "-".
_setcell = _row.substring(_row.indexOf("<td>")+4);
_setcell = _setcell.substring(0,_setcell.indexOf("</td>"));
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
_setcell = "-";
 };
// Uses the last "<td>" of the same row as the value cell. If the SET search failed, _row is still
// the whole page.
try { _valuecell = _row.substring(_row.lastIndexOf("<td>")+4);
_valuecell = _valuecell.substring(0,_valuecell.indexOf("</td>"));
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
_valuecell = "-";
 };
// Strips line breaks and spaces so the digit walk below sees only the number text.
if (_setcell.contains(anywheresoftware.b4a.keywords.Common.CRLF)) { 
_setcell = _setcell.replace(anywheresoftware.b4a.keywords.Common.CRLF,"");};
if (_setcell.contains(" ")) { 
_setcell = _setcell.replace(" ","");};
if (_valuecell.contains(anywheresoftware.b4a.keywords.Common.CRLF)) { 
_valuecell = _valuecell.replace(anywheresoftware.b4a.keywords.Common.CRLF,"");};
if (_valuecell.contains(" ")) { 
_valuecell = _valuecell.replace(" ","");};
// Keeps the part up to and including "." and then re-appends each later character that parses as a
// digit. For example, "1,234.56" gives "1,234." + "5" + "6". Without a ".", indexOf gives -1, so
// only the digits survive: "12a3" becomes "123".
if (_setcell.contains("-")==anywheresoftware.b4a.keywords.Common.False) { 
_setnumber = _setcell.substring(0,_setcell.indexOf(".")+1);
// append the decimals one digit at a time, skipping what is not a digit
for (String _rest = _setcell.substring(_setcell.indexOf(".")+1); _rest.length()>0; _rest = _rest.substring(1)) {
try { _setnumber = _setnumber+BA.NumberToString((long) Double.parseDouble(_rest.substring(0,1)));
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("81179683","",0);
 };
 }
;
 }else {
_setnumber = _setcell;
 };
if (_valuecell.contains("-")==anywheresoftware.b4a.keywords.Common.False) { 
_valuenumber = _valuecell.substring(0,_valuecell.indexOf(".")+1);
for (String _rest = _valuecell.substring(_valuecell.indexOf(".")+1); _rest.length()>0; _rest = _rest.substring(1)) {
try { _valuenumber = _valuenumber+BA.NumberToString((long) Double.parseDouble(_rest.substring(0,1)));
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("81179699","",0);
 };
 }
;
 }else {
_valuenumber = _valuecell;
 };
// The SET digit is the last character of the number, so "1,234.56" gives "6". A "-" cell or an
// empty string gives "?".
try { if ((_setnumber).equals("-")) { 
_setdigit = "?";}
else {
_setdigit = _setnumber.substring(_setnumber.length()-1);}
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
_setdigit = "?";
 };
try { if ((_valuenumber).equals("-")) { 
_valuedigit = "?";}
else {
// The value digit is the last character before the ".", so "12,345.67" gives "5". With no "." the
// substring throws and the digit becomes "?". The live result in this example is "65".
_valuedigit = _valuenumber.substring(0,_valuenumber.indexOf(".")).substring(_valuenumber.substring(0,_valuenumber.indexOf(".")).length()-1);}
 } 
       catch (Exception e) {
			mostCurrent.processBA.setLastException(e);
_valuedigit = "?";
 };
_sett = _setnumber;
_vall = _valuenumber;
_live = _setdigit+_valuedigit;
_m.Put("set",_sett);
_m.Put("value",_vall);
_m.Put("live",_live);
anywheresoftware.b4a.keywords.Common.LogImpl("81179735",_sett,0);
// Chains the second request: a query for today's row, with the date's "/" replaced by "-", run
// under job name _dt.
_exe("SELECT data FROM twoD WHERE date='"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).replace("/","-")+"'",_dt);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("81179738",_j._getstring(),0);
_p1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_p1.Initialize(_j._getstring());
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _p1.NextArray();
if (_l.getSize()>0) { 
{
final int step = 1;
final int limit = _l.getSize()-1;
// Each array element replaces _mp1 in turn, so only the last row's "data" is kept.
for (_k = 0 ; (step > 0 && _k <= limit) || (step < 0 && _k >= limit); _k = 0 + _k + step) {
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get((int) (_k))));
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ab",BA.ObjectToString(_mp1.Get("data")));
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ab");
anywheresoftware.b4a.keywords.Common.LogImpl("81179749",BA.NumberToString(_l1.getSize()),0);
if (_l1.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("81179750",BA.ObjectToString(_l1.Get(0)),0);}
// With six lines or fewer, every time key is "??", the same as when the array is empty.
if (_l1.getSize()>5) { 
_m.Put("1200",_l1.Get(4));
_m.Put("430",_l1.Get(5));
_m.Put("930modern",_l1.Get(0));
_m.Put("930internet",_l1.Get(1));
_m.Put("200modern",_l1.Get(2));
_m.Put("200internet",_l1.Get(3));
 }else {
_m.Put("1200","??");
_m.Put("430","??");
_m.Put("930modern","??");
_m.Put("930internet","??");
_m.Put("200modern","??");
_m.Put("200internet","??");
 };
 }else {
_m.Put("1200","??");
_m.Put("430","??");
_m.Put("930modern","??");
_m.Put("930internet","??");
_m.Put("200modern","??");
_m.Put("200internet","??");
 };
_json.Initialize(_m);
// Only the data-query branch saves the combined map, so "set" holds the HTML results together with
// the time values.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"set",_json.ToString());
// Scheduling tim_tick here repeats the download, parse and query cycle for as long as main stays
// callable.
if (mostCurrent._main._callable) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,starter.getObject(),"tim_tick");};
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("81179785",_j._getstring(),0);
// Hands the raw response to thdhistory's add sub only while that module is callable; otherwise the
// response is only logged.
if (mostCurrent._thdhistory._callable) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._thdhistory.getObject(),"add",_j._getstring());};
 break; }
}
;
 }else {
// A failed download of any job shows the same toast, and the cycle stops because no next request
// is made.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connection error!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Any exception while parsing or writing is recorded and shown as a toast, and the
			// refresh chain stops for that cycle.
			mostCurrent.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Server errror"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("81179798",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.processBA)),0);
 };
return "";
}
/**
 * Sets the job names that _jobdone compares against; they must stay distinct for the switch to
 * pick the right case.
 */
public static String  _process_globals() throws Exception{
_loader = new com.solnoto.td.httpjob();
_tim = new anywheresoftware.b4a.objects.Timer();
_ld = "loader";
_dt = "dhtet";
_m = new anywheresoftware.b4a.objects.collections.Map();
_sett = "";
_vall = "";
_live = "";
return "";
}
public static String  _service_create() throws Exception{
// Ties the timer to subs prefixed "tim", using a 1000 ms interval.
_tim.Initialize(processBA,"tim",1000);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Clears the shared map and starts the first market download under job name _ld, which leads to
 * case 0 of _jobdone.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_m.Initialize();
_loader._initialize(processBA,_ld,starter.getObject());
_loader._download(mostCurrent._main._market);
// Stops the service from being kept in the foreground automatically after the start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Reuses the same _loader and job name, so its completion goes back through case 0.
 */
public static String  _tim_tick() throws Exception{
_loader._download(mostCurrent._main._market);
return "";
}
}
