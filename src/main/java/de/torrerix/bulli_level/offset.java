/*
 * Runs a calibration page for roll and pitch offsets. Once the page appears, a 70 ms timer shows
 * the device's own smoothed roll and pitch. On each tick it adds the offsets typed into two edit
 * fields to the values the main page currently shows, and tilts two pictures to match. Apply
 * derives offsets from the current readings, reset zeroes them, and save writes them to an SQLite
 * table and to the main page's offset map before closing. The smoothing lists are initialized only
 * on page creation, so the timer must not tick before that.
 */
package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class offset extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call. The sub lookup table is static, so it is
     * loaded by reflection for the first instance and shared by later ones. Class_Globals then
     * runs, through reflection in shell mode or as an event otherwise, and creates the view
     * wrappers, the timer and the smoothing arrays.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.offset");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", offset.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Initializes the class and runs Class_Globals.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Size of each smoothing window, set in Class_Globals; the median is read at index
	 * (int)(max/2.0).
	 */
	public byte _varglatt_offset_max = (byte)0;
/**
 * Compared with "" in the apply handler; when non-empty, the offset becomes the internal reading
 * minus this value.
 */
public String _pitch_raw = "";
public String _roll_raw = "";
/**
 * Per-axis ready flags, index 0 roll and index 1 pitch. Each turns true the first time its list
 * drops a reading, which is from the sixth reading on with a window of 5.
 */
public boolean[] _varglatt_offset_rdy = null;
/**
 * Recent readings per axis, oldest first, trimmed to the window size in _glatt_offset.
 */
public anywheresoftware.b4a.objects.collections.List _varglatt_offset_liste_roll = null;
public anywheresoftware.b4a.objects.collections.List _varglatt_offset_liste_pitch = null;
/**
 * Latest medians, index 0 roll and index 1 pitch; the tick uses an entry only once the matching
 * ready flag is set.
 */
public double[] _varglatt_offset_out = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel_k_p = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel_k_r = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intern = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button_k_cancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_k_save = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_roll_r = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_pitch_r = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_p_a = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_p_r = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_k_roll_o = null;
public anywheresoftware.b4a.objects.EditTextWrapper _lbl_k_pitch_o = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_k_anwenden = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_roll_i = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_pitch_i = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_fahrtrichtung = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_pr_swap = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_k_pr_norm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_k_reset = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_k_hlp = null;
/**
 * Its event name "timer_offset" ties its ticks to _timer_offset_tick.
 */
public anywheresoftware.b4a.objects.Timer _timer_offset = null;
public b4a.example.dateutils _dateutils = null;
public de.torrerix.bulli_level.main _main = null;
public de.torrerix.bulli_level.starter _starter = null;
public de.torrerix.bulli_level.todo_liste _todo_liste = null;
public de.torrerix.bulli_level.b4xpages _b4xpages = null;
public de.torrerix.bulli_level.tts_service _tts_service = null;
public de.torrerix.bulli_level.b4xcollections _b4xcollections = null;
public de.torrerix.bulli_level.dbutils _dbutils = null;
public de.torrerix.bulli_level.xuiviewsutils _xuiviewsutils = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * The Korrektur layout binds the view fields used below, and the bitmap calls read panel sizes, so
 * everything after the load depends on it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4j.object.JavaObject _jo = null;

