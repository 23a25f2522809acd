/*
 * Turns accelerometer and magnetometer readings into pitch and roll, smooths them with a moving
 * median, adds per-device offsets and shows them as one-decimal numbers with green, yellow or red
 * backgrounds, as turned pictures and as height differences per wheel side. With Bluetooth in send
 * mode each shown pair goes out as "$p/r #pitch#roll#1§". In receive mode _astream_newdata joins
 * the incoming bytes, cuts them at "§", and _verarbeite_empfang applies the device's sign switches
 * and offsets before passing the angles through the same _zeige_winkel. Settings live in the
 * Setup, Switch and Offset tables: _save_werte and _savesingle write them when controls change,
 * and _read_werte reads every row before it sets any control. Two timers read the shown labels
 * back: Timer_mm every 100 ms for heights and beeps, and Timer_Speak at the chosen pause for
 * speech, while the resumable sub classes hold each step that waits for a dialog, a permission, a
 * sleep or a Bluetooth result.
 */
package de.torrerix.bulli_level;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

/**
 * Main page: shows the pitch and roll labels, runs the Bluetooth connection and keeps the settings
 * in Level_Setup.db in internal storage. Its resumable subs pause at each WaitFor or Sleep, and the
 * next resume call continues at the state set just before the return.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances of the class. The first innerInitialize fills it by reflection
     * through loadHtSubs, and later instances hand the cached map to their new BA instead of
     * loading it again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when none exists yet. Every call, not only the first, then runs
     * _class_globals, which replaces every view wrapper and resets every field to its start value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection. Otherwise the BA raises the
        // class_globals event, which reaches the same sub through the sub table.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Returns the page itself. _class_globals has already run when it returns, so every field
     * holds its start value.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

public LabelWrapper _lbl_roll = null;
public LabelWrapper _lbl_pitch = null;
/**
 * Height labels for the two pitch ends. The Timer_mm tick fills them, and in the side view only
 * the one with a positive value stays visible.
 */
public LabelWrapper _lbl_pitch_mm = null;
public LabelWrapper _lbl_pitch_mm_2 = null;
/**
 * Green and yellow limits in degrees for pitch (_p_) and roll (_r_). _transform_values sets them
 * from the setup seek bars divided by 100, and _zeige_winkel colours a label green below the _g
 * limit, yellow below the _y limit and red otherwise.
 */
public double _p_g = 0;
public double _p_y = 0;
public double _r_g = 0;
public double _r_y = 0;
//Dialoge
public setup_page _page_setup = null;
/**
 * True only while _read_werte applies stored values. _chk_speek_checkedchange checks it, so
 * restoring the Speek box does not start speaking in the middle of loading.
 */
public boolean _readsetup = false;
public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_swap = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null;
public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_rcvd = null;
/**
 * Name and MAC of the current device. Its Mac is the prefix of the offset keys (Mac + "_P", Mac +
 * "_R") that _calcorientation and _verarbeite_empfang look up, and B4XPage_Created sets it to
 * "All" before any connection exists.
 */
public de.torrerix.bulli_level.b4xmainpage._nameandmac _namemac = null;
public boolean _connectionstate = false;
/**
 * _timer_sicht ends the discoverable period started by chk_sichtbar, and _timer_speak fires one
 * speech per tick, with an interval in ms equal to the setup pause times 1000.
 */
public Timer _timer_sicht = null;
public Timer _timer_speak = null;
/**
 * Mirrors _rb_pr_swap and is copied by _rb_pr_norm_checkedchange and _read_werte. In the portrait
 * branch of _calcorientation it picks which orientation value becomes pitch, and in _verarbeite_fr
 * it picks the upright or the turned roll labels.
 */
public boolean _swap_pr = false;
/**
 * Bluetooth serial port. Connect is used in receive mode, Listen after the discoverable request,
 * and after a connection its streams feed _astream.
 */
public Serial _serial = null;
/**
 * Latest accelerometer and magnetic field readings. They start as empty arrays, and
 * _calcorientation returns at once while either is still empty.
 */
public float[] _accvalues = null;
public float[] _magvalues = null;
/**
 * When checked, the stored offsets for _namemac.Mac are added to both angles before smoothing or
 * display.
 */
public CompoundButtonWrapper.CheckBoxWrapper _chk_offset = null;
public LabelWrapper _lbl_roll_a = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_beep = null;
public LabelWrapper _lbl_roll_b = null;
public LabelWrapper _lbl_pitch_b = null;
public CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
/**
 * Speech pause in seconds that the timer interval was last set from. It is compared with the
 * picker, so the interval is only reset when the pause changed.
 */
public int _pause_old = 0;
/**
 * Maps Mac + "_P" and Mac + "_R" to the pitch and roll offsets. _read_werte fills it with texts
 * from the Offset table, and BA.ObjectToNumber turns them back into numbers where they are added.
 */
public Map _varoffsetwerte = null;
/**
 * Pictures turned by the angles: _pnl_pitch and _pnl_roll in the side view, _pnl_top_p and
 * _pnl_top_r in the top view.
 */
public B4XViewWrapper _pnl_pitch = null;
public B4XViewWrapper _pnl_roll = null;
public B4XViewWrapper _pnl_top_p = null;
public B4XViewWrapper _pnl_top_r = null;
/**
 * State of _glatt. rdy[i] turns True once the list for that axis has held more than _varglatt_max
 * readings, and out[i] holds the last median computed for it.
 */
public boolean[] _varglatt_rdy = null;
public double[] _varglatt_out = null;
/**
 * Window length of the moving median, set to 5 in _class_globals.
 */
public byte _varglatt_max = (byte)0;
// bytes received and not yet ended by "§", one char per byte
public String _rcvbuffer = "";
/**
 * Computes pitch and roll in degrees from the stored sensor arrays, folds them into -180..180,
 * adds offsets, smooths them and hands them to _zeige_winkel. It returns an empty string in every
 * case, and nothing is shown when a precondition fails.
 */
public String  _calcorientation() throws Exception{
float[] _r = null;
float[] _i = null;
boolean _success = false;
float[] _values = null;
double _pitch = 0;
double _roll = 0;
// Lets the own sensors through when Bluetooth is unchecked or set to send. In receive mode nothing
// is computed here, and the angles come from _verarbeite_empfang instead.
if ((_chk_bt.getChecked()==anywheresoftware.b4a.keywords.Common.False || _rb_bt_send.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
// ohne Beschleunigungs- und Magnetfeldwerte keine Berechnung
if (_accvalues.length==0 || _magvalues.length==0) { 
return "";};
// getRotationMatrix fills two 3x3 matrices, 9 floats each, from the gravity and geomagnetic
// readings. It returns False when the readings give no usable orientation, for example in free
// fall, and then nothing is shown.
_r = new float[(int) (9)];
;
_i = new float[(int) (9)];
;
// The sensor manager calls go through main._sm with RunMethod, and the boolean result decides
// whether an orientation is computed at all.
_success = BA.ObjectToBoolean(main._sm.RunMethod("getRotationMatrix",new Object[]{(Object)(_r),(Object)(_i),(Object)(_accvalues),(Object)(_magvalues)}));
if (_success) { 
_values = new float[(int) (3)];
;
// getOrientation writes azimuth, pitch and roll in radians into values[0], values[1] and
// values[2]. Only the last two are used.
main._sm.RunMethod("getOrientation",new Object[]{(Object)(_r),(Object)(_values)});
_pitch = 0;
_roll = 0;
// Landscape (orient index 1) with the own sensors swaps the axes. In the normal direction
// values[2] becomes pitch and values[1] roll, both negated. With _rb_pr_swap checked, values[1] is
// pitch and values[2] roll, both unnegated.
if (_page_setup._spn_orient.getSelectedIndex()==1 && ((anywheresoftware.b4a.keywords.Common.Not(_rb_bt_rcvd.getChecked()) || _chk_bt.getChecked()==anywheresoftware.b4a.keywords.Common.False))) { 
if (_rb_pr_swap.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
// Each angle is turned to degrees and shifted by 360 before the remainder, which gives 0..360.
// Example: values[2] = -0.1 rad gives -5.73 + 360 = 354.27, negated -354.27, which the range step
// below turns into 5.73.
_pitch = -((_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
_roll = -((_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
 }else {
_pitch = (_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
_roll = (_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 };
 }else {
// Portrait case. _swap_pr only changes which of values[1] and values[2] is pitch. Pitch is negated
// and roll is not.
if (_swap_pr) { 
_pitch = -((_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
_roll = (_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 }else {
_pitch = -((_values[(int) (1)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360);
// Example: values[2] = 0.2 rad gives 11.46 + 360 = 371.46, remainder 11.46, which stays as roll
// because it already lies in -180..180.
_roll = (_values[(int) (2)]*180/anywheresoftware.b4a.keywords.Common.cPI+360) % 360;
 };
 };
// auf den Bereich -180..180 bringen
if (_pitch<-180) { 
// After the remainder each angle lies in -360..360, so one add or subtract of 360 folds it into
// -180..180. Example: -354.27 + 360 = 5.73, and the branch below turns 200 into -160.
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
// With no key for the current MAC, GetDefault gives 0.0, so a device without stored offsets is
// shown uncorrected.
_pitch = _pitch+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_P"),(Object)(0.0)));
_roll = _roll+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_R"),(Object)(0.0)));
 };
// _glatt records the corrected pair. The median replaces an axis only once that axis is ready, so
// the first five readings pass through unsmoothed.
_glatt(_pitch,_roll);
if (_varglatt_rdy[(int) (0)]) { 
_roll = _varglatt_out[(int) (0)];
 };
if (_varglatt_rdy[(int) (1)]) { 
_pitch = _varglatt_out[(int) (1)];
 };
_zeige_winkel(_pitch,_roll);
 };
 };
return "";
}
// Shows pitch and roll in the labels, turns the pictures, sends in send mode and sets the colours;
// used for the own sensors and for received angles.
public String  _zeige_winkel(double _pitch,double _roll) throws Exception{
// In swap mode the pitch label shows the formatted value negated. Everything below reads the label
// text back, so the sign on screen is also the sign used for rotation, sending and colours.
if (_rb_pr_swap.getChecked()) { 
// NumberFormat2 with 1, 1, 1 and no grouping gives exactly one decimal, e.g. 5.73 becomes "5.7".
// In swap mode that is parsed again and negated to -5.7.
_lbl_pitch.setText(BA.ObjectToCharSequence(-Double.parseDouble(Common.NumberFormat2(_pitch,(int) (1),(int) (1),(int) (1),Common.False))));
 }else {
_lbl_pitch.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pitch,(int) (1),(int) (1),(int) (1),Common.False)));
 };
// The _b labels of the top view and the turned _a roll label copy the side-view texts, so every
// display shows the same rounded values.
_lbl_pitch_b.setText(BA.ObjectToCharSequence(_lbl_pitch.getText()));
_lbl_roll.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll,(int) (1),(int) (1),(int) (1),Common.False)));
_lbl_roll_a.setText(BA.ObjectToCharSequence(_lbl_roll.getText()));
_lbl_roll_b.setText(BA.ObjectToCharSequence(_lbl_roll.getText()));
// Drehen der Indikatoren nur ohne Draufsicht
if (Common.Not(_chk_topview.getChecked())) { 
// In swap mode the roll picture turns 90 degrees less than the roll value, and the three pitch
// labels are set to -90 degrees. Otherwise the picture turns by the roll value and the labels go
// back to 0.
if (_rb_pr_swap.getChecked()) { 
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
// The top-view pictures follow the same label values whenever their panel is visible, whichever
// view is active.
if (_pnl_top_p.getVisible()) { 
_pnl_top_p.setRotation((float) (Double.parseDouble(_lbl_pitch.getText())));
_pnl_top_r.setRotation((float) (Double.parseDouble(_lbl_roll.getText())));
 };
// Only a connected link in send mode sends. The message carries the pitch label text, already
// negated in swap mode, and the roll with one decimal. Example: pitch 5.7 and roll -1.2 give "$p/r
// #5.7#-1.2#1§".
if (_connected && _rb_bt_send.getChecked() && _chk_bt.getChecked()) { 
_sendmessage("$p/r #"+_lbl_pitch.getText()+"#"+Common.NumberFormat2(_roll,(int) (1),(int) (1),(int) (1),Common.False)+"#1\u00a7");
 };
// Colours compare the absolute label value with the limits. With roll limits 0.5 and 2.0, |0.3| is
// green, |1.2| yellow and |2.5| red. The comparisons are strict, so exactly 0.5 is yellow.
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
// Pitch uses _p_g and _p_y the same way for its two labels. Each background is a new left-to-right
// gradient ending in white.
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
return "";
}
/**
 * Starts the resumable sensor check and returns before its message box is answered.
 */
public void  _check_sensoren() throws Exception{
new ResumableSub_Check_Sensoren(this).resume(ba, null);
}
/**
 * Any change of the beep box saves the whole set of settings.
 */
public String  _chk_beep_checkedchange(boolean _checked) throws Exception{
_save_werte();
return "";
}
public String  _chk_bt_checkedchange(boolean _checked) throws Exception{
// _visible_verarbeiten also unchecks and hides chk_sichtbar, then shows or hides the device
// controls for the new Bluetooth state.
_visible_verarbeiten();
// ohne Bluetooth wird die Verbindung getrennt
if (Common.Not(_checked)) { 
_disconnect();
// With Bluetooth off, the speech and beep boxes move up to 10 dip under chk_bt and the top-view
// box 10 dip under them. With Bluetooth on, _setspeekpos places them under the device controls.
_chk_speek.setTop(_chk_bt.getTop()+_chk_bt.getHeight()+Common.DipToCurrent((int) (10)));
_chk_beep.setTop(_chk_speek.getTop());
_chk_topview.setTop(_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10)));
 }else {
_setspeekpos();
 };
_save_werte();
return "";
}
/**
 * Logs every stored offset, stores the box state on its own, and recomputes at once, so the shown
 * angles gain or lose the offset without waiting for a new reading. In receive mode the recompute
 * does nothing, and the next message shows the change.
 */
public String  _chk_offset_checkedchange(boolean _checked) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_varoffsetwerte.getSize()-1);
// For loop over 0 to size - 1. With an empty map the limit is -1 and the body never runs.
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
starter._cl._lg("Key: "+BA.ObjectToString(_varoffsetwerte.GetKeyAt(_i)));
starter._cl._lg("Value: "+BA.ObjectToString(_varoffsetwerte.GetValueAt(_i)));
 }
};
// Only this key is written. _savesingle opens and closes the database itself.
_savesingle("Setup","chk_Offset",BA.ObjectToString(_checked),"");
_calcorientation();
return "";
}
/**
 * When checked, asks for a discoverable time in seconds, requests discoverability and starts a
 * timer that unchecks the box again. When unchecked, stops listening.
 */
public String  _chk_sichtbar_checkedchange(boolean _checked) throws Exception{
InputDialog _dialog = null;
int _result = 0;
if (_checked) { 
_dialog = new InputDialog();
// The default is 300 seconds, and the input type allows digits only.
_dialog.setInput(BA.NumberToString(300)); // Sekunden
_dialog.setInputType(android.text.InputType.TYPE_CLASS_NUMBER); // Zifferneingabe
_result = 0;
// The arguments are message, title, an empty positive button, "Abbruch" as cancel and "Start" as
// negative button. The pressed button comes back as a DialogResponse value.
_result = _dialog.Show("(anschlie\u00dfende Abfrage bitte noch best\u00e4tigen)","Sichtbar f\u00fcr .... Sekunden?","","Abbruch","Start",ba,(Bitmap) Common.Null);
// "Start" liegt auf der NEGATIVE-Taste
if (_result==DialogResponse.NEGATIVE) { 
if (_checked) { 
// The input type allows digits only. An empty input makes parseDouble throw a
// NumberFormatException.
_bt_sichtbar((int) (Double.parseDouble(_dialog.getInput())));};
// The timer fires 5 seconds before the discoverable time ends: 300 seconds give (300 - 5) * 1000 =
// 295000 ms. Its tick unchecks the box, which reaches the branch below.
_timer_sicht.Initialize(ba,"Timer_sicht",(long)((Double.parseDouble(_dialog.getInput())-5)*1000));
_timer_sicht.setEnabled(Common.True);
 };
 }else {
// Unchecking, by the user or by Timer_sicht, stops the serial listener that _bt_sichtbar started.
_serial.StopListening();
 };
return "";
}
/**
 * Turning speech on outside _read_werte updates the timer interval when the pause picker changed,
 * then speaks once right away. That tick re-arms the timer at its end while the box stays checked.
 */
public String  _chk_speek_checkedchange(boolean _checked) throws Exception{
if (_checked && Common.Not(_readsetup)) { 
if (_pause_old!=(double)(BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue()))) { 
// The pause is in seconds and the interval in ms, e.g. 5 gives 5000. _pause_old records the new
// pause.
_timer_speak.setInterval((long)(BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue())*1000));_pause_old = (int) (BA.ObjectToNumber(_page_setup._pm_pause._getselectedvalue()));};
_timer_speak_tick();
 };
// Turning speech off only disables the timer. A tick that is already running finishes, sees the
// box unchecked and does not re-arm the timer.
if (Common.Not(_checked)) { 
_timer_speak.setEnabled(Common.False);};
_save_werte();
return "";
}
/**
 * Applies the layout for the new view, then stores only the TopView key.
 */
public String  _chk_topview_checkedchange(boolean _checked) throws Exception{
_chk_topview_verarbeiten();
_savesingle("Setup","TopView",BA.ObjectToString(_checked),"");
return "";
}

/**
 * Replaced by the page root in B4XPage_Created before any layout is loaded into it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    /**
     * _startactivityforresult stores here the event proxy created for the activity result.
     */
    public Object _ion = null;
    public de.torrerix.bulli_level.b4xdrawer _drawer = null;
    public anywheresoftware.b4a.obejcts.TTS _tts1 = null;
    public anywheresoftware.b4a.audio.Beeper _beep = null;
    public anywheresoftware.b4a.objects.collections.Map _compiledata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_2 = null;
    public de.torrerix.bulli_level.offset _offset_page = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_pr_norm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device_bez = null;
    /**
     * _devicemac is only reset in _class_globals. _device_to_c is the name _connect looks up, set
     * by the button and list handlers before they call Connect.
     */
    public String _devicemac = "";
    public String _device_to_c = "";
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_sichtbar = null;
    public double _r = 0;
    public double _p = 0;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_conect = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_selectdevice = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_fahrtrichtung = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_menue = null;
    public de.torrerix.bulli_level.b4xswitch _sw_vh_t = null;
    public de.torrerix.bulli_level.b4xswitch _sw_vh_d = null;
    public de.torrerix.bulli_level.b4xswitch _sw_lr_t = null;
    public de.torrerix.bulli_level.b4xswitch _sw_lr_d = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_bg_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_bg_1 = null;
    /**
     * Set by Init_BT from admin.IsEnabled after the enable attempt, whether or not that attempt
     * worked.
     */
    public boolean _bluetoothstate = false;
    /**
     * _deviceliste holds each discovered name once for the selection list. _founddevices maps name
     * to MAC, and a later device with the same name replaces the earlier MAC.
     */
    public anywheresoftware.b4a.objects.collections.List _deviceliste = null;
    public anywheresoftware.b4a.objects.collections.Map _founddevices = null;
    /**
     * _connected and _connecting choose the button look in _statechanged: connected first, then
     * connecting, else idle.
     */
    public boolean _connected = false;
    public boolean _connecting = false;
    /**
     * Mirror the four switches of the receiving device. vh_t and lr_t flip the sign of pitch and
     * roll in _verarbeite_empfang, and vh_d and lr_d turn the side-view pictures the other way.
     */
    public boolean _val_vh_t = false;
    public boolean _val_vh_d = false;
    public boolean _val_lr_t = false;
    public boolean _val_lr_d = false;
    public anywheresoftware.b4a.objects.Timer _timer_mm = null;
    /**
     * Every method here that opens it closes it again at its end, so it is never kept open between
     * calls.
     */
    public anywheresoftware.b4a.sql.SQL _sql = null;
    public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
    /**
     * Wraps the serial streams after a connection. Its NewData event feeds _astream_newdata, and
     * _sendmessage writes through it.
     */
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _admin = null;
    /**
     * Keeps the screen on while the page is shown. B4XPage_Appear turns it on, and the Beenden
     * menu entry releases it.
     */
    public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws = null;
    public anywheresoftware.b4a.phone.Phone _phone = null;
    /**
     * Hamburger bitmap, 32 dip square, loaded in B4XPage_Created and set as the action bar home
     * icon in B4XPage_Appear.
     */
    public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _hamburgericon = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_close = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_a = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_2_a = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_h_l_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_h_r_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_v_l_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_v_r_mm = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_rb = null;

