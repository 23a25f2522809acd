package de.torrerix.bulli_level;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Main page: shows the pitch and roll labels, runs the Bluetooth connection and keeps the settings
 * in Level_Setup.db in internal storage.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public Object _ion = null;
	public LabelWrapper _lbl_roll = null;
	public LabelWrapper _lbl_pitch = null;
	public LabelWrapper _lbl_roll_mm = null;
	public LabelWrapper _lbl_roll_mm_2 = null;
	public double _p_g = 0.0;
	public double _p_y = 0.0;
	public double _r_g = 0.0;
	public double _r_y = 0.0;

	//Dialoge
	public offset _offset_page = null;
	public setup_page _page_setup = null;
	
	public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_norm = null,_rb_pr_swap = null;
	
	public CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null,_rb_bt_rcvd = null;
	public LabelWrapper _lbl_device = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_sichtbar = null;
	public ButtonWrapper _btn_conect = null,_btn_selectdevice = null;
	public b4xswitch _sw_vh_t = null,_sw_vh_d = null,_sw_lr_t = null,_sw_lr_d = null;
	public _nameandmac _namemac = null;
	public List _deviceliste = null;
	public boolean _connected = false;
	public boolean _connecting = false;
	public boolean _val_vh_t = false;
	public boolean _val_vh_d = false;
	public boolean _val_lr_t = false;
	public boolean _val_lr_d = false;
	
	public Timer _timer_sicht = null;
	public boolean _swap_pr = false;
	
	public SQL _sql = null;
	
	public AsyncStreams _astream = null;
	public Serial.BluetoothAdmin _admin = null;
	
	public CompoundButtonWrapper.CheckBoxWrapper _chk_offset = null;
	public LabelWrapper _lbl_roll_mm_a = null, _lbl_roll_mm_2_a = null, _lbl_roll_a = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null, _chk_beep = null;
	public LabelWrapper _lbl_roll_b = null, _lbl_pitch_b = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
	public B4XViewWrapper _pnl_pitch = null;
	public B4XViewWrapper _pnl_roll = null;
	
	public String _save_werte() throws Exception{
starter._cl._lg("Save_Werte");

if (File.Exists(File.getDirInternal() ,"Level_Setup.db") != true) {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",true);
} else {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",false);
}
// Both tables are created before any insert so the first save on a new file succeeds. INSERT OR
// REPLACE keeps one row per Ziel key.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (Ziel TEXT PRIMARY KEY, value TEXT)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Switch (BT_Adress TEXT PRIMARY KEY, vh_t TEXT, vh_d TEXT, lr_t TEXT, lr_d TEXT)");

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"RS",_page_setup._et_radstand.getText()}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"SW",_page_setup._et_spurweite.getText()}));

// Any failure inside this block is logged and the remaining keys are skipped. RS and SW are
// written before the try, so a failure there leaves the method by exception.
try {
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"pitch_green",BA.NumberToString(_page_setup._sb_p_g._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"pitch_yellow",BA.NumberToString(_page_setup._sb_p_y._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"roll_green",BA.NumberToString(_page_setup._sb_r_g._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"roll_yellow",BA.NumberToString(_page_setup._sb_r_y._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"BT_OO",BA.ObjectToString(_chk_bt.getChecked())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"mm_cm",_page_setup._spn_mm_cm.getSelectedItem()}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"Speek",BA.ObjectToString(_chk_speek.getChecked())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"Beep",BA.ObjectToString(_chk_beep.getChecked())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"TopView",BA.ObjectToString(_chk_topview.getChecked())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"chk_Offset",BA.ObjectToString(_chk_offset.getChecked())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"vh_T",BA.ObjectToString(_sw_vh_t._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"vh_D",BA.ObjectToString(_sw_vh_d._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"lr_T",BA.ObjectToString(_sw_lr_t._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"lr_D",BA.ObjectToString(_sw_lr_d._getvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"tts_Einheit",BA.NumberToString(_page_setup._spn_tts_mass.getSelectedIndex())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"tts_Pause",BA.ObjectToString(_page_setup._pm_pause._getselectedvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"tts_Speed",BA.ObjectToString(_page_setup._pm_speed._getselectedvalue())}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"Beeper_Out",BA.NumberToString(_page_setup._spn_beeper.getSelectedIndex())}));

// BT_SR is written only while one of the two radio buttons is checked. If neither is checked, the
// stored value stays as it was.
if (_rb_bt_send.getChecked()){
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"BT_SR","S"}));
}
if (_rb_bt_rcvd.getChecked()){
starter._cl._lg("Save BT Recived Werte");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"BT_SR","R"}));
// The Switch row is keyed by the device label text, so each device keeps its own four switch
// states. It is written only in receive mode.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Switch (BT_Adress,vh_t,vh_d,lr_t,lr_d) VALUES (?,?,?,?,?)" , Common.ArrayToList(new String[]{_lbl_device.getText(),BA.ObjectToString(_sw_vh_t._getvalue()),BA.ObjectToString(_sw_vh_d._getvalue()),BA.ObjectToString(_sw_lr_t._getvalue()),BA.ObjectToString(_sw_lr_d._getvalue())}));
}

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"PR_NORM",BA.ObjectToString(_rb_pr_norm.getChecked())}));
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"PR_SWAP",BA.ObjectToString(_rb_pr_swap.getChecked())}));
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"WriteLog",BA.ObjectToString(_page_setup._chk_writesyslog.getChecked())}));


}
catch (Exception e) {
            ba.setLastException(e);
starter._cl._lg(BA.ObjectToString(Common.LastException(ba)));
        } 

