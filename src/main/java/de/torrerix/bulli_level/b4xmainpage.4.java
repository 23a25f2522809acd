package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

// Main page: visibility of the controls, dispatch of the page's subs, and the resumable subs
// of the speech timer and the measurement timer. Members declared elsewhere in this class
// and used here:
//   public String _calcorientation() throws Exception
//   public String _connect() throws Exception
//   public String _save_werte() throws Exception
//   public String _setspeekpos() throws Exception
//   public String _statechanged(String s) throws Exception
//   public String _transform_values() throws Exception
//   public String _verarbeite_fr() throws Exception
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

	/**
	 * Resumable sub for the speech timer. It reads the four millimetre labels, builds two phrases
	 * (pitch, then roll), speaks them one second apart and re-arms the timer. The timer is off for
	 * the whole run, so ticks never overlap.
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

        while (true) {
        try {
            switch (state) {
                case -1:
				return;

case 0:
this.state = 1;
// Disabled first so no tick fires during the Sleep below. It is enabled again only at state 72,
// when chk_speek is checked.
parent._timer_speak.setEnabled(parent.__c.False);
_sb_1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_1.Initialize();
_sb_2.Initialize();
_pitch_1 = "";
_pitch_2 = "";
_roll_1 = "";
_roll_2 = "";
_pitch_1 = parent._lbl_pitch_mm.getText();
_pitch_2 = parent._lbl_pitch_mm_2.getText();
_roll_1 = parent._lbl_roll_mm.getText();
_roll_2 = parent._lbl_roll_mm_2.getText();
if (true) break;

case 1:
// only speak when all four values are present
this.state = 76;
// If any value is empty, this jumps straight to the end state, so the timer stays disabled after
// this tick.
if (!_pitch_1.equals("") && !_pitch_2.equals("") && !_roll_1.equals("") && !_roll_2.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// drop the last two characters of longer values before speaking
this.state = 9;
// A value longer than three characters loses its last two characters, e.g. "12.5" becomes "12".
// Values of three characters or fewer are spoken unchanged.
if (_pitch_1.length()>3) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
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
// Top view picks the direction from the sign of the _b labels. Other views pick it from which
// millimetre labels are visible. Each branch appends one word and one value per phrase.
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
// parseDouble throws on non-numeric label text. That is before the try region starts at state 58,
// so catchState is 0 and the exception propagates out of resume.
if (Double.parseDouble(parent._lbl_pitch_b.getText())<0) { 
// A negative pitch speaks the txt_vorn word with _pitch_1. Zero or positive speaks txt_hinten with
// _pitch_2.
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
// A negative roll speaks the txt_links word with _roll_1. Zero or positive speaks txt_rechts with
// _roll_2.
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
// The right side is spoken only when both lbl_roll_mm and lbl_roll_mm_a are hidden.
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
// The long unit name is appended to both phrases only when the first entry of spn_tts_mass is
// selected.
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
// Try region: any exception from state 60 up to the second phrase goes to state 66. It is logged
// there, and the sub still continues with the interval update and the timer re-enable.
this.catchState = 66;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 66;
if (true) break;

case 61:
this.state = 64;
// TTS is created lazily on the first spoken tick, with event prefix "TTS1".
if (parent._tts1.IsInitialized()==parent.__c.False) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
parent._tts1.Initialize(ba,"TTS1");
if (true) break;

case 64:
this.state = 67;
// The rate is centred on a selector value of 10: 10 gives 1.0, 20 gives 1.5, 0 gives 0.5. Each
// step is 0.05.
_sr = (float) (1+(BA.ObjectToNumber(parent._page_setup._pm_speed._getselectedvalue())-10)*0.05);
parent._tts1.setSpeechRate(_sr);
parent._tts_service._speek(ba,_sb_1.ToString(),parent._tts1);
// Gives the first phrase one second before the second is queued. Execution resumes at state 77.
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
// The interval is reset only when the pause selection changed. _pause_old caches the last applied
// value.
if (parent._pause_old!=BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue())) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
// The pause is selected in seconds, so 5 gives 5000 ms.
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
            // catchState 0 means the failing step was outside the try region, so the exception
            // leaves resume.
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
    /**
     * Resumable sub for the measurement timer. Every state, including the start state 0, returns
     * at once.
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
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
				return;

default:
                return;
            }
        }
    }
    }
    public Common __c = null;
    public setup_page _page_setup = null;
    public TTS _tts1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_mm_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_2 = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_norm = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_swap = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device_bez = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_sichtbar = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_conect = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_selectdevice = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_fahrtrichtung = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_rcvd = null;
    public b4xswitch _sw_vh_t = null;
    public b4xswitch _sw_vh_d = null;
    public b4xswitch _sw_lr_t = null;
    public b4xswitch _sw_lr_d = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_bg_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_bg_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_b = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_b = null;
    public anywheresoftware.b4a.objects.Timer _timer_speak = null;
    public byte _checksensoren = (byte)0;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_a = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
    public int _pause_old = 0;
    public starter _starter = null;
    public tts_service _tts_service = null;
/**
 * Sets control visibility for the current Bluetooth mode. chk_sichtbar is always unchecked and
 * hidden first, then re-shown only in send mode.
 */
public String  _visible_verarbeiten() throws Exception{
_starter._cl._lg("Visible Verarbeiten");
_chk_sichtbar.setChecked(__c.False);
_chk_sichtbar.setVisible(__c.False);
_lbl_device.setVisible(__c.False);
_lbl_device_bez.setVisible(__c.False);
if (_chk_bt.getChecked()) { 
// Only the send button depends on _checksensoren; rb_bt_rcvd is always shown while Bluetooth is
// checked.
if (_checksensoren==0) { 
_rb_bt_send.setVisible(__c.True);};
_rb_bt_rcvd.setVisible(__c.True);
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
// Shrinks label5 to end 10 dip below the top of lbl_vh_1, now hidden.
_label5.setHeight((int) (_lbl_vh_1.getTop()+__c.DipToCurrent((int) (10))));
_setspeekpos();
 };
// Runs after the send block. If both radio buttons were checked, these settings would win because
// they come last.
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
// Extends label5 to 10 dip below the bottom of the lowest switch, so the background covers the
// receive controls.
_label5.setHeight((int) (_sw_lr_d._mbase.getTop()+_sw_lr_d._mbase.getHeight()+__c.DipToCurrent((int) (10))));
_setspeekpos();
 };
 }else {
// Without Bluetooth, _setspeekpos is not called, unlike both Bluetooth modes.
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it.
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
// Names not listed here return SubNotFound, so new callable subs must be added to this list.
return BA.SubDelegator.SubNotFound;
}

/**
 * Empty handlers: these events are accepted and ignored.
 */
public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {}

public void _complete(int result) throws Exception {}

public void _dialog_ready(PanelWrapper panel) throws Exception {}

public void _dialog_result(int result) throws Exception {}

public void _inputlist_result(int index) throws Exception {}

public void _ion_event(String method, Object[] args) throws Exception {}

public void _msgbox_result(int result) throws Exception {}

public void _webmsg_pagefinished(String url) throws Exception {}
}