// Switches between the top view and the pitch/roll panels and positions all controls
// for the selected orientation.
public String  _chk_topview_verarbeiten() throws Exception{
// The top view shows the body picture with the four corner height labels and the _b angle labels
// and hides every side-view control. The side view does the reverse and leaves it to
// _verarbeite_fr which roll labels show.
if (_chk_topview.getChecked()) { 
_pnl_top.setVisible(true);
_pnl_top_p.setVisible(true);
_pnl_top_r.setVisible(true);
_lbl_v_l_mm.setVisible(true);
_lbl_v_r_mm.setVisible(true);
_lbl_h_r_mm.setVisible(true);
_lbl_h_l_mm.setVisible(true);
_lbl_pitch_b.setVisible(true);
_lbl_roll_b.setVisible(true);
_pnl_roll.setVisible(false);
_pnl_pitch.setVisible(false);
_lbl_pitch_mm.setVisible(false);
_lbl_pitch_mm_2.setVisible(false);
_lbl_pitch.setVisible(false);
_lbl_roll.setVisible(false);
_lbl_roll_a.setVisible(false);
_lbl_roll_mm.setVisible(false);
_lbl_roll_mm_2.setVisible(false);
_lbl_roll_mm_2_a.setVisible(false);
_lbl_roll_mm_a.setVisible(false);
 }else {
_pnl_top.setVisible(false);
_pnl_top_p.setVisible(false);
_pnl_top_r.setVisible(false);
_lbl_v_l_mm.setVisible(false);
_lbl_v_r_mm.setVisible(false);
_lbl_h_r_mm.setVisible(false);
_lbl_h_l_mm.setVisible(false);
_lbl_pitch_b.setVisible(false);
_lbl_roll_b.setVisible(false);
_pnl_roll.setVisible(true);
_pnl_pitch.setVisible(true);
_lbl_pitch_mm.setVisible(true);
_lbl_pitch_mm_2.setVisible(true);
_lbl_pitch.setVisible(true);
_verarbeite_fr();
 };
// The top panel takes the pitch panel's place. The corner labels stay 20 dip inside its top and
// bottom edges and 5 dip outside its left and right edges.
_pnl_top.setTop(_pnl_pitch.getTop());
_lbl_v_l_mm.setTop((int) (_pnl_pitch.getTop()+Common.DipToCurrent((int) (20))));
_lbl_v_r_mm.setTop((int) (_pnl_pitch.getTop()+Common.DipToCurrent((int) (20))));
_lbl_h_l_mm.setTop((int) (_pnl_pitch.getTop()+_pnl_top.getHeight()-_lbl_h_r_mm.getHeight()-Common.DipToCurrent((int) (20))));
_lbl_h_r_mm.setTop((int) (_pnl_pitch.getTop()+_pnl_top.getHeight()-_lbl_h_r_mm.getHeight()-Common.DipToCurrent((int) (20))));
_lbl_v_l_mm.setLeft((int) (_pnl_top.getLeft()-_lbl_v_l_mm.getWidth()-Common.DipToCurrent((int) (5))));
_lbl_h_l_mm.setLeft(_lbl_v_l_mm.getLeft());
_lbl_v_r_mm.setLeft((int) (_pnl_top.getLeft()+_pnl_top.getWidth()+Common.DipToCurrent((int) (5))));
_lbl_h_r_mm.setLeft(_lbl_v_r_mm.getLeft());
// Side view: chk_bt goes 20 dip under the roll height label. Landscape then places both pictures
// in one row, and portrait centres each of them.
if (Common.Not(_chk_topview.getChecked())) { 
Common.LogImpl("64849725","kein Top View",Colors.Magenta);
_chk_bt.setTop((int) (_lbl_roll_mm.getTop()+_lbl_roll_mm.getHeight()+Common.DipToCurrent((int) (20))));
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
Common.LogImpl("64849730","Landscape",Colors.Magenta);
_lbl_roll.setTop(_lbl_pitch.getTop());
_lbl_roll_mm.setTop(_lbl_pitch.getTop());
_lbl_roll_mm_2.setTop(_lbl_pitch.getTop());
// equal gaps: one on each outer side, two between the panels
int _oft = 0;
// Example: a root width of 1080 and two panels of 300 give (1080 - 600) / 4 = 120, so pitch starts
// at 120 and roll at 120 * 2 + 120 + 300 = 660, leaving 120 at the right.
_oft = (int) ((_root.getWidth()-_pnl_pitch.getWidth()-_pnl_roll.getWidth())/(double)4);
_pnl_pitch.setLeft(_oft);
_pnl_roll.setLeft((int) (_oft*2+_pnl_pitch.getLeft()+_pnl_pitch.getWidth()));
// The angle labels are centred on their picture by a fixed offset, 45 dip for pitch and 40 dip for
// roll, not by their own width.
_lbl_pitch.setLeft((int) (_pnl_pitch.getLeft()+_pnl_pitch.getWidth()/(double)2-Common.DipToCurrent((int) (45))));
_lbl_roll.setLeft((int) (_pnl_roll.getLeft()+_pnl_roll.getWidth()/(double)2-Common.DipToCurrent((int) (40))));
_lbl_roll_mm_2_a.setTop(Common.DipToCurrent((int) (40)));
// The turned _a labels stack downward using their width as the step, because they are rotated by
// -90 degrees at the end of this method, where width shows as height.
_lbl_roll_a.setTop((int) (_lbl_roll_mm_2_a.getTop()+_lbl_roll_mm_2_a.getWidth()+Common.DipToCurrent((int) (10))));
_lbl_roll_mm_a.setTop((int) (_lbl_roll_a.getTop()+_lbl_roll_a.getWidth()+Common.DipToCurrent((int) (10))));
// The _a column starts 5 dip to the right of the roll panel's left edge plus its height.
_lbl_roll_mm_2_a.setLeft((int) (_pnl_roll.getLeft()+_pnl_roll.getHeight()+Common.DipToCurrent((int) (5))));
_lbl_roll_mm_a.setLeft(_lbl_roll_mm_2_a.getLeft());
_lbl_roll_a.setLeft(_lbl_roll_mm_2_a.getLeft());
 }else {
// Portrait centres the pictures and labels horizontally: left = (root width - own width) / 2.
_pnl_roll.setLeft((int) ((_root.getWidth()-_pnl_roll.getWidth())/(double)2));
_pnl_pitch.setLeft((int) ((_root.getWidth()-_pnl_pitch.getWidth())/(double)2));
_pnl_top.setLeft((int) ((_root.getWidth()-_pnl_top.getWidth())/(double)2));
_lbl_pitch.setLeft((int) ((_root.getWidth()-_lbl_pitch.getWidth())/(double)2));
_lbl_roll.setLeft((int) ((_root.getWidth()-_lbl_roll.getWidth())/(double)2));
_lbl_roll_mm_2_a.setTop(_pnl_roll.getTop());
// The upper turned label starts at the roll panel's top, and the lower one ends at top plus panel
// width. The middle label sits at half the panel height, shifted 10 dip down.
_lbl_roll_mm_a.setTop((int) (_pnl_roll.getTop()+_pnl_roll.getWidth()-_lbl_roll_mm_a.getWidth()));
_lbl_roll_a.setTop((int) (_pnl_roll.getTop()+_pnl_roll.getHeight()/(double)2-_lbl_roll_a.getHeight()+Common.DipToCurrent((int) (10))));
 }
;
 }else {
// Top view: only the pitch angle label is centred under its picture here. The rest is placed
// below, depending on orientation.
de.torrerix.bulli_level.starter._cl._lg("Top View");
_lbl_pitch_b.setLeft((int) (_pnl_top_p.getLeft()+(_pnl_top_p.getWidth()-_lbl_pitch_b.getWidth())/(double)2));
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
de.torrerix.bulli_level.starter._cl._lg("Landscape");
 }else {
de.torrerix.bulli_level.starter._cl._lg("Port");
 };
 };
// For both views. In landscape the top-view pictures sit right of the right corner labels with 50
// dip gaps, ending at the top panel's middle, with the angle labels under them, and chk_bt goes 20
// dip under the top panel. In portrait the pictures go 20 dip under the top panel.
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
de.torrerix.bulli_level.starter._cl._lg("Landscape, all");
_pnl_top_r.setLeft((int) (_lbl_v_r_mm.getLeft()+_lbl_v_r_mm.getWidth()+Common.DipToCurrent((int) (50))));
_pnl_top_p.setLeft((int) (_pnl_top_r.getLeft()+_pnl_top_r.getWidth()+Common.DipToCurrent((int) (50))));
_lbl_roll_b.setLeft(_pnl_top_r.getLeft());
_lbl_pitch_b.setLeft((int) (_pnl_top_p.getLeft()+(_pnl_top_p.getWidth()-_lbl_pitch_b.getWidth())/(double)2));
_pnl_top_p.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()/(double)2-_pnl_top_p.getHeight()));
_pnl_top_r.setTop(_pnl_top_p.getTop());
_lbl_roll_b.setTop((int) (_pnl_top_p.getTop()+_pnl_top_p.getHeight()));
_lbl_pitch_b.setTop(_lbl_roll_b.getTop());
_chk_bt.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()+Common.DipToCurrent((int) (20))));
 }else {
de.torrerix.bulli_level.starter._cl._lg("Port, all");
_pnl_top_p.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()+Common.DipToCurrent((int) (20))));
_pnl_top_r.setTop(_pnl_top_p.getTop());
_lbl_roll_b.setTop((int) (_pnl_top_p.getTop()+_pnl_top_p.getHeight()+Common.DipToCurrent((int) (5))));
_lbl_pitch_b.setTop(_lbl_roll_b.getTop());
 };
// From chk_bt downward, each control is placed relative to the one above it, so chk_bt's top
// decides where the whole block sits.
_panel_rb.setTop(_chk_bt.getTop());
_lbl_device.setTop((int) (_panel_rb.getTop()+_panel_rb.getHeight()+Common.DipToCurrent((int) (10))));
_lbl_device_bez.setTop(_lbl_device.getTop());
_btn_conect.setTop((int) (_lbl_device.getTop()+_lbl_device.getHeight()+Common.DipToCurrent((int) (5))));
_btn_selectdevice.setTop(_btn_conect.getTop());
_chk_sichtbar.setTop(_lbl_device.getTop());
// The height labels flank their angle label, 20 dip away for pitch and 10 dip away for roll.
_lbl_pitch_mm.setLeft((int) (_lbl_pitch.getLeft()-_lbl_pitch_mm.getWidth()-Common.DipToCurrent((int) (20))));
_lbl_pitch_mm_2.setLeft((int) (_lbl_pitch.getLeft()+_lbl_pitch.getWidth()+Common.DipToCurrent((int) (20))));
_lbl_roll_mm.setLeft((int) (_lbl_roll.getLeft()-_lbl_roll_mm.getWidth()-Common.DipToCurrent((int) (10))));
_lbl_roll_mm_2.setLeft((int) (_lbl_roll.getLeft()+_lbl_roll.getWidth()+Common.DipToCurrent((int) (10))));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_a.getObject()))).setRotation((float) (-90));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_mm_a.getObject()))).setRotation((float) (-90));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_mm_2_a.getObject()))).setRotation((float) (-90));
// The speech and beep boxes go 15 dip under the device buttons when Bluetooth is on, else 10 dip
// under chk_bt. The top-view box follows 10 dip under them.
if (_chk_bt.getChecked()) { 
_chk_speek.setTop((int) (_btn_selectdevice.getTop()+_btn_selectdevice.getHeight()+Common.DipToCurrent((int) (15))));
_chk_beep.setTop(_chk_speek.getTop());
 }else {
_chk_speek.setTop((int) (_chk_bt.getTop()+_chk_bt.getHeight()+Common.DipToCurrent((int) (10))));
_chk_beep.setTop(_chk_speek.getTop());
 };
_chk_topview.setTop((int) (_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Gives every field a fresh wrapper or start value. Layouts loaded in B4XPage_Created later attach
 * the real views to these wrappers.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_ion = new Object();
_drawer = new de.torrerix.bulli_level.b4xdrawer();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_beep = new anywheresoftware.b4a.audio.Beeper();
_compiledata = new anywheresoftware.b4a.objects.collections.Map();
_lbl_roll = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_pitch = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_pitch_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_roll_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_pitch_mm_2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_roll_mm_2 = new anywheresoftware.b4a.objects.LabelWrapper();
_p_g = 0;
_p_y = 0;
_r_g = 0;
_r_y = 0;
_offset_page = new de.torrerix.bulli_level.offset();
_page_setup = new de.torrerix.bulli_level.setup_page();
_readsetup = false;
_rb_pr_norm = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb_pr_swap = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_chk_bt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_rb_bt_send = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb_bt_rcvd = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_lbl_device = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_device_bez = new anywheresoftware.b4a.objects.LabelWrapper();
_devicemac = "";
_device_to_c = "";
_chk_sichtbar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_r = 0;
_p = 0;
_btn_conect = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_selectdevice = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_fahrtrichtung = new anywheresoftware.b4a.objects.LabelWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv_menue = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sw_vh_t = new de.torrerix.bulli_level.b4xswitch();
_sw_vh_d = new de.torrerix.bulli_level.b4xswitch();
_sw_lr_t = new de.torrerix.bulli_level.b4xswitch();
_sw_lr_d = new de.torrerix.bulli_level.b4xswitch();
_lbl_bg_2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_bg_1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Created without Initialize, so Name and Mac stay null until B4XPage_Created sets Mac or _connect
// calls Initialize.
_namemac = new de.torrerix.bulli_level.b4xmainpage._nameandmac();
_bluetoothstate = false;
_connectionstate = false;
_deviceliste = new anywheresoftware.b4a.objects.collections.List();
_founddevices = new anywheresoftware.b4a.objects.collections.Map();
_connected = false;
_connecting = false;
_val_vh_t = false;
_val_vh_d = false;
_val_lr_t = false;
_val_lr_d = false;
_timer_mm = new anywheresoftware.b4a.objects.Timer();
_timer_sicht = new anywheresoftware.b4a.objects.Timer();
_timer_speak = new anywheresoftware.b4a.objects.Timer();
_time_beep = 0L;
// pause between two beeps in milliseconds
_beep_pause = 2000L;
_swap_pr = false;
_sql = new anywheresoftware.b4a.sql.SQL();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_serial = new anywheresoftware.b4a.objects.Serial();
_admin = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
// 0 means the sensor check found both sensors. _check_sensoren raises it to 1 or 2 for missing
// sensors and to 3 once its dialog was shown.
_checksensoren = (byte) (0);
// Empty arrays, not null, so the length test in _calcorientation works before the first reading.
_accvalues = new float[(int) (0)];
;
_magvalues = new float[(int) (0)];
;
_pws = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_phone = new anywheresoftware.b4a.phone.Phone();
_hamburgericon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_lbl_lr_1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_lr_2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_lr_3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vh_1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vh_2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vh_3 = new anywheresoftware.b4a.objects.LabelWrapper();
_label5 = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_close = new anywheresoftware.b4a.objects.ButtonWrapper();
_chk_offset = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_roll_mm_a = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_roll_mm_2_a = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_roll_a = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_speek = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_beep = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_h_l_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_h_r_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_v_l_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_v_r_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_top = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_roll_b = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_pitch_b = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_topview = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pause_old = (int) (0);
_chk_offset_old = false;
_varoffsetwerte = new anywheresoftware.b4a.objects.collections.Map();
_pnl_pitch = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl_roll = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl_top_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl_top_r = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel_rb = new anywheresoftware.b4a.objects.PanelWrapper();
// smoothing: index 0 = roll, index 1 = pitch
_varglatt_rdy = new boolean[(int) (2)];
;
_varglatt_liste_roll = new anywheresoftware.b4a.objects.collections.List();
_varglatt_liste_pitch = new anywheresoftware.b4a.objects.collections.List();
_varglatt_out = new double[(int) (2)];
;
// Median over 5 readings: index 5 / 2 = 2.5, cut to 2, is the middle of the sorted five.
_varglatt_max = (byte) (5);
return "";
}

	/**
	 * Writes every setting as one Ziel/value row, replacing any old row with the same key. Then it
	 * closes the database and recomputes the colour limits from the seek bars.
	 */
	public String _save_werte() throws Exception{
starter._cl._lg("Save_Werte");

// Initialize with True creates the file when it is missing. Both branches open the same file.
if (File.Exists(File.getDirInternal() ,"Level_Setup.db") != true) {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",true);
} else {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",false);
}
// Both tables are created when missing, so the inserts below also work on a new file.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (Ziel TEXT PRIMARY KEY, value TEXT)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Switch (BT_Adress TEXT PRIMARY KEY, vh_t TEXT, vh_d TEXT, lr_t TEXT, lr_d TEXT)");

// Wheelbase and track are stored exactly as typed in the setup page's text fields.
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"RS",_page_setup._et_radstand.getText()}));

_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"SW",_page_setup._et_spurweite.getText()}));

// Errors in the remaining writes are logged through starter, and the method still goes on to Close
// and _transform_values.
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

// BT_SR stores S or R for the chosen direction. With neither button checked, the old row stays.
if (_rb_bt_send.getChecked()){
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"BT_SR","S"}));
}
// In receive mode the switches are also stored per device, keyed by the name in lbl_device.
// _read_switch_bt reads them back after the next connection to that name.
if (_rb_bt_rcvd.getChecked()){
starter._cl._lg("Save BT Recived Werte");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{"BT_SR","R"}));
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

_sql.Close();
// The seek bar values just stored also become the degree limits used for colouring.
_transform_values();
return "";
}
/**
 * Writes one row. Table Setup takes Ziel and value1. Table Offset takes Ziel, value1 as r and
 * value2 as p. Any other table name only opens and closes the database.
 */
public String  _savesingle(String _tabelle,String _ziel,String _value1,String _value2) throws Exception{
starter._cl._lg("Save_Werte Single\nTabelle: " + Common.SmartStringFormatter("",(Object)(_tabelle)) + "\nZiel: " + Common.SmartStringFormatter("",(Object)(_ziel)) + "\nValue 1: " + Common.SmartStringFormatter("",(Object)(_value1)) + "\nValue 2: " + Common.SmartStringFormatter("",(Object)(_value2)));

if (File.Exists(File.getDirInternal() ,"Level_Setup.db") != true) {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",true);
} else {
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",false);
}
// switchObjectToInt gives 0 for "Setup", 1 for "Offset" and -1 for anything else, which matches no
// case.
switch (BA.switchObjectToInt(_tabelle,"Setup","Offset")) {
case 0: {
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + Common.SmartStringFormatter("",(Object)(_tabelle)) + " (Ziel TEXT PRIMARY KEY, value TEXT)");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Setup (Ziel, value) VALUES (?,?)" , Common.ArrayToList(new String[]{_ziel,_value1}));
 break; }
case 1: {
// Offset rows hold roll (r) before pitch (p). _read_werte turns each row into the keys Ziel + "_R"
// and Ziel + "_P".
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Offset (Ziel TEXT PRIMARY KEY, r TEXT, p TEXT)");
_sql.ExecNonQuery2("INSERT OR REPLACE INTO Offset (Ziel, r, p) VALUES (?,?,?)" , Common.ArrayToList(new String[]{_ziel,_value1,_value2}));
 break; }
}
;

