package de.torrerix.bulli_level;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public LabelWrapper _lbl_roll = null;
public LabelWrapper _lbl_pitch = null;
public LabelWrapper _lbl_pitch_mm = null;
public LabelWrapper _lbl_pitch_mm_2 = null;
public double _p_g = 0;
public double _p_y = 0;
public double _r_g = 0;
public double _r_y = 0;
public setup_page _page_setup = null;
public boolean _readsetup = false;
public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_swap = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null;
public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_rcvd = null;
public de.torrerix.bulli_level.b4xmainpage._nameandmac _namemac = null;
public boolean _connectionstate = false;
public Timer _timer_sicht = null;
public Timer _timer_speak = null;
public boolean _swap_pr = false;
public Serial _serial = null;
public float[] _accvalues = null;
public float[] _magvalues = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_offset = null;
public LabelWrapper _lbl_roll_a = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_beep = null;
public LabelWrapper _lbl_roll_b = null;
public LabelWrapper _lbl_pitch_b = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
public int _pause_old = 0;
public Map _varoffsetwerte = null;
public B4XViewWrapper _pnl_pitch = null;
public B4XViewWrapper _pnl_roll = null;
public B4XViewWrapper _pnl_top_p = null;
public B4XViewWrapper _pnl_top_r = null;
public boolean[] _varglatt_rdy = null;
public double[] _varglatt_out = null;
public String  _calcorientation() throws Exception{
float[] _r = null;
float[] _i = null;
boolean _success = false;
float[] _values = null;
double _pitch = 0;
double _roll = 0;
// The angles are only computed from the phone's own sensors, either without Bluetooth or in send
// mode.
if ((_chk_bt.getChecked()==anywheresoftware.b4a.keywords.Common.False || _rb_bt_send.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
// ohne Beschleunigungs- und Magnetfeldwerte keine Berechnung
if (_accvalues.length==0 || _magvalues.length==0) { 
return "";};
_r = new float[(int) (9)];
;
_i = new float[(int) (9)];
;
_success = BA.ObjectToBoolean(main._sm.RunMethod("getRotationMatrix",new Object[]{(Object)(_r),(Object)(_i),(Object)(_accvalues),(Object)(_magvalues)}));
if (_success) { 
_values = new float[(int) (3)];
;
main._sm.RunMethod("getOrientation",new Object[]{(Object)(_r),(Object)(_values)});
_pitch = 0;
_roll = 0;
if (_page_setup._spn_orient.getSelectedIndex()==1 && ((anywheresoftware.b4a.keywords.Common.Not(_rb_bt_rcvd.getChecked()) || _chk_bt.getChecked()==anywheresoftware.b4a.keywords.Common.False))) { 
if (_rb_pr_swap.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
// getOrientation gives radians; +360 then %360 maps any angle above -360° into 0..360 before the
// sign flip, e.g. -0.1 rad = -5.73° becomes 354.27°, negated -354.27°.
_pitch = -((_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
_roll = -((_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
 }else {
_pitch = (_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
_roll = (_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 };
 }else {
if (_swap_pr) { 
_pitch = -((_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
_roll = (_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 }else {
_pitch = -((_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
_roll = (_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 };
 };
// auf den Bereich -180..180 bringen
if (_pitch<-180) { 
_pitch = _pitch+2*180;
 }else if(_pitch>180) { 
_pitch = _pitch-2*180;
 };
if (_roll>180) { 
_roll = _roll-2*180;
 }else if(_roll<-180) { 
_roll = _roll+2*180;
 };
// Winkeloffset wird addiert
if (_chk_offset.getChecked()) { 
// Offsets are stored per device under Mac + "_P" and Mac + "_R". A device with no entry gets 0.0.
_pitch = _pitch+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_P"),(Object)(0.0)));
_roll = _roll+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_R"),(Object)(0.0)));
 };
// Until the ready flags are set the raw values stay in use. Index 0 is read as roll and index 1 as
// pitch.
_glatt(_pitch,_roll);
if (_varglatt_rdy[(int) (0)]) { 
_roll = _varglatt_out[(int) (0)];
 };
if (_varglatt_rdy[(int) (1)]) { 
_pitch = _varglatt_out[(int) (1)];
 };
if (_rb_pr_swap.getChecked()) { 
// Grouping is off because the label text is parsed back with Double.parseDouble further down. In
// swap mode the shown pitch is negated after rounding to one decimal.
_lbl_pitch.setText(BA.ObjectToCharSequence(-Double.parseDouble(Common.NumberFormat2(_pitch,(int) (1),(int) (1),(int) (1),Common.False))));
 }else {
_lbl_pitch.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pitch,(int) (1),(int) (1),(int) (1),Common.False)));
 };
_lbl_pitch_b.setText(BA.ObjectToCharSequence(_lbl_pitch.getText()));
_lbl_roll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll,(int) (1),(int) (1),(int) (1),Common.False)));
_lbl_roll_a.setText(BA.ObjectToCharSequence(_lbl_roll.getText()));
_lbl_roll_b.setText(BA.ObjectToCharSequence(_lbl_roll.getText()));
// Drehen der Indikatoren nur ohne Draufsicht
if (Common.Not(_chk_topview.getChecked())) { 
if (_rb_pr_swap.getChecked()) { 
// In swap mode the roll indicator and the pitch labels are turned by -90°.
_pnl_roll.setRotation((float) (Double.parseDouble(_lbl_roll.getText())-90));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch_mm.getObject())).setRotation((float) (-90));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch_mm_2.getObject())).setRotation((float) (-90));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch.getObject())).setRotation((float) (-90));
 }else {
_pnl_roll.setRotation((float) (Double.parseDouble(_lbl_roll.getText())));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch_mm.getObject())).setRotation((float) (0));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch_mm_2.getObject())).setRotation((float) (0));
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl_pitch.getObject())).setRotation((float) (0));
 };