_root = _root1;
_root1.LoadLayout("Korrektur",ba);
_root.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (204),(int) (208),(int) (201)));
anywheresoftware.b4a.keywords.Common.LogImpl("67274502","=========================== Offset",anywheresoftware.b4a.keywords.Common.Colors.Blue);
de.torrerix.bulli_level.starter._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
anywheresoftware.b4a.keywords.Common.LogImpl("67274504","=========================== ",anywheresoftware.b4a.keywords.Common.Colors.Blue);
// Each picture is scaled to its panel's current width and height, keeping its aspect ratio.
_panel_k_r.SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"roll.png",_panel_k_r.getWidth(),_panel_k_r.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_panel_k_p.SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pitch.png",_panel_k_p.getWidth(),_panel_k_p.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_lbl_k_roll_o.setText(BA.ObjectToCharSequence(0.0));
_lbl_k_pitch_o.setText(BA.ObjectToCharSequence(0.0));
// The lists are initialized here rather than in Class_Globals, so _glatt_offset can only run after
// the page has been created.
_varglatt_offset_liste_pitch.Initialize();
_varglatt_offset_liste_roll.Initialize();
// 70 ms interval; the timer stays disabled until the page appears.
_timer_offset.Initialize(ba,"timer_offset",(long) (70));
de.torrerix.bulli_level.b4xpages._settitle(ba,offset.this,"Bulli Level, "+de.torrerix.bulli_level.starter._loc._localize("txt_Cali"));
// Both gradient stops are the same translucent white (alpha 140), so the fill is flat. The
// gradient serves as a drawable whose corner radii are then set through JavaObject.
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB(140,(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB(140,(int) (255),(int) (255),(int) (255))});
_jo = new anywheresoftware.b4j.object.JavaObject();
// setCornerRadii takes four x/y pairs, starting at the top-left corner and going clockwise, so the
// radius 15 in the first and last pair rounds the top-left and bottom-left corners.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_gd.getObject()));
// rounded corners on the left side
_jo.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{15f,15f,(float) (0),(float) (0),(float) (0),(float) (0),15f,15f})});
_lbl_k_fahrtrichtung.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB(140,(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB(140,(int) (255),(int) (255),(int) (255))});
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_gd.getObject()));
// rounded corners on the right side
_jo.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{(float) (0),(float) (0),15f,15f,15f,15f,(float) (0),(float) (0)})});
// Both labels receive the same drawable object.
_lbl_k_pr_swap.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_lbl_k_pr_norm.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("67274542","Ende Create Offset Page",0);
return "";
}
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("67733249","Offset_Page Appear",0);
_lbl_k_pitch_o.setText(BA.ObjectToCharSequence(de.torrerix.bulli_level.b4xpages._mainpage(ba)._varoffsetwerte.GetDefault(de.torrerix.bulli_level.b4xpages._mainpage(ba)._namemac.Mac+"_P",(Object)(0.0))));
_lbl_k_roll_o.setText(BA.ObjectToCharSequence(de.torrerix.bulli_level.b4xpages._mainpage(ba)._varoffsetwerte.GetDefault(de.torrerix.bulli_level.b4xpages._mainpage(ba)._namemac.Mac+"_R",(Object)(0.0))));
// fill the display once before the timer starts
_timer_offset_tick();
// Enabled only after the manual tick, so the labels already hold values when periodic updates
// begin.
_timer_offset.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("67667713","Offset_Page DisAppear",0);
// Stops the sensor reads and label updates while the page is hidden.
_timer_offset.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btn_k_anwenden_click() throws Exception{
de.torrerix.bulli_level.starter._cl._lg("btn_k_anwenden_Click");
try {
// When connected, each offset is the internal reading minus the raw value, formatted to one
// decimal; for example, internal 2.5 and raw 1.2 give "1.3". Each axis is skipped while its raw
// text is empty.
if (de.torrerix.bulli_level.b4xpages._mainpage(ba)._connected==anywheresoftware.b4a.keywords.Common.True) { 
// Any parse failure, such as an empty internal label, is caught and logged. A field already set
// before the failure keeps its new text.
if ((_roll_raw).equals("") == false) { 
_lbl_k_roll_o.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lbl_k_roll_i.getText())-Double.parseDouble(_roll_raw)),1,(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
 };
if ((_pitch_raw).equals("") == false) { 
_lbl_k_pitch_o.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_lbl_k_pitch_i.getText())-Double.parseDouble(_pitch_raw)),1,(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
 };
 }else {
// When not connected, the offset is the negated internal reading as a plain double string, for
// example "2.5" gives "-2.5".
_lbl_k_roll_o.setText(BA.ObjectToCharSequence(-Double.parseDouble(_lbl_k_roll_i.getText())));
_lbl_k_pitch_o.setText(BA.ObjectToCharSequence(-Double.parseDouble(_lbl_k_pitch_i.getText())));
 };
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
de.torrerix.bulli_level.starter._cl._lg(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _btn_k_reset_click() throws Exception{
// With 0.0 offsets, the next tick shows the main page's values unchanged in the result labels.
_lbl_k_roll_o.setText(BA.ObjectToCharSequence(0.0));
_lbl_k_pitch_o.setText(BA.ObjectToCharSequence(0.0));
return "";
}

public void  _btn_k_hlp_click() throws Exception{
// Runs the help dialog as a resumable sub, so this handler returns while the dialog is open.
ResumableSub_btn_k_hlp_Click rsub = new ResumableSub_btn_k_hlp_Click(this);
rsub.resume(ba, null);
}
/**
 * State 0 reads the help asset, starts WaitFor and returns. When "complete" is raised, resume runs
 * again in state 2, stores the result and sets state -1, so the loop's next pass returns.
 */
public static class ResumableSub_btn_k_hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_k_hlp_Click(de.torrerix.bulli_level.offset parent) {
this.parent = parent;
}
de.torrerix.bulli_level.offset parent;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader1 = null;
String _meinhtml = "";
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The help file is read whole into memory as ISO-8859-1 text before the dialog opens.
_textreader1.Initialize2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hlp_Korrektur.html").getObject()),"ISO-8859-1");
_meinhtml = _textreader1.ReadAll();
_textreader1.Close();
// Waits on the object returned by the main page's HTML dialog; its "complete" event resumes this
// sub with the result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (java.lang.Object)(de.torrerix.bulli_level.b4xpages._mainpage(ba)._msgbox_html_2(_meinhtml,"Hilfe für Korrekturdaten","o.K.","","","Lade Hilfe...",0)));
this.state = 2;
return;
case 2:
//C
this.state = -1;
// The dialog result is stored but not used further.
_complete = (Integer) result[0];
;
if (true) break;


            }
        }
    }
}
public void _complete(int _result) throws Exception{
}
public String  _button_k_cancel_click() throws Exception{
// Stops the timer and closes without writing anything, so the typed offsets are dropped and the
// main page's map stays as it was.
_timer_offset.setEnabled(anywheresoftware.b4a.keywords.Common.False);
de.torrerix.bulli_level.b4xpages._closepage(ba,offset.this);
return "";
}
public String  _btn_k_save_click() throws Exception{
anywheresoftware.b4a.sql.SQL _msql3 = null;
String _sort = "";

_msql3 = new anywheresoftware.b4a.sql.SQL();
// The create flag is true only when the database file does not exist yet.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Level_Setup.db")==anywheresoftware.b4a.keywords.Common.False) { 
_msql3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Level_Setup.db",anywheresoftware.b4a.keywords.Common.True);
 }else {
_msql3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Level_Setup.db",anywheresoftware.b4a.keywords.Common.False);
 };