_sql.Close();
starter._cl._lg("Save Single fin");
return "";
}
/**
 * Starts the device selection after discovery and returns before the user chooses.
 */
public void  _selectdevice() throws Exception{
ResumableSub_SelectDevice rsub = new ResumableSub_SelectDevice(this);
rsub.resume(ba, null);
}
/**
 * The text is sent as UTF-8, so the closing "§" becomes the two bytes that _astream_newdata
 * searches for on the other side.
 */
public String  _sendmessage(String _sendtext) throws Exception{
_astream.Write(_sendtext.getBytes("utf8"));
return "";
}
/**
 * Handles the result of _serial.Connect or Listen. On success it opens the streams, stores device
 * name and MAC, and restores that device's switches. On failure it clears both flags. In either
 * case StateChanged runs later through the message queue.
 */
public String  _serial_connected(boolean _success) throws Exception{
starter._cl._lg("Serial connect: "+BA.ObjectToString(_success));
if (_success==Common.True) { 
_connected = Common.True;
_aftersuccessfulconnection();
// Name and MAC are stored as BT_D and BT_D_MAC. _read_werte puts BT_D back into lbl_device at the
// next start.
_savesingle("Setup","BT_D",_lbl_device.getText(),"");
_savesingle("Setup","BT_D_MAC",_namemac.Mac,"");
_read_switch_bt();
 }else {
_connecting = Common.False;
_connected = Common.False;
 };
Common.CallSubDelayed2(ba,this,"StateChanged","Serial Connected");
return "";
}
/**
 * Places the speech and beep boxes 15 dip under chk_sichtbar when it is visible, which is send
 * mode, else 15 dip under the device buttons. The top-view box goes 10 dip under them.
 */
public String  _setspeekpos() throws Exception{
if (_chk_sichtbar.getVisible()==Common.True) { 
_chk_speek.setTop((int) (_chk_sichtbar.getTop()+_chk_sichtbar.getHeight()+Common.DipToCurrent((int) (15))));
 }else {
_chk_speek.setTop((int) (_btn_selectdevice.getTop()+_btn_selectdevice.getHeight()+Common.DipToCurrent((int) (15))));
 };
_chk_beep.setTop(_chk_speek.getTop());
_chk_topview.setTop((int) (_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Shows the search progress, clears the name list and starts discovery. The name-to-MAC map is
 * kept. Admin events then add devices, and DiscoveryFinished opens the selection.
 */
public String  _start_discovery() throws Exception{
starter._cl._lg("Start Discovery");
_progdialogasync(starter._loc._localize("txt_SucheDevices"));
_deviceliste.Clear();
_admin.StartDiscovery();
return "";
}
/**
 * Wraps the page's BA in a JavaObject and calls startActivityForResult on it with an
 * IOnActivityResult proxy created by CreateEvent. ResumableSub_EnableBluetooth waits for the
 * resulting event.
 */
public String  _startactivityforresult(IntentWrapper _enableintent) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result is delivered to the "ion" event
_jo.RunMethod("startActivityForResult",new Object[]{(Object)(_ion=_jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null)),_enableintent.getObject()});
return "";
}
/**
 * Sets the connect button's text and gradient from the flags. When idle it also hides the progress
 * dialog, clears the four angle labels and greys them.
 */
public String  _statechanged(String _content) throws Exception{
GradientDrawable _acolor = null;
int[] _bcolors = null;
Common.LogImpl("62818049","StateChanged: "+_content,0);
_acolor = new GradientDrawable();
_bcolors = new int[(int) (2)];
if (_connected==Common.True) { 
Common.ProgressDialogHide();
_btn_conect.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Connect_ist")));
// Connected: bright green to light green. Connecting: yellow to light grey. Idle: red to light
// red. Each is drawn left to right with a corner radius of 15 and a black stroke of 3.
_bcolors = new int[]{Common.Colors.RGB((int) (0),(int) (255),(int) (0)),Common.Colors.RGB((int) (144),(int) (238),(int) (144))};
_btn_selectdevice.setEnabled(Common.False);
// The save runs after this event ends, through the message queue, and stores the settings of the
// new link.
Common.CallSubDelayed(ba,this,"Save_Werte");
 }else if(_connecting==Common.True) { 
_btn_conect.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Connect")));
_bcolors = new int[]{Common.Colors.RGB((int) (255),(int) (255),(int) (0)),Common.Colors.RGB((int) (225),(int) (225),(int) (224))};
_btn_selectdevice.setEnabled(Common.False);
 }else {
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
_acolor.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_bcolors);
_acolor.setCornerRadius((float) (15));
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _acolor.getObject());
_jo.RunMethod("setStroke",new Object[]{(Object)(3),(Object)(Common.Colors.Black)});
_btn_conect.setBackground(_acolor.getObject());
return "";
}
/**
 * Each switch keeps its _val_ field in step and saves all settings. In receive mode that save also
 * writes the Switch row for the device.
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
/**
 * Each tick starts a new resumable tick. After a beep it returns at its Sleep(0) and resumes
 * later.
 */
public void  _timer_mm_tick() throws Exception{
ResumableSub_timer_mm_tick rsub = new ResumableSub_timer_mm_tick(this);
rsub.resume(ba, null);
}
/**
 * Ends the discoverable period by unchecking chk_sichtbar, then disables itself, so it fires once
 * per start.
 */
public String  _timer_sicht_tick() throws Exception{
_timer_sicht.setEnabled(Common.False);
_chk_sichtbar.setChecked(Common.False);
return "";
}
/**
 * Runs one speech. The sub disables the timer first and enables it again at its end if speech is
 * still on.
 */
public void  _timer_speak_tick() throws Exception{
ResumableSub_Timer_Speak_Tick rsub = new ResumableSub_Timer_Speak_Tick(this);
rsub.resume(ba, null);
}
/**
 * Seek bar values are hundredths of a degree: 50 gives 0.5 and 200 gives 2.0 degrees.
 */
public String  _transform_values() throws Exception{
_p_g = (double) ((_page_setup._sb_p_g._getvalue())/(double)100);
_p_y = (double) ((_page_setup._sb_p_y._getvalue())/(double)100);
_r_g = (double) ((_page_setup._sb_r_g._getvalue())/(double)100);
_r_y = (double) ((_page_setup._sb_r_y._getvalue())/(double)100);
return "";
}
/**
 * On failure a message box shows the localised TTS error. On success the readiness is only logged.
 */
public String  _tts1_ready(boolean _success) throws Exception{
if (_success==Common.True) { 
starter._cl._lg("TTS1 ist Redy");
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(starter._loc._localize("txt_TTS_Error")),BA.ObjectToCharSequence(""),ba);
 };
return "";
}
/**
 * Chooses between the upright roll labels and the turned _a labels by _swap_pr, places the roll
 * picture for the orientation, and shows the matching hint on the offset page.
 */