// The database is closed before the thresholds are recomputed. _transform_values reads the
// sliders, not the database.
_sql.Close();
_transform_values();
return "";
}
public String  _savesingle(String _tabelle,String _ziel,String _value1,String _value2) throws Exception{
starter._cl._lg("Save_Werte Single\nTabelle: " + Common.SmartStringFormatter("",(Object)(_tabelle)) + "\nZiel: " + Common.SmartStringFormatter("",(Object)(_ziel)) + "\nValue 1: " + Common.SmartStringFormatter("",(Object)(_value1)) + "\nValue 2: " + Common.SmartStringFormatter("",(Object)(_value2)));

if (File.Exists(File.getDirInternal() ,"Level_Setup.db") != true) {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",true);
} else {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",false);
}
// Only "Setup" and "Offset" write anything. Any other table name just opens and closes the
// database.
switch (BA.switchObjectToInt(_tabelle,"Setup","Offset")) {
case 0: {
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + Common.SmartStringFormatter("",(Object)(_tabelle)) + " (Ziel TEXT PRIMARY KEY, value TEXT)");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{_ziel,_value1}));
 break; }
case 1: {
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Switch (BT_Adress TEXT PRIMARY KEY, vh_t TEXT, vh_d TEXT, lr_t TEXT, lr_d TEXT)");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Offset (Ziel, r, p) VALUES (?,?,?)" , Common.ArrayToList(new String[]{_ziel,_value1,_value2}));
 break; }
}
;