_pnl_pitch.setRotation((float) (Double.parseDouble(_lbl_pitch.getText())));
 };
// The top-view panels follow the angles whenever they are visible, independent of the check box
// above.
if (_pnl_top_p.getVisible()) { 
_pnl_top_p.setRotation((float) (Double.parseDouble(_lbl_pitch.getText())));
_pnl_top_r.setRotation((float) (Double.parseDouble(_lbl_roll.getText())));
 };
if (_connectionstate && _rb_bt_send.getChecked() && _chk_bt.getChecked()) { 
// Message format "$p/r #pitch#roll#1§". Pitch comes from the label, so it is the negated value in
// swap mode, e.g. "$p/r #1.5#-2.3#1§".
_sendmessage("$p/r #"+_lbl_pitch.getText()+"#"+Common.NumberFormat2(_roll,(int) (1),(int) (1),(int) (1),Common.False)+"#1\u00a7");
 };
// The colour uses the rounded label value with strict comparisons: below _r_g it is green, below
// _r_y yellow, otherwise red. A value exactly at _r_g is yellow.
if (Common.Abs(Double.parseDouble(_lbl_roll.getText()))<_r_g) { 
_lbl_roll.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Green,Colors.White).getObject()));
_lbl_roll_a.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Green,Colors.White).getObject()));
_lbl_roll_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Green,Colors.White).getObject()));
 }else if(Common.Abs(Double.parseDouble(_lbl_roll.getText()))<_r_y) { 
_lbl_roll.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Yellow,Colors.White).getObject()));
_lbl_roll_a.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Yellow,Colors.White).getObject()));
_lbl_roll_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Yellow,Colors.White).getObject()));
 }else {
_lbl_roll.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Red,Colors.White).getObject()));
_lbl_roll_a.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Red,Colors.White).getObject()));
_lbl_roll_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Red,Colors.White).getObject()));
 };
if (Common.Abs(Double.parseDouble(_lbl_pitch.getText()))<_p_g) { 
_lbl_pitch.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Green,Colors.White).getObject()));
_lbl_pitch_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Green,Colors.White).getObject()));
 }else if(Common.Abs(Double.parseDouble(_lbl_pitch.getText()))<_p_y) { 
_lbl_pitch.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Yellow,Colors.White).getObject()));
_lbl_pitch_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Yellow,Colors.White).getObject()));
 }else {
_lbl_pitch.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Red,Colors.White).getObject()));
_lbl_pitch_b.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable(Colors.Red,Colors.White).getObject()));
 };
 };
 };