public String  _verarbeite_fr() throws Exception{
 double _h = 0;
if (_swap_pr==Common.True) { 
_lbl_roll.setVisible(Common.False);
_lbl_roll_mm.setVisible(Common.False);
_lbl_roll_mm_2.setVisible(Common.False);
_lbl_roll_a.setVisible(Common.True);
_lbl_roll_mm_a.setVisible(Common.True);
_lbl_roll_mm_2_a.setVisible(Common.True);
 }else {
// In the top view the upright roll labels stay hidden. They are only turned on in the side view.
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
// Half the roll picture height, cut to whole pixels: a picture of 300 px gives 150.
_h = (int) (_pnl_roll.getHeight()/(double)2);
if (_swap_pr==Common.True) { 
// Swap mode centres the roll picture on the middle of the turned roll label, whose width is its
// height on screen.
_pnl_roll.setTop((int) ((_lbl_roll_a.getTop()+(_lbl_roll_a.getWidth()/(double)2))-_h));
 }else {
// Otherwise the roll picture's top sits half its height above the pitch picture's top, but never
// above 10 px.
_pnl_roll.setTop((int) (Common.Max(10,_pnl_pitch.getTop()-_h)));
 };
 }else {
// Portrait puts the roll picture 20 dip under the pitch angle label.
_pnl_roll.setTop((int) (_lbl_pitch.getTop()+_lbl_pitch.getHeight()+Common.DipToCurrent((int) (20))));
 };
_offset_page._lbl_k_pr_swap.setVisible(_rb_pr_swap.getChecked());
_offset_page._lbl_k_pr_norm.setVisible(_rb_pr_norm.getChecked());
return "";
}

	/**
	 * Speaks the height differences as two phrases, pitch then roll, one second apart. It picks
	 * each side from the view and the sign of the angle, or from which height label is visible.
	 */
	public static class ResumableSub_Timer_Speak_Tick extends BA.ResumableSub {
		public ResumableSub_Timer_Speak_Tick(de.torrerix.bulli_level.b4xmainpage parent) {
			this.parent = parent;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_1 = null;
		anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_2 = null;
		String _pitch_1 = "";
		String _pitch_2 = "";
		String _roll_1 = "";
		String _roll_2 = "";
		float _sr = 0f;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        // Each resume runs states until a return. A Sleep returns with the next state stored, and
        // an exception jumps to catchState when one is set, otherwise it is thrown.
        while (true) {
        try {
            switch (state) {
                case -1:
				return;

case 0:
this.state = 1;
// Disabled first so no tick fires during the Sleep below. It is enabled again at state 72, when
// chk_speek is checked.
parent._timer_speak.setEnabled(parent.__c.False);
_sb_1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_1.Initialize();
_sb_2.Initialize();
_pitch_1 = "";
_pitch_2 = "";
_roll_1 = "";
_roll_2 = "";
// The four texts come from the height labels that Timer_mm fills, e.g. "28 mm". Before the first
// tick, or while an angle label is empty, they are empty.
_pitch_1 = parent._lbl_pitch_mm.getText();
_pitch_2 = parent._lbl_pitch_mm_2.getText();
_roll_1 = parent._lbl_roll_mm.getText();
_roll_2 = parent._lbl_roll_mm_2.getText();
if (true) break;

case 1:
// only speak when all four values are present
this.state = 70;
// If any value is empty, this skips the speech and goes on at state 70, which re-arms the timer.
if (!_pitch_1.equals("") && !_pitch_2.equals("") && !_roll_1.equals("") && !_roll_2.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// drop the last two characters of longer values before speaking
this.state = 9;
if (_pitch_1.length()>3) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Example: "28 mm" has 5 chars, so the last two go and "28 " is spoken. A 3-char text such as a
// one-digit inch value stays whole.
_pitch_1 = _pitch_1.substring((int) (0),(int) (_pitch_1.length()-2));
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (_pitch_2.length()>3) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_pitch_2 = _pitch_2.substring((int) (0),(int) (_pitch_2.length()-2));
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_roll_1.length()>3) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_roll_1 = _roll_1.substring((int) (0),(int) (_roll_1.length()-2));
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (_roll_2.length()>3) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_roll_2 = _roll_2.substring((int) (0),(int) (_roll_2.length()-2));
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 55;
// Top view: negative pitch uses txt_vorn with pitch_1, else txt_hinten with pitch_2. Negative roll
// uses txt_links with roll_1, else txt_rechts with roll_2.
if (parent._chk_topview.getChecked()) { 
this.state = 30;
}else {
this.state = 43;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 36;
if (Double.parseDouble(parent._lbl_pitch_b.getText())<0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_sb_1.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_vorn")))+" ").Append(_pitch_1);
if (true) break;

case 35:
this.state = 36;
_sb_1.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_hinten")))+" ").Append(_pitch_2);
if (true) break;

case 36:
this.state = 41;
if (Double.parseDouble(parent._lbl_roll_b.getText())<0) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_sb_2.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_links")))+" ").Append(_roll_1);
if (true) break;

case 40:
this.state = 41;
_sb_2.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_rechts")))+" ").Append(_roll_2);
if (true) break;

case 41:
this.state = 55;
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
// Side view: a visible lbl_pitch_mm, which Timer_mm shows only for a positive value, gives
// txt_vorn with pitch_1. For roll either the upright or the turned label counts, and when neither
// is visible txt_rechts with roll_2 is used.
if (parent._lbl_pitch_mm.getVisible()) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
_sb_1.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_vorn")))+" ").Append(_pitch_1);
if (true) break;

case 48:
this.state = 49;
_sb_1.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_hinten")))+" ").Append(_pitch_2);
if (true) break;

case 49:
this.state = 54;
if (!parent._lbl_roll_mm.getVisible() && !parent._lbl_roll_mm_a.getVisible()) { 
this.state = 53;
}else {
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_sb_2.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_links")))+" ").Append(_roll_1);
if (true) break;

case 53:
this.state = 54;
_sb_2.Append(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_rechts")))+" ").Append(_roll_2);
if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 58;
// Index 0 of the speech unit picker appends the long unit name, e.g. "Millimeter", to both
// phrases. The trailing space left by the cut separates it from the number. Other indexes speak
// the bare number.
if (parent._page_setup._spn_tts_mass.getSelectedIndex()==0) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
_sb_1.Append(parent._page_setup._einheit_long);
_sb_2.Append(parent._page_setup._einheit_long);
if (true) break;

case 58:
this.state = 67;
this.catchState = 66;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 66;
if (true) break;

case 61:
this.state = 64;
// TTS is initialised only when needed. Its Ready event reports failure through _tts1_ready.
if (parent._tts1.IsInitialized()==parent.__c.False) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
parent._tts1.Initialize(ba,"TTS1");
if (true) break;

case 64:
this.state = 67;
// Speech rate from the speed picker: 1 + (speed - 10) * 0.05, so 10 gives 1.0, 20 gives 1.5 and 0
// gives 0.5.
_sr = (float) (1+(BA.ObjectToNumber(parent._page_setup._pm_speed._getselectedvalue())-10)*0.05);
parent._tts1.setSpeechRate(_sr);
// The first phrase is spoken through tts_service with this page's TTS object.
parent._tts_service._speek(ba,_sb_1.ToString(),parent._tts1);
// A 1000 ms Sleep separates the two phrases, and the sub resumes at state 77 for the roll phrase.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 77;
return;
case 77:
this.state = 67;
parent._tts_service._speek(ba,_sb_2.ToString(),parent._tts1);
if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
parent._starter._cl._lg(BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 67:
this.state = 70;
this.catchState = 0;
// The pause picker may have changed meanwhile. The interval is reset only then, converted from
// seconds to ms.
if (parent._pause_old!=BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue())) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._timer_speak.setInterval((long) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue())*1000));
parent._pause_old = (int) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()));
if (true) break;

case 70:
this.state = 75;
if (parent._chk_speek.getChecked()) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
parent._timer_speak.setEnabled(parent.__c.True);
if (true) break;

case 75:
this.state = 76;
if (true) break;

case 76:
this.state = -1;
if (true) break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
        }
    }
    }
    public Common __c = null;
    public starter _starter = null;
    public tts_service _tts_service = null;
/**
 * Shows and hides controls for the Bluetooth mode. Off hides all device controls and shows the
 * direction choice. Send shows chk_sichtbar and the direction choice. Receive shows the device
 * controls and the four switches. label5's height ends 10 dip below the last control shown.
 */
public String  _visible_verarbeiten() throws Exception{
_starter._cl._lg("Visible Verarbeiten");
_chk_sichtbar.setChecked(__c.False);
_chk_sichtbar.setVisible(__c.False);
_lbl_device.setVisible(__c.False);
_lbl_device_bez.setVisible(__c.False);
if (_chk_bt.getChecked()) { 
// The send button is offered only while _checksensoren is 0, so a device without both sensors can
// only receive.
if (_checksensoren==0) { 
_rb_bt_send.setVisible(__c.True);};
_rb_bt_rcvd.setVisible(__c.True);
// With neither direction checked, only the two radio buttons are shown below.
if (_rb_bt_send.getChecked()) { 
_chk_sichtbar.setVisible(__c.True);
_lbl_device.setVisible(__c.False);
_lbl_device_bez.setVisible(__c.False);
_btn_conect.setVisible(__c.False);
_btn_selectdevice.setVisible(__c.False);
_lbl_fahrtrichtung.setVisible(__c.True);
_rb_pr_norm.setVisible(__c.True);
_rb_pr_swap.setVisible(__c.True);
_starter._cl._lg("Blende menü aus");
_lbl_lr_1.setVisible(__c.False);
_lbl_lr_2.setVisible(__c.False);
_lbl_lr_3.setVisible(__c.False);
_lbl_vh_1.setVisible(__c.False);
_lbl_vh_2.setVisible(__c.False);
_lbl_vh_3.setVisible(__c.False);
_sw_vh_t._mbase.setVisible(__c.False);
_sw_vh_d._mbase.setVisible(__c.False);
_sw_lr_t._mbase.setVisible(__c.False);
_sw_lr_d._mbase.setVisible(__c.False);
_lbl_bg_2.setVisible(__c.False);
_lbl_bg_1.setVisible(__c.False);
_label5.setHeight((int) (_lbl_vh_1.getTop()+__c.DipToCurrent((int) (10))));
_setspeekpos();
 };
if (_rb_bt_rcvd.getChecked()) { 
_chk_sichtbar.setVisible(__c.False);
_lbl_device.setVisible(__c.True);
_lbl_device_bez.setVisible(__c.True);
_btn_conect.setVisible(__c.True);
_btn_selectdevice.setVisible(__c.True);
_lbl_fahrtrichtung.setVisible(__c.False);
_rb_pr_norm.setVisible(__c.False);
_rb_pr_swap.setVisible(__c.False);
_starter._cl._lg("Blende menü ein");
_lbl_lr_1.setVisible(__c.True);
_lbl_lr_2.setVisible(__c.True);
_lbl_lr_3.setVisible(__c.True);
_lbl_vh_1.setVisible(__c.True);
_lbl_vh_2.setVisible(__c.True);
_lbl_vh_3.setVisible(__c.True);
_sw_vh_t._mbase.setVisible(__c.True);
_sw_vh_d._mbase.setVisible(__c.True);
_sw_lr_t._mbase.setVisible(__c.True);
_sw_lr_d._mbase.setVisible(__c.True);
_lbl_bg_2.setVisible(__c.True);
_lbl_bg_1.setVisible(__c.True);
_label5.setHeight((int) (_sw_lr_d._mbase.getTop()+_sw_lr_d._mbase.getHeight()+__c.DipToCurrent((int) (10))));
_setspeekpos();
 };
 }else {
// With Bluetooth off, the direction radio buttons are shown and everything device-related is
// hidden. Positions are left to the caller.
_lbl_fahrtrichtung.setVisible(__c.True);
_rb_pr_norm.setVisible(__c.True);
_rb_pr_swap.setVisible(__c.True);
_rb_bt_send.setVisible(__c.False);
_rb_bt_rcvd.setVisible(__c.False);
_btn_conect.setVisible(__c.False);
_btn_selectdevice.setVisible(__c.False);
_lbl_lr_1.setVisible(__c.False);
_lbl_lr_2.setVisible(__c.False);
_lbl_lr_3.setVisible(__c.False);
_lbl_vh_1.setVisible(__c.False);
_lbl_vh_2.setVisible(__c.False);
_lbl_vh_3.setVisible(__c.False);
_sw_vh_t._mbase.setVisible(__c.False);
_sw_vh_d._mbase.setVisible(__c.False);
_sw_lr_t._mbase.setVisible(__c.False);
_sw_lr_d._mbase.setVisible(__c.False);
_lbl_bg_2.setVisible(__c.False);
_lbl_bg_1.setVisible(__c.False);
_label5.setHeight((int) (_lbl_vh_1.getTop()+__c.DipToCurrent((int) (10))));
 };
return "";
}

/**
 * Dispatches the subs called by name, such as CallSubDelayed("StateChanged") or
 * CallSubNew("Connect"). It stores the sender first, so Sender works inside the called sub.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CALCORIENTATION"))
	return _calcorientation();
if (BA.fastSubCompare(sub, "CONNECT"))
	return _connect();
if (BA.fastSubCompare(sub, "SAVE_WERTE"))
	return _save_werte();
if (BA.fastSubCompare(sub, "STATECHANGED"))
	return _statechanged((String) args[0]);
if (BA.fastSubCompare(sub, "TRANSFORM_VALUES"))
	return _transform_values();
if (BA.fastSubCompare(sub, "VERARBEITE_FR"))
	return _verarbeite_fr();
if (BA.fastSubCompare(sub, "VISIBLE_VERARBEITEN"))
	return _visible_verarbeiten();
// Names not listed here return SubNotFound, and the BA then finds the sub by reflection.
return BA.SubDelegator.SubNotFound;
}

/**
 * Every name below is also an event that a resumable sub in this class waits for with WaitFor:
 * permission results, completions, dialogs, lists, activity results, message boxes and page loads.
 * The bodies here do nothing.
 */
public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {}

public void _complete(int result) throws Exception {}

public void _dialog_ready(PanelWrapper panel) throws Exception {}

public void _dialog_result(int result) throws Exception {}

public void _inputlist_result(int index) throws Exception {}

public void _ion_event(String method, Object[] args) throws Exception {}

public void _msgbox_result(int result) throws Exception {}

public void _webmsg_pagefinished(String url) throws Exception {}

	/**
	 * _time_beep is the time of the last beep in ms. _beep_pause is the wait before the next beep,
	 * rewritten by each Timer_mm tick.
	 */
	public long _time_beep = 0L;
	public long _beep_pause = 0L;

	/**
	 * Computes the height each wheel side differs by from the shown angles, fills the side and
	 * corner labels, and beeps with a pause that grows with the deviation beyond the green limit.
	 */
	public static class ResumableSub_timer_mm_tick extends BA.ResumableSub {
		public ResumableSub_timer_mm_tick(de.torrerix.bulli_level.b4xmainpage parent) {
			this.parent = parent;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		float _roll_mm = 0f;
		float _roll_mm_2 = 0f;
		float _pitch_mm = 0f;
		float _pitch_mm_2 = 0f;
		byte _tp = (byte)0;
		String _pitch_1 = "";
		String _pitch_2 = "";
		String _roll_1 = "";
		String _roll_2 = "";
		double _pitch_s = 0;
		double _roll_s = 0;
		double _maxi = 0;
		String _r_min = "";
		String _p_min = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				//C
				this.state = 1;
				break;

			case 1:
				//if
				this.state = 74;
				// With an empty angle label, for example while disconnected, the four side height
				// labels are cleared instead.
				if (parent._lbl_roll.getText().equals("") == false && parent._lbl_pitch.getText().equals("") == false) { 
					this.state = 3;
				}else {
					this.state = 73;
				}if (true) break;

			case 3:
				//C
				this.state = 4;
				//Einheit bestimmen
				break;

			case 4:
				//select
				this.state = 11;
				// Unit choice: "mm" uses factor 1, "Zoll" factor 25.4, anything else cm with
				// factor 10. Heights are computed in mm and divided by the factor for display.
				switch (BA.switchObjectToInt(parent._page_setup._spn_mm_cm.getSelectedItem(),"mm","Zoll")) {
					case 0: {
						this.state = 6;
						break;
					}
					case 1: {
						this.state = 8;
						break;
					}
					default: {
						this.state = 10;
						break;
					}
				}
				if (true) break;

			case 6:
				//C
				this.state = 11;
				parent._page_setup._einheit = " mm";
				parent._page_setup._einheit_long = "Millimeter";
				parent._page_setup._faktor = 1;
				break;

			case 8:
				//C
				this.state = 11;
				parent._page_setup._einheit = " \"";
				parent._page_setup._einheit_long = "Zoll";
				parent._page_setup._faktor = 25.4f;
				break;

			case 10:
				//C
				this.state = 11;
				parent._page_setup._einheit = " cm";
				parent._page_setup._einheit_long = "Centimeter";
				parent._page_setup._faktor = 10;
				break;

			// Heights are tan(angle) times the length _laenge gives for track or wheelbase,
			// rounded to whole mm, with opposite signs for the two sides. Example: roll 1.0 and a
			// length of 1625 give tan(1°) * 1625 = 28.4, so roll_mm = -28 and roll_mm_2 = 28.
			case 11:
				//C
				this.state = 12;
				//Rollwert links
				_roll_mm = (float)(Double.parseDouble(Common.NumberFormat2(-Common.TanD(Double.parseDouble(parent._lbl_roll_a.getText()))*parent._page_setup._laenge(parent._page_setup._et_spurweite),1,0,0,false)));
				//Rollwert rechts
				_roll_mm_2 = (float)(Double.parseDouble(Common.NumberFormat2(Common.TanD(Double.parseDouble(parent._lbl_roll_a.getText()))*parent._page_setup._laenge(parent._page_setup._et_spurweite),1,0,0,false)));
				//Pitchwert hinten
				_pitch_mm = (float)(Double.parseDouble(Common.NumberFormat2(-Common.TanD(Double.parseDouble(parent._lbl_pitch.getText()))*parent._page_setup._laenge(parent._page_setup._et_radstand),1,0,0,false)));
				//Pitchwert vorne
				_pitch_mm_2 = (float)(Double.parseDouble(Common.NumberFormat2(Common.TanD(Double.parseDouble(parent._lbl_pitch.getText()))*parent._page_setup._laenge(parent._page_setup._et_radstand),1,0,0,false)));
				// The display divides the rounded mm by the factor and rounds again without
				// decimals: 28 mm in cm is 2.8, shown as "3 cm".
				parent._lbl_roll_mm.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll_mm/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				parent._lbl_roll_mm_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll_mm_2/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				parent._lbl_roll_mm_a.setText(BA.ObjectToCharSequence(parent._lbl_roll_mm.getText()));
				parent._lbl_roll_mm_2_a.setText(BA.ObjectToCharSequence(parent._lbl_roll_mm_2.getText()));
				//Rolldarstellung
				break;

			case 12:
				//if
				this.state = 49;
				// Swap mode shows the turned _a labels, otherwise the upright ones. A label shows
				// only when its value is above zero, so with the pair's opposite signs at most one
				// of each pair shows, and none at 0.
				if (parent._rb_pr_swap.getChecked()) { 
					this.state = 14;
				}else {
					this.state = 32;
				}if (true) break;

			case 14:
				//C
				this.state = 15;
				//Rollwert
				break;

			case 15:
				//if
				this.state = 22;
				if (_roll_mm<=0) { 
					this.state = 17;
				}else {
					this.state = 19;
				}if (true) break;

			case 17:
				//C
				this.state = 22;
				parent._lbl_roll_mm_a.setVisible(false);
				break;

			case 19:
				//C
				this.state = 22;
				parent._lbl_roll_mm_a.setVisible(true);
				break;

			case 22:
				//C
				this.state = 23;
				//RollWert rechts
				break;

			case 23:
				//if
				this.state = 30;
				if (_roll_mm_2<=0) { 
					this.state = 25;
				}else {
					this.state = 27;
				}if (true) break;

			case 25:
				//C
				this.state = 30;
				parent._lbl_roll_mm_2_a.setVisible(false);
				break;

			case 27:
				//C
				this.state = 30;
				parent._lbl_roll_mm_2_a.setVisible(true);
				break;

			case 30:
				//C
				this.state = 49;
				break;

			case 32:
				//C
				this.state = 33;
				//Rollwert links vorne
				break;

			case 33:
				//if
				this.state = 40;
				if (_roll_mm<=0) { 
					this.state = 35;
				}else {
					this.state = 37;
				}if (true) break;

			case 35:
				//C
				this.state = 40;
				parent._lbl_roll_mm.setVisible(false);
				break;

			case 37:
				//C
				this.state = 40;
				parent._lbl_roll_mm.setVisible(true);
				break;

			case 40:
				//C
				this.state = 41;
				//Rollwert rechts vorne
				break;

			case 41:
				//if
				this.state = 48;
				if (_roll_mm_2<=0) { 
					this.state = 43;
				}else {
					this.state = 45;
				}if (true) break;

			case 43:
				//C
				this.state = 48;
				parent._lbl_roll_mm_2.setVisible(false);
				break;

			case 45:
				//C
				this.state = 48;
				parent._lbl_roll_mm_2.setVisible(true);
				break;

			case 48:
				//C
				this.state = 49;
				break;

			case 49:
				//C
				this.state = 50;
				parent._lbl_pitch_mm.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pitch_mm/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				parent._lbl_pitch_mm_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pitch_mm_2/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				break;

			case 50:
				//if
				this.state = 71;
				// In the top view every side-view control is hidden again on each tick.
				if (parent._chk_topview.getChecked()) { 
					this.state = 52;
				}else {
					this.state = 54;
				}if (true) break;

			case 52:
				//C
				this.state = 71;
				parent._pnl_pitch.setVisible(false);
				parent._pnl_roll.setVisible(false);
				parent._lbl_pitch_mm.setVisible(false);
				parent._lbl_pitch_mm_2.setVisible(false);
				parent._lbl_pitch.setVisible(false);
				parent._lbl_roll.setVisible(false);
				parent._lbl_roll_a.setVisible(false);
				parent._lbl_roll_mm.setVisible(false);
				parent._lbl_roll_mm_2.setVisible(false);
				parent._lbl_roll_mm_2_a.setVisible(false);
				parent._lbl_roll_mm_a.setVisible(false);
				break;

			case 54:
				//C
				this.state = 55;
				//hinten
				break;

			case 55:
				//if
				this.state = 62;
				// Side view: each pitch height label is shown only when its value is above zero.
				if (_pitch_mm<=0) { 
					this.state = 57;
				}else {
					this.state = 59;
				}if (true) break;

			case 57:
				//C
				this.state = 62;
				parent._lbl_pitch_mm.setVisible(false);
				break;

			case 59:
				//C
				this.state = 62;
				parent._lbl_pitch_mm.setVisible(true);
				break;

			case 62:
				//C
				this.state = 63;
				//vorne
				break;

			case 63:
				//if
				this.state = 70;
				if (_pitch_mm_2<=0) { 
					this.state = 65;
				}else {
					this.state = 67;
				}if (true) break;

			case 65:
				//C
				this.state = 70;
				parent._lbl_pitch_mm_2.setVisible(false);
				break;

			case 67:
				//C
				this.state = 70;
				parent._lbl_pitch_mm_2.setVisible(true);
				break;

			case 70:
				//C
				this.state = 71;
				break;

			case 71:
				//C
				this.state = 74;
				break;

			case 73:
				//C
				this.state = 74;
				parent._lbl_pitch_mm.setText(BA.ObjectToCharSequence(""));
				parent._lbl_pitch_mm_2.setText(BA.ObjectToCharSequence(""));
				parent._lbl_roll_mm.setText(BA.ObjectToCharSequence(""));
				parent._lbl_roll_mm_2.setText(BA.ObjectToCharSequence(""));
				break;

			case 74:
				//C
				this.state = 75;
				// _tp codes the corner: 10 if pitch_mm > 0, replaced by 20 if pitch_mm_2 > 0, then
				// +1 if roll_mm > 0 and +2 if roll_mm_2 > 0. E.g. pitch_mm 30 and roll_mm_2 20
				// give 12. With a zero pitch or roll the code matches no case, and the corner
				// labels keep their old text.
				_tp = (byte)(0);
				break;

			case 75:
				//if
				this.state = 80;
				if (_pitch_mm>0) { 
					this.state = 77;
				}if (true) break;

			case 77:
				//C
				this.state = 80;
				_tp = (byte)(10);
				break;

			case 80:
				//C
				this.state = 81;
				break;

			case 81:
				//if
				this.state = 86;
				if (_pitch_mm_2>0) { 
					this.state = 83;
				}if (true) break;

			case 83:
				//C
				this.state = 86;
				_tp = (byte)(20);
				break;

			case 86:
				//C
				this.state = 87;
				break;

			case 87:
				//if
				this.state = 92;
				if (_roll_mm>0) { 
					this.state = 89;
				}if (true) break;

			case 89:
				//C
				this.state = 92;
				_tp = (byte)(_tp+1);
				break;

			case 92:
				//C
				this.state = 93;
				break;

			case 93:
				//if
				this.state = 98;
				if (_roll_mm_2>0) { 
					this.state = 95;
				}if (true) break;

			case 95:
				//C
				this.state = 98;
				_tp = (byte)(_tp+2);
				break;

			case 98:
				//C
				this.state = 99;
				break;

			case 99:
				//select
				this.state = 108;
				switch (BA.switchObjectToInt(_tp,(byte)(11),(byte)(12),(byte)(21),(byte)(22))) {
					case 0: {
						this.state = 101;
						break;
					}
					case 1: {
						this.state = 103;
						break;
					}
					case 2: {
						this.state = 105;
						break;
					}
					case 3: {
						this.state = 107;
						break;
					}
				}
				if (true) break;

			// Code 11: the corner where both values are positive gets their sum, its two
			// neighbours one value each, and the opposite corner 0. Example: pitch_mm 30 and
			// roll_mm 20 give v_l 50, v_r 30, h_l 20 and h_r 0. The other codes follow the same
			// pattern for their corner.
			case 101:
				//C
				this.state = 108;
				parent._lbl_v_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm+_roll_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_v_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_roll_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_r_mm.setText(BA.ObjectToCharSequence("0 "+parent._page_setup._einheit));
				break;

			case 103:
				//C
				this.state = 108;
				parent._lbl_v_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_v_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm+_roll_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_l_mm.setText(BA.ObjectToCharSequence("0 "+parent._page_setup._einheit));
				parent._lbl_h_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_roll_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				break;

			case 105:
				//C
				this.state = 108;
				parent._lbl_v_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_roll_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_v_r_mm.setText(BA.ObjectToCharSequence("0 "+parent._page_setup._einheit));
				parent._lbl_h_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm_2+_roll_mm)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				break;

			case 107:
				//C
				this.state = 108;
				parent._lbl_v_l_mm.setText(BA.ObjectToCharSequence("0 "+parent._page_setup._einheit));
				parent._lbl_v_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_roll_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_l_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				parent._lbl_h_r_mm.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("",Common.NumberFormat2((_pitch_mm_2+_roll_mm_2)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false))+"  "+Common.SmartStringFormatter("",parent._page_setup._einheit)));
				break;

			case 108:
				//if
				this.state = 164;
				// Beeping needs both top-view angle labels filled and the beep box checked.
				// _zeige_winkel fills those labels in either view.
				if ((parent._lbl_pitch_b.getText().equals("") == false) && (parent._lbl_roll_b.getText().equals("") == false) && parent._chk_beep.getChecked()) { 
					this.state = 110;
				}if (true) break;

			case 110:
				//C
				this.state = 111;
				_pitch_1 = "";
				_pitch_2 = "";
				_roll_1 = "";
				_roll_2 = "";
				break;

			case 111:
				//if
				this.state = 116;
				// The number is the text before the first space. A text without a space is taken
				// whole.
				if (parent._lbl_pitch_mm.getText().contains(" ")) { 
					this.state = 113;
				}else {
					this.state = 115;
				}if (true) break;

			case 113:
				//C
				this.state = 116;
				_pitch_1 = parent._lbl_pitch_mm.getText().substring((int) (0),parent._lbl_pitch_mm.getText().indexOf(" "));
				break;

			case 115:
				//C
				this.state = 116;
				_pitch_1 = parent._lbl_pitch_mm.getText();
				break;

			case 116:
				//if
				this.state = 121;
				if (parent._lbl_pitch_mm_2.getText().contains(" ")) { 
					this.state = 118;
				}else {
					this.state = 120;
				}if (true) break;

			case 118:
				//C
				this.state = 121;
				_pitch_2 = parent._lbl_pitch_mm_2.getText().substring((int) (0),parent._lbl_pitch_mm_2.getText().indexOf(" "));
				break;

			case 120:
				//C
				this.state = 121;
				_pitch_2 = parent._lbl_pitch_mm_2.getText();
				break;

			case 121:
				//if
				this.state = 126;
				if (parent._lbl_roll_mm.getText().contains(" ")) { 
					this.state = 123;
				}else {
					this.state = 125;
				}if (true) break;

			case 123:
				//C
				this.state = 126;
				_roll_1 = parent._lbl_roll_mm.getText().substring((int) (0),parent._lbl_roll_mm.getText().indexOf(" "));
				break;

			case 125:
				//C
				this.state = 126;
				_roll_1 = parent._lbl_roll_mm.getText();
				break;

			case 126:
				//if
				this.state = 131;
				if (parent._lbl_roll_mm_2.getText().contains(" ")) { 
					this.state = 128;
				}else {
					this.state = 130;
				}if (true) break;

			case 128:
				//C
				this.state = 131;
				_roll_2 = parent._lbl_roll_mm_2.getText().substring((int) (0),parent._lbl_roll_mm_2.getText().indexOf(" "));
				break;

			case 130:
				//C
				this.state = 131;
				_roll_2 = parent._lbl_roll_mm_2.getText();
				break;

			case 131:
				//C
				this.state = 132;
				_pitch_s = 0;
				_roll_s = 0;
				_maxi = 0;
				break;

			case 132:
				//if
				this.state = 159;
				if (parent._chk_topview.getChecked()) { 
					this.state = 134;
				}else {
					this.state = 147;
				}if (true) break;

			case 134:
				//C
				this.state = 135;
				break;

			case 135:
				//if
				this.state = 140;
				// The top view picks the side by the sign of the angle, and the side view by which
				// height label is visible, as the speech does.
				if (Double.parseDouble(parent._lbl_pitch_b.getText())<0) { 
					this.state = 137;
				}else {
					this.state = 139;
				}if (true) break;

			case 137:
				//C
				this.state = 140;
				_pitch_s = Double.parseDouble(_pitch_1);
				break;

			case 139:
				//C
				this.state = 140;
				_pitch_s = Double.parseDouble(_pitch_2);
				break;

			case 140:
				//if
				this.state = 145;
				if (Double.parseDouble(parent._lbl_roll_b.getText())<0) { 
					this.state = 142;
				}else {
					this.state = 144;
				}if (true) break;

			case 142:
				//C
				this.state = 145;
				_roll_s = Double.parseDouble(_roll_1);
				break;

			case 144:
				//C
				this.state = 145;
				_roll_s = Double.parseDouble(_roll_2);
				break;

			case 145:
				//C
				this.state = 159;
				break;

			case 147:
				//C
				this.state = 148;
				break;

			case 148:
				//if
				this.state = 153;
				if (parent._lbl_pitch_mm.getVisible()) { 
					this.state = 150;
				}else {
					this.state = 152;
				}if (true) break;

			case 150:
				//C
				this.state = 153;
				_pitch_s = Double.parseDouble(_pitch_1);
				break;

			case 152:
				//C
				this.state = 153;
				_pitch_s = Double.parseDouble(_pitch_2);
				break;

			case 153:
				//if
				this.state = 158;
				if (parent._lbl_roll_mm.getVisible() || parent._lbl_roll_mm_a.getVisible()) { 
					this.state = 155;
				}else {
					this.state = 157;
				}if (true) break;

			case 155:
				//C
				this.state = 158;
				_roll_s = Double.parseDouble(_roll_1);
				break;

			case 157:
				//C
				this.state = 158;
				_roll_s = Double.parseDouble(_roll_2);
				break;

			case 158:
				//C
				this.state = 159;
				break;

			case 159:
				//C
				this.state = 160;
				// r_min and p_min are the green limits as heights in the display unit. Example:
				// roll_green 50 is 0.5 degrees, and tan(0.5°) * 1625 = 14.2, shown as 14 mm. Only
				// the part beyond the limit counts, and never below 0, so 40 mm of roll gives 26.
				_r_min = Common.NumberFormat2(Common.TanD(parent._page_setup._sb_r_g._getvalue()/100.0)*parent._page_setup._laenge(parent._page_setup._et_spurweite)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false);
				_p_min = Common.NumberFormat2(Common.TanD(parent._page_setup._sb_p_g._getvalue()/100.0)*parent._page_setup._laenge(parent._page_setup._et_radstand)/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false);
				_pitch_s = Common.Max(0,_pitch_s-Double.parseDouble(_p_min));
				_roll_s = Common.Max(0,_roll_s-Double.parseDouble(_r_min));
				_maxi = Common.Max(_roll_s,_pitch_s);
				Common.LogImpl("61310891","----"+"\n"+Common.SmartStringFormatter("",_roll_1)+", "+Common.SmartStringFormatter("",_roll_2)+", "+Common.SmartStringFormatter("",_pitch_1)+", "+Common.SmartStringFormatter("",_pitch_2)+"\n"+Common.SmartStringFormatter("",_roll_s)+", "+Common.SmartStringFormatter("",_pitch_s)+", "+Common.SmartStringFormatter("",_maxi),(int) (0));
				// The pause is 50 ms per unit beyond the limit, capped at 3000: 26 gives 1300 ms,
				// 60 or more gives 3000, and 0 gives no pause.
				parent._beep_pause = (long)(Common.Min(_maxi*50,3000));
				break;

			case 160:
				//if
				this.state = 163;
				// A beep is due once the last beep time plus the pause lies in the past. With a
				// pause of 0 every tick can beep, which is every 100 ms.
				if (DateTime.getNow()-(parent._time_beep+parent._beep_pause)>0) { 
					this.state = 162;
				}if (true) break;

			case 162:
				//C
				this.state = 163;
				parent._beep.Beep();
				// The beep time is stamped only after the Sleep(0) resumes at state 165.
				Common.Sleep(ba,this,(int) (0));
				this.state = 165;
				return;

			case 165:
				//C
				this.state = 163;
				parent._time_beep = DateTime.getNow();
				break;

			case 163:
				//C
				this.state = 164;
				break;

			case 164:
				//C
				this.state = -1;
				break;
			}
        }
		}
	}