_sql.Close();
starter._cl._lg("Save Single fin");
return "";
}
public void  _selectdevice() throws Exception{
ResumableSub_SelectDevice rsub = new ResumableSub_SelectDevice(this);
rsub.resume(ba, null);
}
public String  _sendmessage(String _sendtext) throws Exception{
// The text is sent as UTF-8 with nothing appended, so the caller supplies any delimiter the
// receiver expects.
_astream.Write(_sendtext.getBytes("utf8"));
return "";
}
public String  _serial_connected(boolean _connectedare) throws Exception{
starter._cl._lg("Serial connect: "+BA.ObjectToString(_connectedare));
// The flag is set before the follow-up calls so that they see the connected state. The device name
// and MAC are then stored for the next start.
if (_connectedare==Common.True) { 
_connected = Common.True;
_aftersuccessfulconnection();
_savesingle("Setup","BT_D",_lbl_device.getText(),"");
_savesingle("Setup","BT_D_MAC",_namemac.Mac,"");
_read_switch_bt();
 }else {
// Clearing both flags makes StateChanged take its last branch: red button, empty labels, device
// selection enabled again.
_connecting = Common.False;
_connected = Common.False;
 };
// StateChanged is queued for after the current event and runs on success and on failure.
Common.CallSubDelayed2(ba,this,"StateChanged","Serial Connected");
return "";
}
public String  _setspeekpos() throws Exception{
if (_chk_sichtbar.getVisible()==Common.True) { 
// The speech checkbox sits 15 dip below the visibility box while that box is shown, and otherwise
// below the select button. Beep shares its row, and top view sits 10 dip lower.
_chk_speek.setTop((int) (_chk_sichtbar.getTop()+_chk_sichtbar.getHeight()+Common.DipToCurrent((int) (15))));
 }else {
_chk_speek.setTop((int) (_btn_selectdevice.getTop()+_btn_selectdevice.getHeight()+Common.DipToCurrent((int) (15))));
 };
_chk_beep.setTop(_chk_speek.getTop());
_chk_topview.setTop((int) (_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10))));
return "";
}
public String  _start_discovery() throws Exception{
starter._cl._lg("Start Discovery");
_progdialogasync(starter._loc._localize("txt_SucheDevices"));
// The list is cleared before discovery so devices from an earlier scan are not mixed in.
_deviceliste.Clear();
_admin.StartDiscovery();
return "";
}
public String  _startactivityforresult(IntentWrapper _enableintent) throws Exception{
// The event proxy is kept in _ion while the started activity runs.
new JavaObject();
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result is delivered to the "ion" event
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion=_jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null)),_enableintent.getObject()});
return "";
}
public String  _statechanged(String _content) throws Exception{
GradientDrawable _acolor = null;
int[] _bcolors = null;
Common.LogImpl("62818049","StateChanged: "+_content,0);
_acolor = new GradientDrawable();
_bcolors = new int[(int) (2)];
if (_connected==Common.True) { 
Common.ProgressDialogHide();
_btn_conect.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Connect_ist")));
_bcolors = new int[]{Common.Colors.RGB((int) (0),(int) (255),(int) (0)),Common.Colors.RGB((int) (144),(int) (238),(int) (144))};
_btn_selectdevice.setEnabled(Common.False);
// Delayed, so every setting, including the Bluetooth checkbox, is saved only after the connected
// state is shown.
Common.CallSubDelayed(ba,this,"Save_Werte");
 }else if(_connecting==Common.True) { 
_btn_conect.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Connect")));
_bcolors = new int[]{Common.Colors.RGB((int) (255),(int) (255),(int) (0)),Common.Colors.RGB((int) (225),(int) (225),(int) (224))};
_btn_selectdevice.setEnabled(Common.False);
 }else {
// The progress dialog from discovery or connecting is hidden here and in the connected branch, but
// stays up while connecting.
Common.ProgressDialogHide();
_btn_conect.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Connect_click")));
_bcolors = new int[]{Common.Colors.RGB((int) (255),(int) (0),(int) (0)),Common.Colors.RGB((int) (255),(int) (123),(int) (123))};
_btn_selectdevice.setEnabled(Common.True);
_lbl_pitch.setText(BA.ObjectToCharSequence(""));
_lbl_roll.setText(BA.ObjectToCharSequence(""));
_lbl_pitch_b.setText(BA.ObjectToCharSequence(""));
_lbl_roll_b.setText(BA.ObjectToCharSequence(""));
_lbl_pitch.setBackground(_gradientdrawable(Common.Colors.DarkGray,Common.Colors.White).getObject());
_lbl_roll.setBackground(_gradientdrawable(Common.Colors.DarkGray,Common.Colors.White).getObject());
_lbl_pitch_b.setBackground(_gradientdrawable(Common.Colors.DarkGray,Common.Colors.White).getObject());
_lbl_roll_b.setBackground(_gradientdrawable(Common.Colors.DarkGray,Common.Colors.White).getObject());
 };
// Left-to-right gradient from the first to the second colour. The stroke is set through JavaObject
// because the wrapper has no stroke setter.
_acolor.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_bcolors);
_acolor.setCornerRadius((float) (15));
new JavaObject();
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _acolor.getObject());
_jo.RunMethod("setStroke",new Object[]{(Object)(3),(Object)(Common.Colors.Black)});
_btn_conect.setBackground(_acolor.getObject());
return "";
}
/**
 * Each switch change stores its value and then rewrites every setting. In receive mode the
 * device's Switch row is rewritten too.
 */