_sort = "";
// The row key is the connected device's Mac, or "All" when not connected.
if (de.torrerix.bulli_level.b4xpages._mainpage(ba)._connected==anywheresoftware.b4a.keywords.Common.True) { 
_sort = de.torrerix.bulli_level.b4xpages._mainpage(ba)._namemac.Mac;
 }else {
_sort = "All";
 };
_msql3.ExecNonQuery("CREATE TABLE IF NOT EXISTS Offset (Ziel TEXT PRIMARY KEY, r TEXT, p TEXT)");
// Ziel is the primary key, so INSERT OR REPLACE overwrites any earlier row for the same key. The
// offsets are stored as the texts typed in the fields.
_msql3.ExecNonQuery2("INSERT Or REPLACE INTO Offset (Ziel, r, p)  VALUES (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_sort,_lbl_k_roll_o.getText(),_lbl_k_pitch_o.getText()}));
_msql3.Close();
// The in-memory map uses Mac plus _P or _R whatever the connection state, the same keys the appear
// handler reads back.
de.torrerix.bulli_level.b4xpages._mainpage(ba)._varoffsetwerte.Put((Object)(de.torrerix.bulli_level.b4xpages._mainpage(ba)._namemac.Mac+"_P"),(Object)(_lbl_k_pitch_o.getText()));
de.torrerix.bulli_level.b4xpages._mainpage(ba)._varoffsetwerte.Put((Object)(de.torrerix.bulli_level.b4xpages._mainpage(ba)._namemac.Mac+"_R"),(Object)(_lbl_k_roll_o.getText()));
de.torrerix.bulli_level.b4xpages._closepage(ba,offset.this);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_panel_k_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel_k_r = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_intern = new anywheresoftware.b4a.objects.LabelWrapper();
_button_k_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_k_save = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_k_roll_r = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_pitch_r = new anywheresoftware.b4a.objects.LabelWrapper();
// pitch angle
_lbl_k_p_a = new anywheresoftware.b4a.objects.LabelWrapper();
// roll direction
_lbl_k_p_r = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_roll_o = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_k_pitch_o = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_k_anwenden = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_k_roll_i = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_pitch_i = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_fahrtrichtung = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_pr_swap = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_k_pr_norm = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_k_reset = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_k_hlp = new anywheresoftware.b4a.objects.ButtonWrapper();
_timer_offset = new anywheresoftware.b4a.objects.Timer();
_pitch_raw = "";
_roll_raw = "";
// Two slots, index 0 roll and index 1 pitch, both starting not ready.
_varglatt_offset_rdy = new boolean[(int) (2)];
{
int d0 = _varglatt_offset_rdy.length;
boolean na[] = _varglatt_offset_rdy;
for (int i0 = 0;i0 < d0;i0++) {
na[i0] = false;
}
}
;
_varglatt_offset_liste_roll = new anywheresoftware.b4a.objects.collections.List();
_varglatt_offset_liste_pitch = new anywheresoftware.b4a.objects.collections.List();
// Index 0 holds the roll median and index 1 the pitch median.
_varglatt_offset_out = new double[(int) (2)];
;
// This is the window size for smoothing; its middle element is the median.
_varglatt_offset_max = (byte) (5);
return "";
}
/**
 * Keeps the last readings of roll and pitch and, once enough are collected,
 * takes a value from the sorted readings as the smoothed output.
 */