// Lets the user pick a device from the device list and connects to it
public static class ResumableSub_SelectDevice extends BA.ResumableSub {

public ResumableSub_SelectDevice(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _ret = 0;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The button look is updated after this sub yields, through the message queue.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StateChanged",(Object)("Select Device"));
if (true) break;

case 1:
this.state = 6;
// An empty device label, or the search placeholder, asks the user to pick a device. Otherwise the
// txt_NoConnect texts are shown under the txt_NoFound title.
if ((parent._lbl_device.getText().equals("") || parent._lbl_device.getText().equals(parent._starter._loc._localize("txt_searchForD")))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SelDevice")),BA.ObjectToCharSequence("Select Device"),ba);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_NoConnect_1")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_NoConnect_2")))),BA.ObjectToCharSequence(parent._starter._loc._localize("txt_NoFound")),ba);
 if (true) break;

case 6:
this.state = 7;
// The device list opens only after that message box is answered.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_ret = (Integer) result[0];
// With -1 nothing is preselected. The result is the chosen index or DialogResponse.CANCEL.
anywheresoftware.b4a.keywords.Common.InputListAsync(parent._deviceliste,BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SelDevice_K")),(int) (-1),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
_index = (Integer) result[0];
 if (true) break;

case 7:
// a cancelled selection ends the sub
this.state = 10;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The chosen name becomes the device to connect, and Connect looks up its MAC among paired and
// found devices.
parent._lbl_device.setText(BA.ObjectToCharSequence(parent._deviceliste.Get(_index)));
parent._device_to_c = parent._lbl_device.getText();
parent._starter._cl._lg("Device to Connect aus Sel. Liste: -"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._device_to_c))+"-");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent,"Connect");
 if (true) break;

case 10:
this.state = -1;
if (true) break;
            }
        }
    }
}

// Shows a progress dialog with the given text and completes with True
public static class ResumableSub_ProgDialogAsync extends BA.ResumableSub {

public ResumableSub_ProgDialogAsync(b4xmainpage parent,String _text) {
this.parent = parent;
this._text = _text;
}
b4xmainpage parent;
String _text;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent._starter._cl._lg("ProgDialogAsync: "+_text);
// False means the user cannot cancel the dialog. The sub completes with True only after a 100 ms
// Sleep, so a caller waiting on it continues after the dialog was shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(_text),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 1;
return;

case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}

// Shows HTML in a custom dialog sized to its content and returns the dialog result
public static class ResumableSub_msgbox_html_2 extends BA.ResumableSub {

public ResumableSub_msgbox_html_2(b4xmainpage parent,String _msghtml,String _titel,String _pos,String _can,String _neg,String _showprog,int _hoehe_min) {
this.parent = parent;
this._msghtml = _msghtml;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._hoehe_min = _hoehe_min;
}
b4xmainpage parent;
String _msghtml;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
int _hoehe_min;
int _ret = 0;
InputDialog.CustomLayoutDialog _cld = null;
WebViewWrapper _webmsg = null;
WebViewExtras _wvx = null;
boolean _fin = false;
String _url = "";
int _height = 0;
Object _sf = null;
PanelWrapper _dialogpanel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("64063233","msgbox_html",0);
anywheresoftware.b4a.keywords.Common.LogImpl("64063234",_msghtml,0);
_ret = 0;
_cld = new InputDialog.CustomLayoutDialog();
_webmsg = new WebViewWrapper();
_wvx = new WebViewExtras();
_webmsg.Initialize(ba,"WebMsg");
if (true) break;

case 1:
this.state = 20;
// An empty HTML text skips everything and completes with 0.
if (_msghtml.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 7;
// A non-empty _showprog first shows a progress dialog with that text. It is hidden again after the
// dialog result.
if ((_showprog.equals("") == false)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("64063246","msgbox_html, show Prog",0);
// WaitFor on the returned wrapper resumes this sub at state 21 with the True that ProgDialogAsync
// returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._progdialogasync(_showprog));
this.state = 21;
return;
case 21:
this.state = 7;
_fin = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("64063248","msgbox_html, show Prog Fin",0);
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("64063251","msgbox_html_2, Lade html",0);
// Measuring waits for the PageFinished event and a further 100 ms Sleep, so the loaded page is
// rendered before its height is read.
_webmsg.LoadHtml(_msghtml);
anywheresoftware.b4a.keywords.Common.WaitFor("webmsg_pagefinished", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 8;
_url = (String) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("64063254","msgbox_html_2, fin Lade html",0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("64063257","msgbox_html_2, ermittle Höhe",0);
anywheresoftware.b4a.keywords.Common.LogImpl("64063258","Höhe min: "+BA.NumberToString(_hoehe_min),0);
_wvx.Initialize(_webmsg.getObject());
// content height plus room for the buttons
_height = (int) (_wvx.GetContentHeight()*_wvx.GetScale()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
anywheresoftware.b4a.keywords.Common.LogImpl("64063265","Höhe berechnet: "+BA.NumberToString(_height),0);
 if (true) break;

case 8:
this.state = 13;
// Short content grows to _hoehe_min, e.g. 100 for the changelog and 0, which changes nothing, for
// help and news.
if (_height<_hoehe_min) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
_height = _hoehe_min;
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 19;
// Cap the dialog, with the 100 dip SetSize adds below, at 90 % of the root height. This runs after
// the minimum check, so the cap wins when the minimum is larger.
if ((parent._root.getHeight()*0.9)<_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
_height = (int) ((parent._root.getHeight()*0.9)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
 if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("64063270","Höhe/Activity.Höhe: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_height))+" / "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._root.getHeight())),0);
// ShowAsync returns the sender object that the two WaitFor calls below use to match this dialog's
// events.
_sf = _cld.ShowAsync(_titel,_pos,_can,_neg,ba,(Bitmap) anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.False);
// The dialog is 95 % of the screen width and another 100 dip taller than _height, which already
// holds 100 dip. Example: content 500 at scale 2 gives 1000, plus 100 dip at density 2 gives 1200.
// With a root height of 1000 the cap makes _height 700, and the dialog becomes 700 + 200 = 900.
_cld.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),ba),(int) (_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 24;
return;
case 24:
this.state = 20;
_dialogpanel = (PanelWrapper) result[0];
// The web view fills the dialog panel, which exists only after DialogReady. Zoom is turned off on
// it.
_dialogpanel.AddView(_webmsg.getObject(),(int) (0),(int) (0),_dialogpanel.getWidth(),_dialogpanel.getHeight());
_webmsg.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 25;
return;
case 25:
this.state = 20;
_ret = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 20:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_ret);
return;

            }
        }
    }
}

	// Shows the given lines as an HTML page inside a custom layout dialog and returns the dialog result.
	// List entries are either plain strings or String arrays {text, marker}; marker "-" makes a list item, "*" bold text.
	public static class ResumableSub_msgbox_html extends BA.ResumableSub {
		public ResumableSub_msgbox_html(b4xmainpage parent,List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,int _hoehe_min) {
			this.parent = parent;
			this._msg = _msg;
			this._titel = _titel;
			this._pos = _pos;
			this._can = _can;
			this._neg = _neg;
			this._showprog = _showprog;
			this._hoehe_min = _hoehe_min;
		}
		b4xmainpage parent;
		List _msg;
		String _titel;
		String _pos;
		String _can;
		String _neg;
		String _showprog;
		int _hoehe_min;
		int limit17;
		int step17;
		int _ret = 0;
		InputDialog.CustomLayoutDialog _cld = null;
		WebViewWrapper _webmsg = null;
		WebViewExtras _wvx = null;
		boolean _fin = false;
		boolean _vargentable = false;
		StringBuilderWrapper _sbn = null;
		int _i = 0;
		String _toch = "";
		String[] _str = null;
		String[] _org = null;
		String _url = "";
		int _height = 0;
		Object _sf = null;
		PanelWrapper _dialogpanel = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
					switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this,null);
							return;
						case 0:
							this.state = 1;
							parent._starter._cl._lg("msgbox_html");
							_ret = 0;
							_cld = new InputDialog.CustomLayoutDialog();
							_webmsg = new WebViewWrapper();
							_wvx = new WebViewExtras();
							_webmsg.Initialize(ba,"WebMsg");
							if (true) break;
							
						case 1:
							this.state = 70;
							// An empty list completes at once with 0 and shows nothing.
							if (_msg.getSize()>0) {
								this.state = 3;
							}
							if (true) break;

						case 3:
							this.state = 4;
							if (true) break;
						case 4:
							this.state = 7;
							if ((_showprog).equals("") == false) {
								this.state = 6;
							}
							if (true) break;

						case 6:
							this.state = 7;
							parent._starter._cl._lg("msgbox_html, show Prog");
							Common.WaitFor("complete", ba, this, parent._progdialogasync(_showprog));
							this.state = 71;
							return;
						case 71:
							this.state = 7;
							_fin = (Boolean) result[0];
							parent._starter._cl._lg("msgbox_html, show Prog Fin");
							if (true) break;
						case 7:
							this.state = 8;
							_vargentable = false;
							_sbn = new StringBuilderWrapper();
							_sbn.Initialize();
							// The page header declares ISO-8859-1 and puts the given title after a
							// fixed prefix.
							_sbn.Append("\n<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n   <html>\n\t\t<head>\n\t\t<meta content=\"text/html; charset=ISO-8859-1\" http-equiv=\"content-type\">\n\t\t<title>Bulli Level "+Common.SmartStringFormatter("",_titel)+"</title>\n\t\t</head>\n\t<body>\n");
							if (true) break;
						case 8:
							// loop over all message lines
							this.state = 54;
							this.step17 = 1;
							// Loops over every list index. Here the size is at least 1, so limit17
							// is 0 or more.
							this.limit17 = _msg.getSize()-1;
							_i = 0;
							this.state = 72;
							if (true) break;
						case 72:
							this.state = 54;
							if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 10;
							if (true) break;
						case 73:
							this.state = 72;
							_i = _i + 0 + step17;
							if (true) break;
						case 10:
							this.state = 11;
							_toch = "";
							_str = new String[2];
							Arrays.fill(_str,"");
							 if (true) break;
						case 11:
							this.state = 32;
							// GetType of a Java array starts with "[" (e.g.
							// "[Ljava.lang.String;"), so String array entries take the {text,
							// marker} path and every other entry becomes plain text.
							if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
							this.state = 13;
							}else {
							this.state = 31;
							}
							if (true) break;
						case 13:
							this.state = 14;
							_org = (String[])(_msg.Get(_i));
							if (true) break;
						case 14:
							this.state = 21;
							// A null or "null" text gives an empty line, and a null or "null"
							// marker means no marker.
							if ((_org[0])== null || (_org[0]).toLowerCase().equals("null")) { 
							this.state = 16;
							}else {
							this.state = 18;
							}
							if (true) break;
						case 16:
							this.state = 21;
							_str[0] = "";
							 if (true) break;
						case 18:
							this.state = 21;
							_toch = _org[0];
							 if (true) break;
						case 21:
							this.state = 22;
							if (true) break;
						case 22:
							this.state = 29;
							if ((_org[1])== null || (_org[1]).toLowerCase().equals("null")) { 
							this.state = 24;
							}else {
							this.state = 26;
							}
							if (true) break;
						case 24:
							this.state = 29;
							_str[1] = "";
							 if (true) break;
						case 26:
							this.state = 29;
							_str[1] = _org[1];
							 if (true) break;
						case 29:
							this.state = 32;
							 if (true) break;
						case 31:
							this.state = 32;
							_toch = BA.ObjectToString(_msg.Get(_i));
							_str[1] = "";
							 if (true) break;

						case 32:
							this.state = 33;
							// escape the text for HTML
							_str[0] = _toch.replace("<","&lt;").replace(">","&gt;");
							 if (true) break;
						case 33:
							this.state = 36;
							// close an open list when the line is no list item
							if ((_str[1]).equals("-") == false && _vargentable) { 
							this.state = 35;
							}
							if (true) break;
						case 35:
							this.state = 36;
							_sbn.Append("</ul>");
							_vargentable = false;
							 if (true) break;
						case 36:
							this.state = 53;
							if (_str[1]== null) { 
							this.state = 38;
							}else {
							this.state = 40;
							}
							if (true) break;
						case 38:
							this.state = 53;
							_sbn.Append("<br>").Append(_str[0]).Append(Common.CRLF);
							if (true) continue;
						case 40:
							this.state = 41;
							if (true) break;
						case 41:
							this.state = 52;
							// Marker "-" opens a <ul> if none is open and adds an <li>. "*" adds a
							// bold line. Any other marker, or none, adds a plain <br> line.
							// Example: {"A","-"}, {"B","-"}, "C" give
							// <ul><li>A</li><li>B</li></ul><br>C.
							switch (BA.switchObjectToInt(_str[1],"-","*")) {
							case 0: {
								this.state = 43;
								break;
							}
							case 1: {
								this.state = 49;
								break;
							}
							default: {
							this.state = 51;
							break;
						}
						}
						if (true) break;

						case 43:
							this.state = 44;
							if (true) break;
						case 44:
							this.state = 47;
							if (_vargentable==false) { 
							this.state = 46;
							}
							if (true) break;

						case 46:
							this.state = 47;
							_sbn.Append("<ul>").Append(Common.CRLF);
							 if (true) break;

						case 47:
							this.state = 52;
							_sbn.Append("  <li>"+Common.SmartStringFormatter("",_str[0])+"</li>").Append(Common.CRLF);
							_vargentable = true;
							 if (true) break;
						case 49:
							this.state = 52;
							_sbn.Append("<br><b>"+Common.SmartStringFormatter("",_str[0])+"</b>").Append(Common.CRLF);
							 if (true) break;
						case 51:
							this.state = 52;
							_sbn.Append("<br>").Append(_str[0]).Append(Common.CRLF);
							 if (true) break;
						case 52:
							this.state = 53;
							 if (true) break;

						case 53:
							this.state = 73;
							 if (true) break;
						case 54:
							this.state = 57;
							// A list still open after the last line is closed before the body
							// ends.
							if (_vargentable) { 
							this.state = 56;
							}
							if (true) break;

						case 56:
							this.state = 57;
							_sbn.Append("</ul>").Append(Common.CRLF);
							_vargentable = false;
							 if (true) break;

						case 57:
							this.state = 58;
							_sbn.Append("</body>").Append(Common.CRLF);
							_sbn.Append("</html>");
							Common.LogImpl("63997781","msgbox_html, Lade html",0);
							_webmsg.LoadHtml(_sbn.ToString());
							Common.WaitFor("webmsg_pagefinished", ba, this, null);
							this.state = 74;
							return;
						case 74:
							this.state = 58;
							_url = (String) result[0];
							Common.LogImpl("63997785","msgbox_html, fin Lade html",0);
							Common.Sleep(ba,this,100);
							this.state = 75;
							return;
						case 75:
							this.state = 58;
							Common.LogImpl("63997788","msgbox_html, ermittle H\u00f6he",0);
							Common.LogImpl("63997789","H\u00f6he min: "+BA.NumberToString(_hoehe_min),0);
							// measure the rendered page
							_wvx.Initialize(_webmsg.getObject());
							// The height is the content height times the page scale, plus 100 dip
							// for the buttons.
							_height = (int) (_wvx.GetContentHeight()*_wvx.GetScale()+Common.DipToCurrent(100));
							Common.LogImpl("63997795","H\u00f6he berechnet: "+BA.NumberToString(_height),0);
							 if (true) break;
						case 58:
							this.state = 63;
							if (_height<_hoehe_min) { 
							this.state = 60;
							}
							if (true) break;

						case 60:
							this.state = 63;
							_height = _hoehe_min;
							if (true) break;

						case 63:
							this.state = 64;
							if (true) break;
						case 64:
							this.state = 69;
							// limit the dialog, with the 100 dip SetSize adds, to 90% of the page
							if (parent._root.getHeight()*0.9<_height+Common.DipToCurrent(100)) { 
							this.state = 66;
							}
							if (true) break;

						case 66:
							this.state = 69;
							_height = (int) (parent._root.getHeight()*0.9-Common.DipToCurrent(100));
							if (true) break;

						case 69:
							this.state = 70;
							Common.LogImpl("63997801","H\u00f6he/Activity.H\u00f6he: "+Common.SmartStringFormatter("",_height)+" / "+Common.SmartStringFormatter("",parent._root.getHeight()),0);
							_sf = _cld.ShowAsync(_titel,_pos,_can,_neg,ba,(Bitmap)(Common.Null),false);
							// The extra 100 dip is added after the cap, which leaves room for it.
							_cld.SetSize(Common.PerXToCurrent(95.0F,ba),_height+Common.DipToCurrent(100));
							Common.WaitFor("dialog_ready", ba, this, _sf);
							this.state = 76;
							return;
						case 76:
							this.state = 70;
							_dialogpanel = (PanelWrapper) result[0];
							_dialogpanel.AddView(_webmsg.getObject(),0,0,_dialogpanel.getWidth(),_dialogpanel.getHeight());
							_webmsg.setZoomEnabled(false);
							Common.WaitFor("dialog_result", ba, this, _sf);
							this.state = 77;
							return;
						case 77:
							this.state = 70;
							_ret = (Integer) result[0];
							Common.ProgressDialogHide();
							 if (true) break;
						case 70:
							this.state = -1;
							Common.ReturnFromResumableSub(this,_ret);
							return;
						default:
							break;
					}
			}
		}
	}

	/**
	 * Initialises the Bluetooth admin and serial objects, asks to enable the adapter when it is
	 * off, stores the final adapter state and updates the button.
	 */
	public static class ResumableSub_Init_BT extends BA.ResumableSub {
		public ResumableSub_Init_BT(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		boolean _success = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
					switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							parent._starter._cl._lg("Sub Init_BT");
							// admin raises DeviceFound and DiscoveryFinished, and serial raises
							// Connected. The admin_ and serial_ subs of this class handle them.
							parent._admin.Initialize(ba,"admin");
							parent._serial.Initialize("serial");
							if (true) break;
						case 1:
							this.state = 10;
							if (parent._admin.IsEnabled()==false) { 
							this.state = 3;
							}else {
							this.state = 9;
							}
							if (true) break;

						case 3:
							this.state = 4;
							Common.LogImpl("62097158","Admin nicht enabeld...",0);
							// Waits for EnableBluetooth's boolean. A failure only shows a toast,
							// and the state below is read either way.
							Common.WaitFor("complete", ba, this, parent._enablebluetooth());
							this.state = 11;
							return;
						case 11:
							this.state = 4;
							_success = (Boolean) result[0];
							if (true) break;
						case 4:
							this.state = 7;
							if (_success==false) { 
							this.state = 6;
							}
							if (true) break;

						case 6:
							this.state = 7;
							parent._starter._cl._lg("Fail Init BT");
							Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to enable bluetooth"),true);
							 if (true) break;
						case 7:
							this.state = 10;
							 if (true) break;

						case 9:
							this.state = 10;
							Common.LogImpl("62097165","Admin ist Init...",0);
							 if (true) break;

						case 10:
							this.state = -1;
							// Whatever happened above, the flag takes the adapter's current state.
							parent._bluetoothstate = parent._admin.IsEnabled();
							Common.CallSubDelayed2(ba,parent,"StateChanged","Init BT");
							if (true) break;
							
						default:
							break;
					}
			}
		}
	}

	/**
	 * Completes with False when BLUETOOTH_CONNECT is denied. On Android 13 and later it completes
	 * with the adapter state after the system enable request. Below that it completes with the
	 * result of admin.Enable.
	 */
	public static class ResumableSub_EnableBluetooth extends BA.ResumableSub {
		public ResumableSub_EnableBluetooth(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		String _permission = "";
		boolean _result = false;
		IntentWrapper _in = null;
		String _methodname = "";
		Object[] _args = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
					switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this,null);
							return;
						case 0:
							this.state = 1;
							Common.ToastMessageShow(BA.ObjectToCharSequence("Enabling Bluetooth adapter..."),false);
							if (true) break;
						case 1:
							this.state = 14;
							// Android 12 and later need the BLUETOOTH_CONNECT permission
							if (parent._phone.getSdkVersion()>=android.os.Build.VERSION_CODES.S) { 
							this.state = 3;
							}
							if (true) break;

						case 3:
							this.state = 4;
							// The permission answer comes back through the
							// b4xpage_permissionresult WaitFor, resuming at state 15.
							parent._rp.CheckAndRequest(ba,"android.permission.BLUETOOTH_CONNECT");
							Common.WaitFor("b4xpage_permissionresult", ba, this, null);
							this.state = 15;
							return;
						case 15:
							this.state = 4;
							_permission = (String) result[0];
							_result = (Boolean) result[1];
							if (true) break;
						case 4:
							this.state = 9;
							if (_result==false) { 
							this.state = 6;
							}
							if (true) break;

						case 6:
							this.state = 9;
							Common.ReturnFromResumableSub(this,false);
							return;
						case 9:
							this.state = 10;
							 if (true) break;

						case 10:
							this.state = 13;
							// Android 13 and later: ask the user to enable the adapter
							if (parent._phone.getSdkVersion()>=android.os.Build.VERSION_CODES.TIRAMISU) { 
							this.state = 12;
							}
							if (true) break;

						case 12:
							this.state = 13;
							_in = new IntentWrapper();
							_in.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE","");
							parent._startactivityforresult(_in);
							Common.WaitFor("ion_event", ba, this, null);
							this.state = 16;
							return;
						case 16:
							this.state = 13;
							_methodname = (String) result[0];
							_args = (Object[]) result[1];
							// Whatever the activity returned, the answer is the adapter state read
							// after it.
							Common.ReturnFromResumableSub(this,parent._admin.IsEnabled());
							return;

						case 13:
							this.state = 14;
							 if (true) break;

						case 14:
							this.state = -1;
							// Reached below Android 13, and on Android 12 only after the
							// permission was granted.
							Common.ReturnFromResumableSub(this,parent._admin.Enable());
							return;
							
						default:
							break;
					}
			}
		}
	}

    public byte _checksensoren = 0;
    public main _main = null;

    // Reports missing sensors (once, unless the user chose not to see it again)
    // and then limits the app to receiving only.
    public static class ResumableSub_Check_Sensoren extends BA.ResumableSub {

        public ResumableSub_Check_Sensoren(de.torrerix.bulli_level.b4xmainpage parent) {
            this.parent = parent;
        }
        de.torrerix.bulli_level.b4xmainpage parent;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
        int _ret = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._starter._cl._lg("Sensorencheck....");
if (true) break;

case 1:
this.state = 32;
// Values up to 2 mean the dialog was not shown yet in this run. After it is shown the field
// becomes 3, so later calls skip to the receive-only step.
if (parent._checksensoren<=2) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 4:
this.state = 7;
// A missing accelerometer sets 1 and a missing compass adds 1, so 1 means one sensor is missing
// and 2 both. _sb names them, joined by " und ".
if (parent._main._accbool==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sb.Append("Accelerometer");
parent._checksensoren = (byte) (1);
 if (true) break;

case 7:
this.state = 16;
if (parent._main._magbool==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._checksensoren++;
if (true) break;

case 10:
this.state = 15;
if (_sb.getLength()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_sb.Append(" und ");
 if (true) break;

case 15:
this.state = 16;
_sb.Append("'Kompass'");
 if (true) break;

case 16:
// the marker file means the user asked not to be shown the sensor dialog again
this.state = 31;
if (parent.__c.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NotShow_Sensor.udx")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 31;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._starter._loc._localize("txt_ReciveOnly")),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 26;
// Text _1_a is used for a count of 1 and _1_b otherwise. The sensor names fill the text's
// parameter.
if (parent._checksensoren==1) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
// The buttons are "o.k." as positive and txt_NoShow as negative. The answer arrives through the
// msgbox_result WaitFor at state 26.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localizeparams("txt_SensorFail_1_a",(List)(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_sb.ToString()})))))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_2")))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_3")))),BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SensorFail_T")),"o.k.","",parent._starter._loc._localize("txt_NoShow"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
parent._checksensoren = (byte) (3);
 if (true) break;

case 25:
this.state = 26;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localizeparams("txt_SensorFail_1_b",(List)(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_sb.ToString()})))))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_2")))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_3")))),BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SensorFail_T")),"o.k.","",parent._starter._loc._localize("txt_NoShow"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
parent._checksensoren = (byte) (3);
 if (true) break;