public String  _sw_lr_d_valuechanged(boolean _value) throws Exception{
_val_lr_d = _value;
_save_werte();
return "";
}
public String  _sw_lr_t_valuechanged(boolean _value) throws Exception{
_val_lr_t = _value;
_save_werte();
return "";
}
public String  _sw_vh_d_valuechanged(boolean _value) throws Exception{
_val_vh_d = _value;
_save_werte();
return "";
}
public String  _sw_vh_t_valuechanged(boolean _value) throws Exception{
_val_vh_t = _value;
_save_werte();
return "";
}
public void  _timer_mm_tick() throws Exception{
ResumableSub_timer_mm_tick rsub = new ResumableSub_timer_mm_tick(this);
rsub.resume(ba, null);
}
public String  _timer_sicht_tick() throws Exception{
// One-shot timer: it stops itself before unchecking the visibility box.
_timer_sicht.setEnabled(Common.False);
_chk_sichtbar.setChecked(Common.False);
return "";
}
public void  _timer_speak_tick() throws Exception{
ResumableSub_Timer_Speak_Tick rsub = new ResumableSub_Timer_Speak_Tick(this);
rsub.resume(ba, null);
}
public String  _transform_values() throws Exception{
// Slider values are stored in hundredths, e.g. a slider at 150 gives 1.5. These four fields change
// only here, so a new slider position takes effect after the next Save_Werte.
_p_g = (double) ((_page_setup._sb_p_g._getvalue())/(double)100);
_p_y = (double) ((_page_setup._sb_p_y._getvalue())/(double)100);
_r_g = (double) ((_page_setup._sb_r_g._getvalue())/(double)100);
_r_y = (double) ((_page_setup._sb_r_y._getvalue())/(double)100);
return "";
}
public String  _tts1_ready(boolean _success) throws Exception{
if (_success==Common.True) { 
// Success is only logged. Failure shows the localized message.
starter._cl._lg("TTS1 ist Redy");
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._loc._localize("txt_TTS_Error")),BA.ObjectToCharSequence(""),ba);
 };
return "";
}
public String  _verarbeite_fr() throws Exception{
 double _h = 0;
// Swap mode shows the alternate roll labels. In normal mode the standard roll labels are made
// visible only when top view is off, and are otherwise left as they are.
if (_swap_pr==Common.True) { 
_lbl_roll.setVisible(Common.False);
_lbl_roll_mm.setVisible(Common.False);
_lbl_roll_mm_2.setVisible(Common.False);
_lbl_roll_a.setVisible(Common.True);
_lbl_roll_mm_a.setVisible(Common.True);
_lbl_roll_mm_2_a.setVisible(Common.True);
 }else {
if (_chk_topview.getChecked()==Common.False) { 
_lbl_roll.setVisible(Common.True);
_lbl_roll_mm.setVisible(Common.True);
_lbl_roll_mm_2.setVisible(Common.True);
 };
_lbl_roll_a.setVisible(Common.False);
_lbl_roll_mm_a.setVisible(Common.False);
_lbl_roll_mm_2_a.setVisible(Common.False);
 };
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
_h = 0;
// Half the roll panel height, truncated: a height of 201 gives 100.
_h = (int) (_pnl_roll.getHeight()/(double)2);
if (_swap_pr==Common.True) { 
_pnl_roll.setTop((int) ((_lbl_roll_a.getTop()+(_lbl_roll_a.getWidth()/(double)2))-_h));
 }else {
// The top never goes above 10, e.g. pitch top 50 with _h 100 gives 10.
_pnl_roll.setTop((int) (Common.Max(10,_pnl_pitch.getTop()-_h)));
 };
 }else {
// Other orientations place the roll panel 20 dip below the pitch label.
_pnl_roll.setTop((int) (_lbl_pitch.getTop()+_lbl_pitch.getHeight()+Common.DipToCurrent((int) (20))));
 };
// The offset page marks follow the current pitch/roll radio buttons.
_offset_page._lbl_k_pr_swap.setVisible(_rb_pr_swap.getChecked());
_offset_page._lbl_k_pr_norm.setVisible(_rb_pr_norm.getChecked());
return "";
}
}
