/*
 * Carries one request's name, target and outcome. _initialize must run before _download, since
 * completion reads ba and _target. _getstring returns _response, which is empty until
 * httputils2service completes the job.
 */
package com.solnoto.td;

import anywheresoftware.b4a.BA;

//Class module: one HTTP request; jobdone(job) is raised in its target module when it completes.
@SuppressWarnings("all")
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _response = "";
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,new okhttp3.Request.Builder().url(_link).build());
return "";
}
public String  _getstring() throws Exception{
return _response;
}
}