case 26:
this.state = 27;
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 36;
return;

case 27:
// the negative button is "do not show again"
this.state = 30;
if (_ret==parent.__c.DialogResponse.NEGATIVE) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// Only the marker file's existence is checked at state 16. Its content is never read.
parent.__c.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NotShow_Sensor.udx","Nicht erneut anzeigen, Sensoren");
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 35;
// Any count above 0 forces Bluetooth on in receive mode and hides the send button and the
// internal-sensor parts of the offset page. After the dialog the count is 3, so this also holds on
// later calls.
if (parent._checksensoren>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent._chk_bt.setChecked(parent.__c.True);
parent._rb_bt_rcvd.setChecked(parent.__c.True);
parent._visible_verarbeiten();
parent._rb_bt_send.setVisible(parent.__c.False);
parent._offset_page._lbl_k_pitch_i.setVisible(parent.__c.False);
parent._offset_page._lbl_k_roll_i.setVisible(parent.__c.False);
parent._offset_page._lbl_intern.setVisible(parent.__c.False);
parent._offset_page._btn_k_anwenden.setVisible(parent.__c.False);
if (true) break;

case 35:
this.state = -1;
 if (true) break;

case 36:
this.state = 27;
_ret = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("6983072","Ergebniss: "+parent.__c.SmartStringFormatter("",(Object)(_ret)),0);
if (true) break;
            }
        }
    }
}
// Lets the user pick one of the paired Bluetooth devices.
public static class ResumableSub_btn_SelectDevice_Click extends BA.ResumableSub {

    public ResumableSub_btn_SelectDevice_Click(de.torrerix.bulli_level.b4xmainpage parent) {
        this.parent = parent;
    }
    de.torrerix.bulli_level.b4xmainpage parent;
    anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
    anywheresoftware.b4a.objects.collections.List _l = null;
    int _i = 0;
    int _index = 0;
    int step6;
    int limit6;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = parent._serial.GetPairedDevices();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// The placeholder txt_searchForD is entry 0, followed by the names of the paired devices, which
// are the keys of GetPairedDevices.
_l.Add((Object)(parent._starter._loc._localize("txt_searchForD")));
if (true) break;

case 1:
this.state = 4;
step6 = 1;
limit6 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_l.Add(_paireddevices.GetKeyAt(_i));
 if (true) break;

case 4:
this.state = 5;
parent.__c.InputListAsync(_l,BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SelDevice_K")),-1,ba,anywheresoftware.b4a.keywords.Common.True);
parent.__c.WaitFor("inputlist_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_index = (Integer) result[0];
if (true) break;

case 5:
this.state = 8;
if (_index!=parent.__c.DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// Choosing only sets the label, and connecting waits for the connect button. Choosing the
// placeholder puts its text in the label, and Connect then finds no MAC for it and starts a
// search.
parent._lbl_device.setText(BA.ObjectToCharSequence(_l.Get(_index)));
 if (true) break;

case 8:
this.state = -1;
if (true) break;

case 9:
this.state = 4;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step6)) ;
 if (true) break;
            }
        }
    }
}
// Shows the app info and, on request, the changelog.
public static class ResumableSub_btn_Info_app_click extends BA.ResumableSub {

    public ResumableSub_btn_Info_app_click(de.torrerix.bulli_level.b4xmainpage parent) {
        this.parent = parent;
    }
    de.torrerix.bulli_level.b4xmainpage parent;
    int _ret = 0;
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
this.state = 1;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Compile Time: "+parent.__c.SmartStringFormatter("datetime",parent._compiledata.Get((Object)("time")))+"\n"+"\t"+"\n"+"Version: "+parent.__c.SmartStringFormatter("",(Object)(parent.__c.Application.getVersionName()))+"\n"+"\n"+"Kontakt via: "+"\n"+"contact@mail.example"),BA.ObjectToCharSequence("Bulli Level by Example Apps"),"o.k.","","Changelog",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_ret = (Integer) result[0];
if (true) break;

case 1:
// the negative button opens the changelog
this.state = 4;
if (_ret==parent.__c.DialogResponse.NEGATIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The asset HTML is read as ISO-8859-1 and shown by _msgbox_html_2 with a minimum height of 100
// and txt_load_CL as progress text.
_textreader1.Initialize2(parent.__c.File.OpenInput(parent.__c.File.getDirAssets(),"Bulli_Level_Changelog.html").getObject(),"ISO-8859-1");
_meinhtml = _textreader1.ReadAll();
_textreader1.Close();
parent.__c.WaitFor("complete", ba, this,(parent._msgbox_html_2(_meinhtml,"","o.K.","","Changelog",parent._starter._loc._localize("txt_load_CL"),(int) (100))));
this.state = 6;
return;
case 6:
this.state = 4;
_complete = (Integer) result[0];
 if (true) break;

case 4:
this.state = -1;
 if (true) break;
            }
        }
    }
}
// Shows the help page from the assets.
public static class ResumableSub_btn_Hilfe_Click extends BA.ResumableSub {

    public ResumableSub_btn_Hilfe_Click(de.torrerix.bulli_level.b4xmainpage parent) {
        this.parent = parent;
    }
    de.torrerix.bulli_level.b4xmainpage parent;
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
this.state = -1;
_textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_textreader1.Initialize2(parent.__c.File.OpenInput(parent.__c.File.getDirAssets(),"Hilfe.html").getObject(),"ISO-8859-1");
_meinhtml = _textreader1.ReadAll();
_textreader1.Close();
// A minimum height of 0 lets the help dialog size itself to its content, up to the 90 % cap.
parent.__c.WaitFor("complete", ba, this,(parent._msgbox_html_2(_meinhtml,parent._starter._loc._localize("txt_menue_4"),"o.K.","","",parent._starter._loc._localize("txt_load_hlp"),(int) (0))));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}

	public b4xpages _b4xpages = null;

/**
 * Handles the connect button. It checks location and, on Android 12 and later, the Bluetooth
 * permissions. Then it starts a search when no device is chosen, disconnects when connected, or
 * connects to the device in lbl_device.
 */
public static class ResumableSub_btn_Conect_Click extends BA.ResumableSub {
		public ResumableSub_btn_Conect_Click(de.torrerix.bulli_level.b4xmainpage parent) {
			this.parent = parent;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		Object[] group9;
		int groupLen9;
		int index9;
		String _permission = "";
		boolean _result = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
starter._cl._lg("btn_Conect click");
// Fine location is asked first, and the answer lands in _permission and _result at state 33.
parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 33;
return;

case 1:
state = 4;
// fine location denied: coarse location is still accepted
if (!_result) {
_result = parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION");
if (!_result) {
state = 3;
}
}
break;

case 3:
state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
// Returns with no WaitFor pending, so the click handling ends here with only the toast.
return;

case 4:
state = 15;
// Android 12 and later need the Bluetooth runtime permissions
if (Phone.getSdkVersion() >= android.os.Build.VERSION_CODES.S) {
state = 6;
}
break;

case 6:
state = 7;
break;

case 7:
state = 14;
// Both Bluetooth permissions are requested one after the other. The loop walks group9 with index9,
// and any denial ends the handling.
group9 = new Object[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
index9 = 0;
groupLen9 = group9.length;
state = 34;
break;

case 9:
state = 10;
parent._rp.CheckAndRequest(ba, _permission);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 36;
return;

case 10:
state = 13;
if (!_result) {
state = 12;
}
break;

case 12:
state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
return;

case 13:
state = 35;
break;

case 14:
state = 15;
break;

case 15:
state = 32;
// _result holds the answer to the latest request. On SDK 31 and up that is the last Bluetooth
// permission; below it, the location permission, fine or coarse.
if (_result) {
state = 17;
} else {
state = 31;
}
break;

case 17:
state = 18;
starter._cl._lg("Permission erteilt");
break;

case 18:
state = 29;
// no device chosen yet: search for devices
if (parent._lbl_device.getText().equals("")) {
state = 20;
} else {
state = 22;
}
break;

case 20:
state = 29;
parent._progdialogasync(starter._loc._localize("txt_SucheDevices"));
// Connect looks this name up. When neither device map holds it, Connect starts discovery, and
// DiscoveryFinished opens the selection list.
parent._device_to_c = "------------------------------";
starter._cl._lg("Device to Connect 1: -" + Common.SmartStringFormatter("", parent._device_to_c) + "-");
Common.CallSubNew(ba, parent, "Connect");
break;

case 22:
state = 23;
break;

case 23:
state = 28;
// A click while connected disconnects, and a click while not connected connects to the chosen
// name.
if (parent._connected) {
state = 25;
} else {
state = 27;
}
break;

case 25:
state = 28;
parent._disconnect();
break;

case 27:
state = 28;
parent._progdialogasync(starter._loc._localize("txt_Connect"));
parent._device_to_c = parent._lbl_device.getText();
starter._cl._lg("Device to Connect 2: -" + Common.SmartStringFormatter("", parent._device_to_c) + "-");
Common.CallSubNew(ba, parent, "Connect");
break;

case 28:
state = 29;
break;

case 29:
state = 32;
break;

case 31:
state = 32;
starter._cl._lg("KEINE Permission erteilt");
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._loc._localize("txt_NoPermission")), true);
break;

case 32:
state = -1;
break;

case 33:
state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 34:
// loop over the Bluetooth permissions
state = 14;
if (index9 < groupLen9) {
state = 9;
_permission = BA.ObjectToString(group9[index9]);
}
break;

case 35:
state = 34;
index9++;
break;

case 36:
state = 10;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

default:
break;
}
}
}
}

/**
 * Makes the device discoverable for _zeit seconds through the system request and listens for an
 * incoming serial connection. A denied permission stops it with a toast.
 */
public static class ResumableSub_BT_Sichtbar extends BA.ResumableSub {
		public ResumableSub_BT_Sichtbar(de.torrerix.bulli_level.b4xmainpage parent, int _zeit) {
			this.parent = parent;
			this._zeit = _zeit;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		int _zeit;
		String _permission = "";
		boolean _result = false;
		anywheresoftware.b4a.objects.IntentWrapper _i = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
break;

case 1:
state = 8;
// Below Android 12 no permission is asked, and discoverability is requested straight away.
if (Phone.getSdkVersion() >= android.os.Build.VERSION_CODES.S) {
state = 3;
}
break;

case 3:
state = 4;
parent._rp.CheckAndRequest(ba, "android.permission.BLUETOOTH_CONNECT");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 9;
return;

case 4:
state = 7;
if (!_result) {
state = 6;
}
break;

case 6:
state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
return;

case 7:
state = 8;
break;

case 8:
state = -1;
// make the device discoverable for the given time and wait for a connection
_i = new IntentWrapper();
_i.Initialize("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE", "");
// The duration extra is the number of seconds from the input dialog. Listen starts at once,
// without waiting for the user's answer to the system prompt.
_i.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", _zeit);
Common.StartActivity(ba, _i.getObject());
parent._serial.Listen(ba);
break;

case 9:
state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

default:
break;
}
}
}
}

/**
 * Runs a menu entry: "Hilfe" does nothing here, "Setup" opens the setup page, and "Beenden" saves
 * and quits.
 */
