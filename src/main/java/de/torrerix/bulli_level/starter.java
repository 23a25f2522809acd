package de.torrerix.bulli_level;

import anywheresoftware.b4a.BA;

/**
 * Starter service: holds the process globals (the log class, the localizator and the log-file
 * switch). Created once per process, by main.onCreate.
 */
public class starter {
public static BA processBA = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static de.torrerix.bulli_level.cls_log _cl = null;
public static de.torrerix.bulli_level.localizator _loc = null;
public static boolean _writelog = false;

public static String  _process_globals() throws Exception{
if (processBA != null) return "";
processBA = new BA(null, null, null, "de.torrerix.bulli_level.starter");
_cl = new de.torrerix.bulli_level.cls_log();
_loc = new de.torrerix.bulli_level.localizator();
_writelog = false;
_service_create();
return "";
}
public static String  _service_create() throws Exception{
_cl._initialize(processBA);
_loc._initialize(processBA);
return "";
}
}