public String  _glatt_offset(double _pitch,double _roll) throws Exception{
anywheresoftware.b4a.objects.collections.List _tempo = null;

_varglatt_offset_liste_roll.Add((Object)(_roll));
// One reading is added per call and the window size is fixed, so this loop drops at most the
// single oldest reading.
while (_varglatt_offset_liste_roll.getSize()>_varglatt_offset_max) {
_varglatt_offset_liste_roll.RemoveAt((int) (0));
_varglatt_offset_rdy[(int) (0)] = anywheresoftware.b4a.keywords.Common.True;
 }
;
_varglatt_offset_liste_pitch.Add((Object)(_pitch));
while (_varglatt_offset_liste_pitch.getSize()>_varglatt_offset_max) {
_varglatt_offset_liste_pitch.RemoveAt((int) (0));
_varglatt_offset_rdy[(int) (1)] = anywheresoftware.b4a.keywords.Common.True;
 }
;
// A single temporary list serves both axes and is cleared between them.
_tempo = new anywheresoftware.b4a.objects.collections.List();
_tempo.Initialize();
// With a window of 5, the fifth reading already yields a median, but the ready flag is set only by
// the sixth. For example, roll readings 3,1,4,1,5 sort to 1,1,3,4,5, and index (int)(5/2.0)=2
// gives 3.
if (_varglatt_offset_liste_roll.getSize()>=_varglatt_offset_max) { 
_tempo.AddAll(_varglatt_offset_liste_roll);
_tempo.Sort(anywheresoftware.b4a.keywords.Common.True);
// The middle element of the sorted copy is the median. The working list is a copy, so sorting it
// leaves the arrival order of the stored readings intact.
_varglatt_offset_out[(int) (0)] = (double)(BA.ObjectToNumber(_tempo.Get((int) (_varglatt_offset_max/(double)2))));
 };
_tempo.Clear();
if (_varglatt_offset_liste_pitch.getSize()>=_varglatt_offset_max) { 
_tempo.AddAll(_varglatt_offset_liste_pitch);
_tempo.Sort(anywheresoftware.b4a.keywords.Common.True);
_varglatt_offset_out[(int) (1)] = (double)(BA.ObjectToNumber(_tempo.Get((int) (_varglatt_offset_max/(double)2))));
 };
return "";
}
public String  _timer_offset_tick() throws Exception{
float[] _r = null;
float[] _i = null;
float[] _a = null;
double _pitch_ = 0;
double _roll_ = 0;
double _temp1 = 0;
double _temp2 = 0;
double _rno = 0;
double _pno = 0;

// Runs only when both of the main page's sensor arrays are non-empty; otherwise the internal
// labels keep their last text.
if (de.torrerix.bulli_level.b4xpages._mainpage(ba)._accvalues.length>0 && de.torrerix.bulli_level.b4xpages._mainpage(ba)._magvalues.length>0) { 
// Float buffers of 9, 9 and 3 elements, passed to getRotationMatrix and getOrientation, which fill
// them.
_r = new float[(int) (9)];
;
_i = new float[(int) (9)];
;
_a = new float[(int) (3)];
;
// When getRotationMatrix returns false, no reading is smoothed and the internal labels stay
// unchanged.
if (BA.ObjectToBoolean(de.torrerix.bulli_level.main._sm.RunMethod("getRotationMatrix",new Object[]{(Object)(_r),(Object)(_i),(Object)(de.torrerix.bulli_level.b4xpages._mainpage(ba)._accvalues),(Object)(de.torrerix.bulli_level.b4xpages._mainpage(ba)._magvalues)}))) { 
de.torrerix.bulli_level.main._sm.RunMethod("getOrientation",new Object[]{(Object)(_r),(Object)(_a)});
// orientation radians to degrees, folded into -180..180
_pitch_ = -(((180*_a[(int) (1)])/(double)(anywheresoftware.b4a.keywords.Common.cPI)+360)%360);
// Roll keeps its sign: minus 30 degrees gives 330, which is above 180, so it becomes -30.
_roll_ = ((180*_a[(int) (2)])/(double)(anywheresoftware.b4a.keywords.Common.cPI)+360)%360;
if (_pitch_<-180) { 
_pitch_ = _pitch_+360;};
if (_roll_>180) { 
_roll_ = _roll_-360;};
_glatt_offset(_pitch_,_roll_);
_temp1 = 0;
_temp2 = 0;
// The raw angle is shown until the axis is ready, then the median replaces it.
_temp1 = _roll_;
 if (_varglatt_offset_rdy[(int) (0)]) { 
_temp1 = _varglatt_offset_out[(int) (0)];};
_temp2 = _pitch_;
 if (_varglatt_offset_rdy[(int) (1)]) { 
_temp2 = _varglatt_offset_out[(int) (1)];};
// One decimal without grouping, for example 2.345 becomes "2.3".
_lbl_k_roll_i.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_temp1,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
_lbl_k_pitch_i.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_temp2,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
 };
 };
// This part runs even when the sensor branch above was skipped, since it reads only labels.
try {
// Updates only while the main page shows both values. An empty offset field counts as 0.
if ((de.torrerix.bulli_level.b4xpages._mainpage(ba)._lbl_roll.getText()).equals("") == false && (de.torrerix.bulli_level.b4xpages._mainpage(ba)._lbl_pitch.getText()).equals("") == false) { 
_rno = 0;
_pno = 0;
if (_lbl_k_roll_o.getText().equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
_rno = (double)(Double.parseDouble(_lbl_k_roll_o.getText()));};
if (_lbl_k_pitch_o.getText().equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
_pno = (double)(Double.parseDouble(_lbl_k_pitch_o.getText()));};
// Result = main page value + offset; for example, main roll "1.5" with offset "-0.5" gives "1.0".
_lbl_k_roll_r.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(de.torrerix.bulli_level.b4xpages._mainpage(ba)._lbl_roll.getText())+_rno),(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
_lbl_k_pitch_r.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(de.torrerix.bulli_level.b4xpages._mainpage(ba)._lbl_pitch.getText())+_pno),(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
// The rotation reads these copied texts back as degrees for setRotation.
_lbl_k_p_r.setText(BA.ObjectToCharSequence(_lbl_k_roll_r.getText()));
_lbl_k_p_a.setText(BA.ObjectToCharSequence(_lbl_k_pitch_r.getText()));
// tilt the pitch picture
_panel_k_p.setRotation((float)(Double.parseDouble(_lbl_k_p_a.getText())));
// tilt the roll picture
_panel_k_r.setRotation((float)(Double.parseDouble(_lbl_k_p_r.getText())));
 };
 } 
       catch (Exception e47) {
			ba.setLastException(e47);
anywheresoftware.b4a.keywords.Common.LogImpl("67340105",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
}