public static class ResumableSub_B4XPage_MenuClick extends BA.ResumableSub {
		public ResumableSub_B4XPage_MenuClick(de.torrerix.bulli_level.b4xmainpage parent,String _tag) {
			this.parent = parent;
			this._tag = _tag;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		String _tag;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
starter._cl._lg("Men\u00fc Click: "+Common.SmartStringFormatter("",(Object)(_tag)));
if (true) break;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_tag,"Hilfe","Beenden","Setup")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 8;
if (true) break;

case 5:
this.state = 8;
// Before quitting, releases the wake lock, queues Save_Werte and yields 100 ms so it can run, then
// closes the database and yields again before ExitApplication.
Phone.PhoneWakeState.ReleaseKeepAlive();
Common.LogImpl("64915209","PWSRelease",Colors.Magenta);
Common.CallSubDelayed(ba,parent,"Save_Werte");
Common.Sleep(ba,this,(int) (100));
this.state = 9;
return;

case 9:
this.state = 8;
parent._sql.Close();
Common.Sleep(ba,this,(int) (100));
this.state = 10;
return;

case 10:
this.state = 8;
Common.ExitApplication();
if (true) break;

case 7:
this.state = 8;
b4xpages._showpage(ba,"Setup_page");
if (true) break;

case 8:
this.state = -1;
if (true) break;

default:
if (true) break;
}
}
}
}

	public List _varglatt_liste_roll = null;
	public List _varglatt_liste_pitch = null;
	public dbutils _dbutils = null;

	/**
	 * Builds the page once. It loads layouts and assets, fills setup defaults, restores saved
	 * settings, sets up beeper, timers and Bluetooth, and then shows the first-run and news
	 * messages.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		GradientDrawable _gd = null;
		int[] _col = null;
		float _radius = 0.0F;
		JavaObject _jo = null;
		int[] _col_bt = null;
		int _beeper_target = 0;
		SQL _sql_n = null;
		String _varlatest = "";
		String _varversionnews = "";
		String _lang = "";
		Map _lang_m = null;
		List _datenliste_neu = null;
		int _resnews = 0;
		b4xmainpage parent;
		B4XViewWrapper _root1;

		public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Exceptions jump to catchState when one is set, which happens only while
			// Show_News.udx is read. Otherwise they are thrown.
			while (true) {
				try {
					switch (this.state) {
						case -1:
							return;
						case 0: {
							this.state = 1;
							// The root given by the page manager replaces the placeholder from
							// _class_globals before any layout is loaded.
							parent._root = _root1;
							parent._compiledata.Initialize();

							// ReadMap replaces the map initialised on the line before. It holds
							// autoversion and time, which the info dialog shows.
							parent._compiledata = File.ReadMap(File.getDirAssets(), "compiletime.txt");
							starter._cl._lg("autoversion: " + parent.__c.SmartStringFormatter("", parent._compiledata.Get((Object) ("autoversion"))));
							starter._cl._lg("compilation time: " + parent.__c.SmartStringFormatter("datetime", parent._compiledata.Get((Object) ("time"))));

							parent._varoffsetwerte.Initialize();
							parent._namemac.Mac = "All";

							// Init Drawer
							parent._drawer._initialize(ba, parent, "Drawer", parent._root, parent.__c.DipToCurrent((int) (200)));
							// The drawer is 200 dip wide. The centre panel gets the scrolling main
							// layout and the left panel the menu.
							parent._drawer._getcenterpanel().LoadLayout("SV", ba);
							parent._drawer._getleftpanel().LoadLayout("SV_Menue", ba);

							// Hamburger bild
							parent._hamburgericon = parent._xui.LoadBitmapResize(File.getDirAssets(), "hamburger.png", (int) (parent.__c.DipToCurrent(32)), (int) (parent.__c.DipToCurrent(32)), true);

							// Main Layout laden und Höhe der Scrollview anpassen
							parent._scrollview1.getPanel().LoadLayout("Main", ba);
							// The scroll panel ends 300 dip below the connect button.
							parent._scrollview1.getPanel().setHeight((int) (parent._btn_conect.getTop() + parent._btn_conect.getHeight() + parent.__c.DipToCurrent(300)));

							// Menue
							parent._sv_menue.getPanel().LoadLayout("Menue", ba);
							parent._sv_menue.getPanel().setHeight((int) (parent._sw_lr_d._mbase.getTop() + parent.__c.DipToCurrent(500)));

							// Page Name
							parent._b4xpages._settitle(ba, parent, "Bulli Level");

							starter._loc._localizelayout(parent._scrollview1.getPanel());
							starter._loc._localizelayout(parent._sv_menue.getPanel());

							// Keep Phone Aktiv
							Phone.PhoneWakeState.KeepAlive(ba, true);
							parent.__c.LogImpl("6917537", "PWS Keep Alive True", parent.__c.Colors.Magenta);

							// The setup and offset pages are initialised and registered before
							// _read_werte, which sets their controls.
							parent._page_setup._initialize(ba);
							parent._offset_page._initialize(ba);

							parent._b4xpages._addpageandcreate(ba, "Setup_page", (Object) (parent._page_setup));
							parent._b4xpages._addpageandcreate(ba, "Offset_Page", (Object) (parent._offset_page));

							// Init die Gleitenden Mittelwerte
							parent._varglatt_liste_pitch.Initialize();
							// The median lists must be initialised before the first
							// _calcorientation call adds to them.
							parent._varglatt_liste_roll.Initialize();

							// Bitmaps passend zur Größe der Panels laden
							parent._pnl_roll.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "roll.png", parent._pnl_roll.getWidth(), parent._pnl_roll.getHeight(), true).getObject());
							// Bitmaps are resized to each panel's layout size, keeping their
							// aspect ratio.
							parent._pnl_pitch.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "pitch.png", parent._pnl_pitch.getWidth(), parent._pnl_pitch.getHeight(), true).getObject());

							parent._pnl_top.SetBackgroundImageNew(parent.__c.LoadBitmapSample(File.getDirAssets(), "top.png", parent.__c.DipToCurrent(150), parent.__c.DipToCurrent(150)).getObject());

							parent._pnl_top_r.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "roll.png", parent._pnl_top_r.getWidth(), parent._pnl_top_r.getHeight(), true).getObject());
							parent._pnl_top_p.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "pitch.png", parent._pnl_top_p.getWidth(), parent._pnl_top_p.getHeight(), true).getObject());

							// Verlauf Drawable für Label einstellen:
							_gd = new GradientDrawable();

							_col = new int[2];
							_col[0] = parent.__c.Colors.ARGB(140, 255, 255, 255);
							_col[1] = parent.__c.Colors.ARGB(140, 255, 255, 255);
							_radius = 15f;

							_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _col);
							_jo = new JavaObject();
							_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_jo, _gd.getObject());
							// setCornerRadii takes x/y pairs for top-left, top-right, bottom-right
							// and bottom-left. Here only the left corners are rounded, for the
							// name label, and the device label below gets the right corners.
							_jo.RunMethod("setCornerRadii", new Object[] {new float[] {_radius, _radius, 0f, 0f, 0f, 0f, _radius, _radius}});

							parent._lbl_device_bez.setBackground(_gd.getObject());

							// Andere Seite der Kurve
							_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _col);
							_jo = new JavaObject();
							_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_jo, _gd.getObject());
							_jo.RunMethod("setCornerRadii", new Object[] {new float[] {0f, 0f, _radius, _radius, _radius, _radius, 0f, 0f}});

							parent._lbl_device.setBackground(_gd.getObject());

							// Verlauf für den Connect Button (dunkelgrau nach hellgrau)
							_col_bt = new int[2];
							_col_bt[0] = parent.__c.Colors.DarkGray;
							_col_bt[1] = parent.__c.Colors.LightGray;

							_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _col_bt);
							_gd.setCornerRadius(10f);
							parent._btn_conect.setBackground(_gd.getObject());

							// Defaultwerte der Setup-Seite
							parent._page_setup._sb_r_g._setvalue((int) (50));
							// Defaults are hundredths of a degree (50 = 0.5, 200 = 2.0) and
							// lengths in mm. _read_werte overwrites each one that was saved.
							parent._page_setup._sb_r_y._setvalue((int) (200));
							parent._page_setup._sb_p_g._setvalue((int) (50));
							parent._page_setup._sb_p_y._setvalue((int) (200));
							parent._page_setup._sb_lr_g._setvalue((int) (50));
							parent._page_setup._sb_vh_g._setvalue((int) (50));

							parent._page_setup._et_radstand.setText(BA.ObjectToCharSequence(Integer.valueOf(3003)));
							parent._page_setup._et_spurweite.setText(BA.ObjectToCharSequence(Integer.valueOf(1625)));

							// The pickers are filled here, before _read_werte, which selects the
							// saved unit by IndexOf and the orientation by index.
							parent._page_setup._spn_mm_cm.AddAll(parent.__c.ArrayToList(new String[] {"mm", "cm"}));
							parent._page_setup._spn_orient.AddAll(starter._loc._localizelist(parent.__c.ArrayToList(new String[] {"txt_p", "txt_l"})));
							break;
						}
						case 1:
							// Sprachausgabe initialisieren
							this.state = 4;
							if (parent._tts1.IsInitialized() == parent.__c.False) {
								this.state = 3;
							}
							break;
						case 3:
							this.state = 4;
							parent._tts1.Initialize(ba, "TTS1");
							break;
						case 4:
							this.state = 5;
							// Offsets for "All", the device key used before any connection, start
							// at 0. An Offset row named All replaces them in _read_werte.
							parent._varoffsetwerte.Put((Object) ("All_P"), (Object) (0.0));
							parent._varoffsetwerte.Put((Object) ("All_R"), (Object) (0.0));
							// Init BT
							starter._cl._lg("Starte BT Init");
							// _init_bt only starts the resumable sub, which may still wait for the
							// enable request while _read_werte runs.
							parent._init_bt();
							starter._cl._lg("Fin BT Init");
							// Init Eingangswerte
							starter._cl._lg("Starte Read Werte");
							parent._read_werte();
							starter._cl._lg("Ende Read Werte");

							// Beeper Initialisieren ......................................................................
							_beeper_target = 0;
							break;
						case 5: {
							this.state = 20;
							// Audio-Stream nach Auswahl
							switch (BA.switchObjectToInt(parent._page_setup._spn_beeper.getSelectedItem(),
									starter._loc._localize("Volume_ALARM"),
									starter._loc._localize("Volume_MUSIC"),
									starter._loc._localize("Volume_NOTIFICATION"),
									starter._loc._localize("Volume_RING"),
									starter._loc._localize("Volume_SYSTEM"),
									starter._loc._localize("Volume_VOICE_CALL"))) {
								// An item that matches none of the names falls to default, the alarm stream.
								case 0:
									_beeper_target = android.media.AudioManager.STREAM_ALARM;
									break;
								case 1:
									_beeper_target = android.media.AudioManager.STREAM_MUSIC;
									break;
								case 2:
									_beeper_target = android.media.AudioManager.STREAM_NOTIFICATION;
									break;
								case 3:
									_beeper_target = android.media.AudioManager.STREAM_RING;
									break;
								case 4:
									_beeper_target = android.media.AudioManager.STREAM_SYSTEM;
									break;
								case 5:
									_beeper_target = android.media.AudioManager.STREAM_VOICE_CALL;
									break;
								default:
									_beeper_target = android.media.AudioManager.STREAM_ALARM;
									break;
							}
							break;
						}
						case 20:
							this.state = 21;
							parent._beep.Initialize2((int) (150), (int) (700), _beeper_target);	//Ton-Dauer in Millisekunden; Frequenz in Hz; Audio-Stream
							//..............................................................................................

							parent._btn_selectdevice.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Sel_Device")));
							parent._lbl_device_bez.setText(BA.ObjectToCharSequence(starter._loc._localize("txt_Device") + " "));

							// The layout depends on the restored top-view and orientation
							// settings, so it runs after _read_werte.
							parent._chk_topview_verarbeiten();

							parent._setspeekpos();

							// Neue events erstellen für Daten Verarbeitung:
							parent.__c.CallSubNew(ba, parent, "Verarbeite_FR");
							break;
						case 21:
							this.state = 26;
							if (parent._page_setup._spn_orient.getSelectedIndex() == 1) {
								parent._scrollview1.SetBackgroundImageNew(parent.__c.LoadBitmap(File.getDirAssets(), "bg_q.jpg").getObject());
							} else {
								parent._scrollview1.SetBackgroundImageNew(parent.__c.LoadBitmap(File.getDirAssets(), "bg_1.jpg").getObject());
							}
							break;
						case 26:
							this.state = 27;
							// Timer_mm ticks every 100 ms. The speech timer gets the pause in
							// seconds times 1000, and _pause_old remembers that pause.
							parent._timer_mm.Initialize(ba, "Timer_mm", (long) (100));
							parent._timer_mm.setEnabled(true);
							starter._cl._lg("Intervall Speek: " + parent.__c.SmartStringFormatter("", BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()) * 1000.0));
							parent._timer_speak.Initialize(ba, "Timer_Speak", (long) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()) * 1000.0));
							parent._pause_old = (int) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()));
							break;
						case 27:
							this.state = 30;
							if (parent._chk_speek.getChecked()) {
								parent._timer_speak.setEnabled(true);
							}
							break;
						case 30:
							this.state = 31;
							parent._deviceliste.Initialize();

							parent._founddevices.Initialize();
							break;
						case 31:
							this.state = 34;
							// Anhand der Datei FirstRun.UDX prüfen ob First Run
							if (File.Exists(File.getDirInternal(), "FirstRun.UDX") == parent.__c.False) {
								// Shown only while FirstRun.UDX is missing. The file is written
								// right after, without waiting for the answer.
								parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg1")) + "\n" + parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg2")) + "\n\n" + parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg3"))), BA.ObjectToCharSequence(starter._loc._localize("txt_firstrun_msgT")), ba);
								File.WriteString(File.getDirInternal(), "FirstRun.UDX", "First Run erledigt");
							}
							// ---------------------------------------------------------------------------------
							break;
						case 34:
							this.state = 35;
							// News-Dienst Vergeleichen ----------------------------------------------------------
							starter._cl._lg("====================================");
							starter._cl._lg("News");

							_sql_n = new SQL();
							break;
						case 35:
							this.state = 62;
							// News runs only when news.db exists. Show_News.udx holds the highest
							// number already confirmed, and without it, or on a read error, 0 is
							// used, so every entry counts as new.
							if (File.Exists(File.getDirInternal(), "news.db")) {    // DB Vorhaden
								this.state = 37;
							}
							break;
						case 37:
							this.state = 38;
							_varlatest = BA.NumberToString(0);
							_varversionnews = "";
							_lang = "";
							_lang_m = new Map();
							_lang_m.Initialize();
							break;
						case 38:
							this.state = 47;
							if (File.Exists(File.getDirInternal(), "Show_News.udx")) { // Datei
								this.state = 43;
								this.catchState = 45;
							}
							break;
						case 43:
							this.state = 46;
							this.catchState = 45;
							// A failed read jumps to state 45, which logs it and falls back to 0.
							_varlatest = File.ReadString(File.getDirInternal(), "Show_News.udx");
							break;
						case 45:
							this.state = 46;
							this.catchState = 0;
							starter._cl._lg("Fehler beim Einlesen von Show_News.udx");
							_varlatest = BA.NumberToString(0);
							break;
						case 46:
							this.state = 47;
							this.catchState = 0;
							break;
						case 47:
							this.state = 53;
							_sql_n.Initialize(File.getDirInternal(), "news.db", false);
							_lang_m = parent._dbutils._executemap(ba, _sql_n, "SELECT * FROM News", (String[]) (parent.__c.Null));
							// The language is used as the column name only when the map from the
							// News query holds it as a key. Otherwise the "en" column is read.
							if (_lang_m.ContainsKey((Object) (starter._loc._getlanguage()))) {
								_lang = starter._loc._getlanguage();
							} else {
								_lang = "en";
							}
							break;
						case 53:
							this.state = 54;
							_datenliste_neu = new List();
							_datenliste_neu.Initialize();

							// Entries newer than the stored number, newest first. The two selected
							// columns, text and Format, line up with the {text, marker} pairs that
							// _msgbox_html takes.
							_datenliste_neu = parent._dbutils._executememorytable(ba, _sql_n, "SELECT " + _lang + ", Format FROM News WHERE Nummer > " + _varlatest + " ORDER BY Nummer DESC", (String[]) (parent.__c.Null), (int) (0));

							// MAX(Nummer) is what gets stored when the user confirms the news.
							_varversionnews = _sql_n.ExecQuerySingleResult("SELECT MAX(Nummer) FROM News");
							starter._cl._lg("News Latest Version: " + _varversionnews);

							starter._cl._lg("DatenListe.Size: " + BA.NumberToString(_datenliste_neu.getSize()));
							_sql_n.Close();
							break;
						case 54:
							this.state = 62;
							if (_datenliste_neu.getSize() > 0) {
								this.state = 56;
							}
							break;
						case 56:
							this.state = 63;
							// Minimum height 0. The txt_news_gelesen button is the negative one,
							// and the progress text names the news.
							parent.__c.WaitFor("complete", ba, this, parent._msgbox_html(_datenliste_neu, "News", "o.K.", "", starter._loc._localize("txt_news_gelesen"), starter._loc._localizeparams("txt_Lade_x", parent.__c.ArrayToList(new Object[] {"News"})), 0));
							return;
						case 63:
							this.state = 57;
							_resnews = (Integer) result[0];
							break;
						case 57:
							this.state = 62;
							// News als gelesen bestätigt, Stand merken
							if (_resnews == parent.__c.DialogResponse.NEGATIVE) {
								File.WriteString(File.getDirInternal(), "Show_News.udx", _varversionnews);
							}
							break;
						case 62:
							// Ende  ------------------------------------------------------------
							this.state = -1;
							break;
						default:
							break;
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

/**
 * Device record: Name is the Bluetooth name and Mac its address. Initialize empties both and marks
 * the record as initialised, as _connect does before filling it.
 */