return "";
}
public void  _check_sensoren() throws Exception{
// Starts the resumable check and returns before it finishes.
new ResumableSub_Check_Sensoren(this).resume(ba, null);
}
public String  _chk_beep_checkedchange(boolean _checked) throws Exception{
_save_werte();
return "";
}
public String  _chk_bt_checkedchange(boolean _checked) throws Exception{
_visible_verarbeiten();
// ohne Bluetooth wird die Verbindung getrennt
if (Common.Not(_checked)) { 
_disconnect();
// Without Bluetooth, speech and beep sit 10 dip below the Bluetooth box, and the top view 10 dip
// below them.
_chk_speek.setTop(_chk_bt.getTop()+_chk_bt.getHeight()+Common.DipToCurrent((int) (10)));
_chk_beep.setTop(_chk_speek.getTop());
_chk_topview.setTop(_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10)));
 }else {
_setspeekpos();
 };
_save_werte();
return "";
}
public String  _chk_offset_checkedchange(boolean _checked) throws Exception{
int _i = 0;
{
final int step2 = 1;
// With an empty map the limit is -1 and nothing is logged.
final int limit2 = (int) (_varoffsetwerte.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
starter._cl._lg("Key: "+BA.ObjectToString(_varoffsetwerte.GetKeyAt(_i)));
starter._cl._lg("Value: "+BA.ObjectToString(_varoffsetwerte.GetValueAt(_i)));
 }
};
_savesingle("Setup","chk_Offset",BA.ObjectToString(_checked),"");
// Recalculates at once so the display reflects the changed offset.
_calcorientation();
return "";
}
public String  _chk_sichtbar_checkedchange(boolean _checked) throws Exception{
InputDialog _dialog = null;
int _result = 0;
if (_checked) { 
_dialog = new InputDialog();
// The default is 300 seconds, and input type 2 allows digits only.
_dialog.setInput(BA.NumberToString(300)); // Sekunden
_dialog.setInputType((int) (2)); // Zifferneingabe
_result = 0;
_result = _dialog.Show("(anschlie\u00dfende Abfrage bitte noch best\u00e4tigen)","Sichtbar f\u00fcr .... Sekunden?","","Abbruch","Start",ba,(Bitmap) Common.Null);
// "Start" liegt auf der NEGATIVE-Taste
if (_result==DialogResponse.NEGATIVE) { 
if (_checked) { 
_bt_sichtbar((int) (Double.parseDouble(_dialog.getInput())));};
// The timer fires 5 seconds before visibility ends, e.g. 300 s gives 295000 ms. Non-numeric input
// makes parseDouble throw.
_timer_sicht.Initialize(ba,"Timer_sicht",(long)((Double.parseDouble(_dialog.getInput())-5)*1000));
_timer_sicht.setEnabled(Common.True);
 };
 }else {
_serial.StopListening();
 };
return "";
}
public String  _chk_speek_checkedchange(boolean _checked) throws Exception{
// Skipped while the setup is being read, so loading settings does not start speech.
if (_checked && Common.Not(_readsetup)) { 
// The interval is only reset when the selected pause has changed. The pause is in seconds, e.g. 5
// becomes 5000 ms.
if (_pause_old!=(double)(BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue()))) { 
_timer_speak.setInterval((long)(BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue())*1000));_pause_old = (int) (BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue()));};
// Speaks once right away instead of waiting for the first interval.
_timer_speak_tick();
 };
if (Common.Not(_checked)) { 
// Unchecking only stops the timer.
_timer_speak.setEnabled(Common.False);};
_save_werte();
return "";
}
public String  _chk_topview_checkedchange(boolean _checked) throws Exception{
_chk_topview_verarbeiten();
_savesingle("Setup","TopView",BA.ObjectToString(_checked),"");
return "";
}
}
