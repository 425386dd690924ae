/*
 * _process_globals must run before _submitjob, because it creates the single OkHttpClient that
 * every job shares. Both callbacks end in _completejob, which hands the result to the main thread
 * before raising jobdone.
 */
package com.solnoto.td;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

//Code module: runs the jobs' requests off the main thread and completes them on it.
@SuppressWarnings("all")
public class httputils2service {
public static okhttp3.OkHttpClient _hc = null;
public static String  _process_globals() throws Exception{
_hc = new okhttp3.OkHttpClient();
return "";
}
public static String  _submitjob(final com.solnoto.td.httpjob _job,okhttp3.Request _req) throws Exception{
_hc.newCall(_req).enqueue(new okhttp3.Callback() {
public void onFailure(okhttp3.Call _call, java.io.IOException _e) {
_completejob(_job,false,"",_e.toString());
}
public void onResponse(okhttp3.Call _call, okhttp3.Response _res) throws java.io.IOException {
try {
// A non-2xx reply still stores its body, with _success false and the status message as the error;
// close runs even if reading the body throws.
_completejob(_job,_res.isSuccessful(),_res.body().string(),_res.message());
} finally {
_res.close();
}
}
});
return "";
}
public static void  _completejob(final com.solnoto.td.httpjob _job,final boolean _success,final String _response,final String _errormessage) {
BA.handler.post(new Runnable() {
public void run() {
_job._success = _success;
_job._response = _response;
_job._errormessage = _errormessage;
Common.CallSubDelayed2(_job.ba,_job._target,"jobdone",_job);
}
});
}
}
