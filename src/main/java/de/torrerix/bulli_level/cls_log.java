/*
 * Sends each line to the B4A log and, while the process-wide switch starter._writelog is on,
 * appends it with a time stamp to a file in internal storage. The file name is set only by
 * class_globals, which _initialize raises, so _initialize must run before _lg.
 */
package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The log class held by starter._cl: every line goes to the log, and while starter._writelog is
 * true also, with a time stamp, to Bulli_Level_Log.txt in internal files.
 */
public class cls_log extends B4AClass.ImplB4AClass {
    /**
     * Static, so it is shared by every instance: the first _initialize fills it from this class
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created once per instance; a second _initialize skips this block but still raises
        // class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.cls_log");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _logfile = "";
public String  _class_globals() throws Exception{
_logfile = "Bulli_Level_Log.txt";
return "";
}
public String  _lg(String _text) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("61900545",_text,0);
if (de.torrerix.bulli_level.starter._writelog) { 
// Date, then time down to milliseconds, in Locale.ROOT so the digits stay ASCII on every device
// locale; then a space, the text and a newline.
String _line = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.ROOT).format(new java.util.Date())+" "+_text+"\n";
// The stream opens in append mode, so each call adds one line; try-with-resources closes the
// writer after that line, and an IOException reaches the caller.
try (java.io.Writer _w = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_logfile),true),java.nio.charset.StandardCharsets.UTF_8)) {
_w.write(_line);
}};
return "";
}
}