public static class _nameandmac{
public boolean IsInitialized;
public String Name;
public String Mac;

public void Initialize() {
IsInitialized = true;
Name = "";
Mac = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Holds the offset box state while another page is shown. B4XPage_Appear puts it back.
 */
public boolean _chk_offset_old;
/**
 * Completes with False to keep the page open when the home button was pressed or the drawer was
 * open, and with True otherwise.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(de.torrerix.bulli_level.b4xmainpage parent) {
this.parent = parent;
}
de.torrerix.bulli_level.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
de.torrerix.bulli_level.starter._cl._lg("MainPage Close");
break;

case 1:
this.state = 4;
if (de.torrerix.bulli_level.main._actionbarhomeclicked) { 
this.state = 3;
}
break;

case 3:
// the home button toggles the drawer instead of closing the page
this.state = 4;
parent._drawer._setleftopen(Common.Not(parent._drawer._getleftopen()));
Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = 7;
if (parent._drawer._getleftopen()) { 
this.state = 6;
}
break;

case 6:
// an open drawer is closed first, the page stays
this.state = 7;
parent._drawer._setleftopen(false);
Common.ReturnFromResumableSub(this, false);
return;

case 7:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;
            }
        }
    }
}
/**
 * Runs each time the page shows. It sets up the action bar, re-creates the beeper for the current
 * stream choice, enables the timers, restores the offset box and keeps the screen on.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(de.torrerix.bulli_level.b4xmainpage parent) {
this.parent = parent;
}
de.torrerix.bulli_level.b4xmainpage parent;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _beeper_target = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
de.torrerix.bulli_level.starter._cl._lg("MainPage Appear");
Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 1;
// After one Sleep(0), the home button is enabled, shows the hamburger icon and sits on a solid
// background colour.
de.torrerix.bulli_level.b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled",new Object[]{(Object)(true)});
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(parent._hamburgericon.getObject());
de.torrerix.bulli_level.b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator",new Object[]{(Object)(_bd.getObject())});
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(Colors.ARGB((int) (255),(int) (204),(int) (208),(int) (201)),(int) (0));
de.torrerix.bulli_level.b4xpages._getmanager(ba)._actionbar.RunMethod("setBackgroundDrawable",new Object[]{(Object)(_cd.getObject())});
break;

case 1:
this.state = 4;
if (!parent._tts1.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._tts1.Initialize(ba,"TTS1");
break;

case 4:
this.state = 5;
_beeper_target = 0;
break;

case 5:
// pick the audio stream for the beeper from the setup page
this.state = 20;
switch (BA.switchObjectToInt(parent._page_setup._spn_beeper.getSelectedItem(),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_ALARM")),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_MUSIC")),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_NOTIFICATION")),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_RING")),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_SYSTEM")),(Object)(de.torrerix.bulli_level.starter._loc._localize("Volume_VOICE_CALL")))) {
case 0: {
this.state = 7;
 break; }
case 1: {
this.state = 9;
 break; }
case 2: {
this.state = 11;
 break; }
case 3: {
this.state = 13;
 break; }
case 4: {
this.state = 15;
 break; }
case 5: {
this.state = 17;
 break; }
default: {
this.state = 19;
 break; }
}
break;

case 7:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_ALARM;
 break;
case 9:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_MUSIC;
 break;
case 11:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_NOTIFICATION;
 break;
case 13:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_RING;
 break;
case 15:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_SYSTEM;
 break;
case 17:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_VOICE_CALL;
 break;
case 19:
this.state = 20;
_beeper_target = android.media.AudioManager.STREAM_ALARM;
 break;

case 20:
this.state = 21;
// Re-created on every appearance, so a stream changed on the setup page takes effect: 150 ms at
// 700 Hz, as in B4XPage_Created.
parent._beep.Initialize2((int) (150),(int) (700),_beeper_target);
break;

case 21:
this.state = 26;
if (parent._chk_speek.getChecked()) { 
this.state = 23;
}
break;

case 23:
this.state = 26;
parent._timer_speak.setEnabled(true);
break;

case 26:
this.state = -1;
de.torrerix.bulli_level.starter._cl._lg("Timer mm enabled");
parent._timer_mm.setEnabled(true);
// _chk_offset_old is set by _btn_offset_click and _b4xpage_menuclick before another page shows,
// and by _read_werte.
parent._chk_offset.setChecked(parent._chk_offset_old);
parent._pws.KeepAlive(ba,true);
Common.LogImpl("64980780","PWS Keep Alive True",Colors.Magenta);
break;

            }
        }
    }
}

public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// The menu gets the "Setup" and "Beenden" tags that B4XPage_MenuClick acts on.
b4xpages._addmenuitem(ba,this,"Setup");
b4xpages._addmenuitem(ba,this,"Beenden");
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public void  _b4xpage_appear() throws Exception{
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
// Returns the running sub as a wrapper, so the caller can wait for its boolean.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_menuclick(String _tag) throws Exception{
// Appear puts chk_offset back from _chk_offset_old, also when the setup page closes
_chk_offset_old = _chk_offset.getChecked();
new ResumableSub_B4XPage_MenuClick(this,_tag).resume(ba, null);
}
/**
 * Returns the wrapper that callers pass to WaitFor("complete"). Its result is True.
 */
public Common.ResumableSubWrapper  _progdialogasync(String _text) throws Exception{
ResumableSub_ProgDialogAsync rsub = new ResumableSub_ProgDialogAsync(this,_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Both HTML dialogs return their running sub, so the caller can wait for the pressed button's
 * value.
 */
public Common.ResumableSubWrapper  _msgbox_html(List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,int _hoehe_min) throws Exception{
ResumableSub_msgbox_html rsub = new ResumableSub_msgbox_html(this,_msg,_titel,_pos,_can,_neg,_showprog,_hoehe_min);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _msgbox_html_2(String _msghtml,String _titel,String _pos,String _can,String _neg,String _showprog,int _hoehe_min) throws Exception{
ResumableSub_msgbox_html_2 rsub = new ResumableSub_msgbox_html_2(this,_msghtml,_titel,_pos,_can,_neg,_showprog,_hoehe_min);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _btn_hilfe_click() throws Exception{
new ResumableSub_btn_Hilfe_Click(this).resume(ba, null);
}
public void  _btn_info_app_click() throws Exception{
new ResumableSub_btn_Info_app_click(this).resume(ba, null);
}
public void  _btn_conect_click() throws Exception{
new ResumableSub_btn_Conect_Click(this).resume(ba, null);
}
public void  _btn_selectdevice_click() throws Exception{
new ResumableSub_btn_SelectDevice_Click(this).resume(ba, null);
}
// Opens the calibration page; the main page shows uncorrected angles meanwhile and Appear puts
// chk_offset back.
public String  _btn_offset_click() throws Exception{
_chk_offset_old = _chk_offset.getChecked();
// Unchecking fires _chk_offset_checkedchange, which stores False and recalculates without offsets.
_chk_offset.setChecked(Common.False);
b4xpages._showpage(ba,"Offset_Page");
return "";
}
public void  _init_bt() throws Exception{
new ResumableSub_Init_BT(this).resume(ba, null);
}
public Common.ResumableSubWrapper  _enablebluetooth() throws Exception{
ResumableSub_EnableBluetooth rsub = new ResumableSub_EnableBluetooth(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns the page's BA for the JavaObject in _startactivityforresult.
 */
public Object  _getba() throws Exception{
return ba;
}
public void  _bt_sichtbar(int _zeit) throws Exception{
new ResumableSub_BT_Sichtbar(this,_zeit).resume(ba, null);
}
// A bonded or discovered device name is connected; anything else starts the search.
public String  _connect() throws Exception{
Map _paired = null;
String _mac = "";
starter._cl._lg("Connect: -"+_device_to_c+"-");
// GetPairedDevices maps each paired name to its MAC. Names are looked up there first, then among
// discovered devices.
_paired = _serial.GetPairedDevices();
if (_paired.ContainsKey((Object)(_device_to_c))) { 
_mac = BA.ObjectToString(_paired.Get((Object)(_device_to_c)));
 }else if(_founddevices.IsInitialized() && _founddevices.ContainsKey((Object)(_device_to_c))) { 
_mac = BA.ObjectToString(_founddevices.Get((Object)(_device_to_c)));
 };
// With no MAC for the name, discovery runs instead, and Connect is called again after the user
// picks from the list of found devices.
if ((_mac).equals("")) { 
_start_discovery();
return "";
 };
_namemac.Initialize();
_namemac.Name = _device_to_c;
_namemac.Mac = _mac;
// The connecting state is shown at once by a direct _statechanged call. _serial_connected settles
// it later.
_connecting = Common.True;
_statechanged("Connecting");
_serial.Connect(ba,_mac);
return "";
}
/**
 * Closes the stream before the serial port. _statechanged then shows the idle button and clears
 * the angle labels.
 */
public String  _disconnect() throws Exception{
if (_astream.IsInitialized()) { 
_astream.Close();};
_serial.Disconnect();
_connected = Common.False;
_connecting = Common.False;
_statechanged("Disconnect");
return "";
}
/**
 * Closes any older stream and empties the receive buffer, so a message half received on an earlier
 * link is not joined to new data.
 */
public String  _aftersuccessfulconnection() throws Exception{
if (_astream.IsInitialized()) { 
_astream.Close();};
_rcvbuffer = "";
// Initialize, unlike InitializePrefix, delivers bytes as they come. Messages are found only by the
// "§" end mark in _astream_newdata.
_astream.Initialize(ba,_serial.getInputStream(),_serial.getOutputStream(),"astream");
return "";
}
public String  _admin_devicefound(String _name,String _macaddress) throws Exception{
starter._cl._lg("Device found: "+_name+" "+_macaddress);
// Each name is listed once, while the map keeps the last MAC seen for a name.
if (_deviceliste.IndexOf((Object)(_name))==-1) { 
_deviceliste.Add((Object)(_name));};
_founddevices.Put((Object)(_name),(Object)(_macaddress));
return "";
}
public String  _admin_discoveryfinished() throws Exception{
starter._cl._lg("Discovery finished");
// The selection opens when discovery ends, even when no device was found.
_selectdevice();
return "";
}
// The four switches of the device in lbl_device, as _save_werte stored them in receive mode.
public String  _read_switch_bt() throws Exception{
SQL.CursorWrapper _cur = null;
String[] _werte = null;
// Opened with create True, so a missing file is created. The table is made when absent, and a
// device without a row keeps the current switch states.
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",true);
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Switch (BT_Adress TEXT PRIMARY KEY, vh_t TEXT, vh_d TEXT, lr_t TEXT, lr_d TEXT)");
_cur = _sql.ExecQuery2("SELECT vh_t, vh_d, lr_t, lr_d FROM Switch WHERE BT_Adress = ?",new String[]{_lbl_device.getText()});
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_werte = new String[]{_cur.GetString("vh_t"),_cur.GetString("vh_d"),_cur.GetString("lr_t"),_cur.GetString("lr_d")};
 };
_cur.Close();
_sql.Close();
// No row for this device: the switches keep their values and nothing is set.
if (_werte==null) { 
return "";};
_val_vh_t = BA.ObjectToBoolean(_werte[0]);
_val_vh_d = BA.ObjectToBoolean(_werte[1]);
_val_lr_t = BA.ObjectToBoolean(_werte[2]);
_val_lr_d = BA.ObjectToBoolean(_werte[3]);
_sw_vh_t._setvalue(_val_vh_t);
_sw_vh_d._setvalue(_val_vh_d);
_sw_lr_t._setvalue(_val_lr_t);
_sw_lr_d._setvalue(_val_lr_d);
return "";
}
// Received bytes are kept one byte per char, so a message split anywhere is joined again before
// it is cut at the UTF-8 "§".
public String  _astream_newdata(byte[] _buffer) throws Exception{
int _pos = 0;
// Example: a message whose first end byte arrives at the end of one chunk and second at the start
// of the next matches the two-char mark only after both chunks are appended.
_rcvbuffer = _rcvbuffer+new String(_buffer,"ISO-8859-1");
_pos = _rcvbuffer.indexOf("\u00c2\u00a7");
while (_pos>-1) {
// Each message before the mark is turned back into bytes and decoded as UTF-8. The buffer then
// drops the message and the two mark chars, and text after the last mark waits for the next chunk.
_verarbeite_empfang(new String(_rcvbuffer.substring((int) (0),_pos).getBytes("ISO-8859-1"),"UTF8"));
_rcvbuffer = _rcvbuffer.substring((int) (_pos+2));
_pos = _rcvbuffer.indexOf("\u00c2\u00a7");
}
;
return "";
}
// "$p/r #pitch#roll#1": shown in receive mode as the own angles are, with the device's switches
// and offsets.
public String  _verarbeite_empfang(String _msg) throws Exception{
String[] _teile = null;
double _pitch = 0;
double _roll = 0;
_teile = _msg.split("#");
// Ignores messages with fewer than three parts, with another tag, or arriving outside receive
// mode. "$p/r #5.7#-1.2#1" splits into "$p/r ", "5.7", "-1.2" and "1", and the tag is compared
// after trimming.
if (_teile.length<3 || Common.Not(_teile[0].trim().equals("$p/r")) || Common.Not(_rb_bt_rcvd.getChecked())) { 
return "";};
// The raw texts go to the offset page before any sign flip or offset.
_offset_page._pitch_raw = _teile[1];
_offset_page._roll_raw = _teile[2];
_pitch = Double.parseDouble(_teile[1]);
_roll = Double.parseDouble(_teile[2]);
// The _t switches flip the sign of the received pitch or roll before the offset is added.
if (_val_vh_t) { 
_pitch = -_pitch;};
if (_val_lr_t) { 
_roll = -_roll;};
if (_chk_offset.getChecked()) { 
_pitch = _pitch+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_P"),(Object)(0.0)));
_roll = _roll+BA.ObjectToNumber(_varoffsetwerte.GetDefault((Object)(_namemac.Mac+"_R"),(Object)(0.0)));
 };
_zeige_winkel(_pitch,_roll);
// After _zeige_winkel turned the pictures by the label values, the _d switches turn them the other
// way. In the top view the pictures stay as _zeige_winkel set them.
if (Common.Not(_chk_topview.getChecked())) { 
if (_val_vh_d) { 
_pnl_pitch.setRotation((float) (-Double.parseDouble(_lbl_pitch.getText())));};
if (_val_lr_d) { 
_pnl_roll.setRotation((float) (-Double.parseDouble(_lbl_roll.getText())));};
 };
return "";
}
// The other radio button is unchecked before the checked one reports, so only that one acts.
public String  _rb_bt_send_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_visible_verarbeiten();
_save_werte();
 };
return "";
}
public String  _rb_bt_rcvd_checkedchange(boolean _checked) throws Exception{
return _rb_bt_send_checkedchange(_checked);
}
/**
 * Only the newly checked button acts. _swap_pr takes the swap button's state, the roll labels and
 * picture are placed again, and all settings are saved.
 */
public String  _rb_pr_norm_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_swap_pr = _rb_pr_swap.getChecked();
_verarbeite_fr();
_save_werte();
 };
return "";
}
public String  _rb_pr_swap_checkedchange(boolean _checked) throws Exception{
return _rb_pr_norm_checkedchange(_checked);
}
// Moving median over the last _varglatt_max readings, index 0 roll and 1 pitch, as in the
// offset page.
public String  _glatt(double _pitch,double _roll) throws Exception{
List _tempo = null;
// Each call appends one reading per axis and drops the oldest beyond _varglatt_max. Dropping sets
// the ready flag, so with a window of 5 the flag turns True on the sixth reading.
_varglatt_liste_roll.Add((Object)(_roll));
while (_varglatt_liste_roll.getSize()>_varglatt_max) {
_varglatt_liste_roll.RemoveAt((int) (0));
_varglatt_rdy[(int) (0)] = Common.True;
 }
;
_varglatt_liste_pitch.Add((Object)(_pitch));
while (_varglatt_liste_pitch.getSize()>_varglatt_max) {
_varglatt_liste_pitch.RemoveAt((int) (0));
_varglatt_rdy[(int) (1)] = Common.True;
 }
;
_tempo = new List();
_tempo.Initialize();
// The median is computed from the fifth reading on. Example: sorted readings 0.9, 1.0, 1.1, 1.2,
// 5.0 give index 2, which is 1.1, so a single spike of 5.0 has no effect.
if (_varglatt_liste_roll.getSize()>=_varglatt_max) { 
_tempo.AddAll(_varglatt_liste_roll);
_tempo.Sort(Common.True);
_varglatt_out[(int) (0)] = BA.ObjectToNumber(_tempo.Get((int) (_varglatt_max/(double)2)));
 };
_tempo.Clear();
if (_varglatt_liste_pitch.getSize()>=_varglatt_max) { 
_tempo.AddAll(_varglatt_liste_pitch);
_tempo.Sort(Common.True);
_varglatt_out[(int) (1)] = BA.ObjectToNumber(_tempo.Get((int) (_varglatt_max/(double)2)));
 };
return "";
}
/**
 * Two-colour gradient from left to right, used for the coloured label backgrounds with white as
 * the second colour.
 */
public GradientDrawable  _gradientdrawable(int _color1,int _color2) throws Exception{
GradientDrawable _gd = null;
_gd = new GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{_color1,_color2});
return _gd;
}
// Restores what _save_werte and _savesingle wrote. All rows are read before anything is set,
// because the check boxes and switches save again when they change.
public String  _read_werte() throws Exception{
Map _werte = null;
SQL.CursorWrapper _cur = null;
int _i = 0;
_werte = new Map();
_werte.Initialize();
// The orientation comes from a separate file: "L" selects index 1, which is landscape, and any
// other content index 0. Without the file the picker keeps its selection.
if (File.Exists(File.getDirInternal(),"Bulli_Level_O.UDX")) { 
if ((File.ReadString(File.getDirInternal(),"Bulli_Level_O.UDX")).equals("L")) { 
_page_setup._spn_orient.setSelectedIndex((int) (1));
 }else {
_page_setup._spn_orient.setSelectedIndex((int) (0));
 };
 };
// Without a database, only the limits are derived from the default seek bar values.
if (File.Exists(File.getDirInternal(),"Level_Setup.db")==Common.False) { 
_transform_values();
return "";
 };
_readsetup = Common.True;
_sql.Initialize(File.getDirInternal(),"Level_Setup.db",false);
// Both tables are created when missing, so the queries below return no rows instead of failing.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (Ziel TEXT PRIMARY KEY, value TEXT)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Offset (Ziel TEXT PRIMARY KEY, r TEXT, p TEXT)");
_cur = _sql.ExecQuery("SELECT Ziel, value FROM Setup");
// Every Setup row goes into the local map first, keyed by Ziel.
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_werte.Put((Object)(_cur.GetString("Ziel")),(Object)(_cur.GetString("value")));
}
_cur.Close();
_cur = _sql.ExecQuery("SELECT Ziel, r, p FROM Offset");
for (_i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
// Offsets are kept as the texts from the database under Ziel + "_P" and Ziel + "_R". A row with
// Ziel "All" replaces the start values.
_varoffsetwerte.Put((Object)(_cur.GetString("Ziel")+"_P"),(Object)(_cur.GetString("p")));
_varoffsetwerte.Put((Object)(_cur.GetString("Ziel")+"_R"),(Object)(_cur.GetString("r")));
}
_cur.Close();
_sql.Close();
// first what does not save by itself, then the check boxes, radio buttons and switches
if (_werte.ContainsKey((Object)("RS"))) { 
_page_setup._et_radstand.setText(BA.ObjectToCharSequence(_werte.Get((Object)("RS"))));};
if (_werte.ContainsKey((Object)("SW"))) { 
_page_setup._et_spurweite.setText(BA.ObjectToCharSequence(_werte.Get((Object)("SW"))));};
if (_werte.ContainsKey((Object)("pitch_green"))) { 
_page_setup._sb_p_g._setvalue((int)(BA.ObjectToNumber(_werte.Get((Object)("pitch_green")))));};
if (_werte.ContainsKey((Object)("pitch_yellow"))) { 
_page_setup._sb_p_y._setvalue((int)(BA.ObjectToNumber(_werte.Get((Object)("pitch_yellow")))));};
if (_werte.ContainsKey((Object)("roll_green"))) { 
_page_setup._sb_r_g._setvalue((int)(BA.ObjectToNumber(_werte.Get((Object)("roll_green")))));};
if (_werte.ContainsKey((Object)("roll_yellow"))) { 
_page_setup._sb_r_y._setvalue((int)(BA.ObjectToNumber(_werte.Get((Object)("roll_yellow")))));};
// The saved unit is selected only when the picker still offers it.
if (_werte.ContainsKey((Object)("mm_cm")) && _page_setup._spn_mm_cm.IndexOf(BA.ObjectToString(_werte.Get((Object)("mm_cm"))))>-1) { 
_page_setup._spn_mm_cm.setSelectedIndex(_page_setup._spn_mm_cm.IndexOf(BA.ObjectToString(_werte.Get((Object)("mm_cm")))));};
if (_werte.ContainsKey((Object)("tts_Einheit"))) { 
_page_setup._spn_tts_mass.setSelectedIndex((int)(BA.ObjectToNumber(_werte.Get((Object)("tts_Einheit")))));};
if (_werte.ContainsKey((Object)("Beeper_Out"))) { 
_page_setup._spn_beeper.setSelectedIndex((int)(BA.ObjectToNumber(_werte.Get((Object)("Beeper_Out")))));};
if (_werte.ContainsKey((Object)("tts_Pause"))) { 
_page_setup._pm_pause._setselectedvalue((Object)(BA.ObjectToNumber(_werte.Get((Object)("tts_Pause")))));};
if (_werte.ContainsKey((Object)("tts_Speed"))) { 
_page_setup._pm_speed._setselectedvalue((Object)(BA.ObjectToNumber(_werte.Get((Object)("tts_Speed")))));};
if (_werte.ContainsKey((Object)("WriteLog"))) { 
_page_setup._chk_writesyslog.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("WriteLog"))));
starter._writelog = _page_setup._chk_writesyslog.getChecked();
 };
if (_werte.ContainsKey((Object)("BT_D"))) { 
_lbl_device.setText(BA.ObjectToCharSequence(_werte.Get((Object)("BT_D"))));};
if (_werte.ContainsKey((Object)("chk_Offset"))) { 
// The offset state also goes to _chk_offset_old, because B4XPage_Appear sets the box from that
// field.
_chk_offset_old = BA.ObjectToBoolean(_werte.Get((Object)("chk_Offset")));
_chk_offset.setChecked(_chk_offset_old);
 };
_transform_values();
if (_werte.ContainsKey((Object)("BT_OO"))) { 
// From here on, each setChecked or _setvalue may fire its change handler, which saves everything
// from the controls. Because the values above are already in place, those saves write the restored
// values back.
_chk_bt.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("BT_OO"))));};
if ((BA.ObjectToString(_werte.GetDefault((Object)("BT_SR"),(Object)("")))).equals("S")) { 
_rb_bt_send.setChecked(Common.True);};
if ((BA.ObjectToString(_werte.GetDefault((Object)("BT_SR"),(Object)("")))).equals("R")) { 
_rb_bt_rcvd.setChecked(Common.True);};
if (_werte.ContainsKey((Object)("PR_SWAP"))) { 
_rb_pr_swap.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("PR_SWAP"))));};
if (_werte.ContainsKey((Object)("PR_NORM"))) { 
_rb_pr_norm.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("PR_NORM"))));};
// _swap_pr is set from the button here, whether or not its change handler ran.
_swap_pr = _rb_pr_swap.getChecked();
if (_werte.ContainsKey((Object)("Speek"))) { 
_chk_speek.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("Speek"))));};
if (_werte.ContainsKey((Object)("Beep"))) { 
_chk_beep.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("Beep"))));};
if (_werte.ContainsKey((Object)("TopView"))) { 
_chk_topview.setChecked(BA.ObjectToBoolean(_werte.Get((Object)("TopView"))));};
if (_werte.ContainsKey((Object)("vh_T"))) { 
_sw_vh_t._setvalue(BA.ObjectToBoolean(_werte.Get((Object)("vh_T"))));};
if (_werte.ContainsKey((Object)("vh_D"))) { 
_sw_vh_d._setvalue(BA.ObjectToBoolean(_werte.Get((Object)("vh_D"))));};
if (_werte.ContainsKey((Object)("lr_T"))) { 
_sw_lr_t._setvalue(BA.ObjectToBoolean(_werte.Get((Object)("lr_T"))));};
if (_werte.ContainsKey((Object)("lr_D"))) { 
_sw_lr_d._setvalue(BA.ObjectToBoolean(_werte.Get((Object)("lr_D"))));};
// _readsetup is cleared before the final limit computation. From now on, checking Speek starts
// speaking.
_readsetup = Common.False;
_transform_values();
return "";
}
}
