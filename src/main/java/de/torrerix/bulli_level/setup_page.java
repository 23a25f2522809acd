/*
 * Backs a settings page of angle sliders, two length fields and speech and beep options, and
 * passes several of its values on to the main page. _b4xpage_created loads the layouts and fills
 * the controls once. _b4xpage_appear and each slider handler convert slider values into degree
 * labels and matching height labels, and every change handler sets _setupchange. Save and Close
 * run as resumable state machines: they call the main page's _save_werte, may write the chosen
 * orientation to an internal file, and can ask the user through an async message box. A progress
 * dialog, run by _progdiagalt, _progdiagalt_change and _progdiagalt_off and tracked by
 * _progdialogalt_run, accompanies the speech test; _initialize must run first, because every view
 * field stays null until _class_globals creates it.
 */
package de.torrerix.bulli_level;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

public class setup_page extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Shared by every instance of the class: loadHtSubs fills it on the first initialisation and
	 * later instances reuse it, so the method table is built once.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only when this instance has none, so a repeated _initialize keeps the same BA
	 * but still reruns the globals step below, which replaces every view wrapper.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.setup_page");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as the
        // class_globals event; either way every field gets its starting value here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", setup_page.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_setup = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_p_g = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_p_y = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_r_g = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_r_y = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_setup_save = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_setup_close = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_radstand = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et_spurweite = null;
public anywheresoftware.b4a.objects.ButtonWrapper _hilfe_radstand = null;
public de.torrerix.bulli_level.b4xseekbar _sb_r_g = null;
public de.torrerix.bulli_level.b4xseekbar _sb_r_y = null;
public de.torrerix.bulli_level.b4xseekbar _sb_p_g = null;
public de.torrerix.bulli_level.b4xseekbar _sb_p_y = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_mm_cm = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_orient = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_p_g_mm = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_p_y_mm = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_r_g_mm = null;
public anywheresoftware.b4a.objects.LabelWrapper _v_r_y_mm = null;
/**
 * Suffix appended to each computed height label; _einheit_long is the spoken form that the speech
 * test appends to its sample numbers.
 */
public String _einheit = "";
public String _einheit_long = "";
/**
 * Divisor applied to each computed height before formatting; _class_globals sets it to 1, and a
 * float divisor of 0 would yield Infinity or NaN rather than an exception.
 */
public float _faktor = 0f;
public de.torrerix.bulli_level.b4xplusminus _pm_speed = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tts_mass = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_beeper = null;
public de.torrerix.bulli_level.b4xplusminus _pm_pause = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_tts_test = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_button_test = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_top_p = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_top_r = null;
public anywheresoftware.b4a.obejcts.TTS _tts_test = null;
/**
 * True once _progdiagalt has built the dialog; _progdiagalt_off and the restart path in
 * _progdiagalt_change set it back to false, which makes the next _progdiagalt show a new dialog.
 */
public boolean _progdialogalt_run = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_progdiagalt = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _cld_progdiagalt = null;
/**
 * Holds "P" or "L" after a choice in the orientation spinner, otherwise it is empty; an empty
 * value makes Save and Close skip writing the orientation file, and both page callbacks reset it
 * to empty.
 */
public String _orientierung = "";
/**
 * Set by any orientation spinner click; only Save reads it, to offer applying the orientation at
 * once.
 */
public boolean _change_orientierung = false;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_writesyslog = null;
/**
 * Set by every change handler; while it is true, Close asks whether to save. Close clears it on
 * every path.
 */
public boolean _setupchange = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_g = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_r = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_g = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_r = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_g_mm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_g_mm = null;
public de.torrerix.bulli_level.b4xseekbar _sb_vh_g = null;
public de.torrerix.bulli_level.b4xseekbar _sb_lr_g = null;
public b4a.example.dateutils _dateutils = null;
public de.torrerix.bulli_level.main _main = null;
public de.torrerix.bulli_level.starter _starter = null;
public de.torrerix.bulli_level.todo_liste _todo_liste = null;
public de.torrerix.bulli_level.tts_service _tts_service = null;
public de.torrerix.bulli_level.b4xpages _b4xpages = null;
public de.torrerix.bulli_level.b4xcollections _b4xcollections = null;
public de.torrerix.bulli_level.dbutils _dbutils = null;
public de.torrerix.bulli_level.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs each time the page is shown and rebuilds every degree and height label from the sliders'
 * current values and the two length fields, so the labels are correct even when no change event
 * has fired.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("65963777","Setup_Page Appear",0);
// Seekbar values are hundredths of a degree
_v_p_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_p_g._getvalue()/100.0)+"°"));
_v_p_y.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_p_y._getvalue()/100.0)+"°"));
_v_r_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_r_g._getvalue()/100.0)+"°"));
_v_r_y.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_r_y._getvalue()/100.0)+"°"));
_lbl_vh_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_vh_g._getvalue()/100.0)+"°"));
_lbl_lr_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_sb_lr_g._getvalue()/100.0)+"°"));
// Height difference over track width or wheelbase for each angle
_v_r_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_r_g._getvalue()/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
_v_r_y_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_r_y._getvalue()/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
_v_p_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_p_g._getvalue()/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
_v_p_y_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_p_y._getvalue()/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
// _sb_vh_g pairs with _et_spurweite and _sb_lr_g with _et_radstand, the same pairing as in their
// change handlers, so both places have to change together.
_lbl_vh_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_vh_g._getvalue()/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
_lbl_lr_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_sb_lr_g._getvalue()/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
// The TTS object is created only once; the "TTS_Test" prefix routes its ready event to
// _tts_test_ready.
if (Common.Not(_tts_test.IsInitialized())) { 
_tts_test.Initialize(ba,"TTS_Test");}
// Maps the speed control (1..20, default 10) to a rate of 1 + (v − 10)·0.05: 10 gives 1.0, 14
// gives 1.2, 1 gives 0.55 and 20 gives 1.5.
float _sr = (float) (1+((BA.ObjectToNumber(_pm_speed._getselectedvalue())-10)*0.05));
_tts_test.setSpeechRate(_sr);
// Cleared so a later Save or Close writes the orientation file only if the spinner is used during
// this visit.
_orientierung = "";
return "";
}
/**
 * Runs once when the page is created. The outer layout is loaded first because the inner "Setup"
 * layout goes into the scroll view's panel, and that step binds the controls used below.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("sv_setup_layout",ba);
_sv_setup.getPanel().LoadLayout("Setup",ba);
// Makes the inner panel 200 dip taller than the bottom of the save button so the button can scroll
// well clear of the lower edge; a button at top 900 px with height 60 px gives 960 px plus 200
// dip.
_sv_setup.getPanel().setHeight((int) (_btn_setup_save.getTop()+_btn_setup_save.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
// Localisation runs after loading so that it reaches the controls just created.
starter._loc._localizelayout(_sv_setup.getPanel());
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize(Colors.ARGB(255,(int) (204),(int) (208),(int) (201)),(int) (0));
_sv_setup.getPanel().setBackground(_cd.getObject());
// Speed runs 1..20 in steps of 1 and starts at 10, which gives rate 1.0; pause runs 1..10 and
// starts at 5, and other methods read it as seconds.
_pm_speed._setnumericrange(1,20,1);
_pm_speed._setselectedvalue((int) (10));
_pm_pause._setnumericrange(1,10,1);
_pm_pause._setselectedvalue((int) (5));
// Index 0 is the localized "txt_ja" entry, and the speech test treats index 0 as "speak the unit".
_spn_tts_mass.AddAll(starter._loc._localizelist(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"txt_ja","txt_nein"})));
_spn_beeper.AddAll(starter._loc._localizelist(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Volume_ALARM","Volume_MUSIC","Volume_NOTIFICATION","Volume_RING","Volume_SYSTEM","Volume_VOICE_CALL"})));
// Each image is scaled to its panel's current size with its aspect ratio kept, so the panels must
// already have their layout sizes.
_pnl_top_r.SetBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"roll_setup.png",_pnl_top_r.getWidth(),_pnl_top_r.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
_pnl_top_p.SetBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pitch_mirror.png",_pnl_top_p.getWidth(),_pnl_top_p.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
b4xpages._settitle(ba,this,"Bulli Level, Setup");
_orientierung = "";
return "";
}
/**
 * Gives every field a fresh wrapper or default value; innerInitialize calls it before any layout
 * is loaded, and the layout loads then fill these wrappers.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sv_setup = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_v_p_g = new anywheresoftware.b4a.objects.LabelWrapper();
_v_p_y = new anywheresoftware.b4a.objects.LabelWrapper();
_v_r_g = new anywheresoftware.b4a.objects.LabelWrapper();
_v_r_y = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_setup_save = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_setup_close = new anywheresoftware.b4a.objects.ButtonWrapper();
_et_radstand = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_spurweite = new anywheresoftware.b4a.objects.EditTextWrapper();
_hilfe_radstand = new anywheresoftware.b4a.objects.ButtonWrapper();
_sb_r_g = new de.torrerix.bulli_level.b4xseekbar();
_sb_r_y = new de.torrerix.bulli_level.b4xseekbar();
_sb_p_g = new de.torrerix.bulli_level.b4xseekbar();
_sb_p_y = new de.torrerix.bulli_level.b4xseekbar();
_spn_mm_cm = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn_orient = new anywheresoftware.b4a.objects.SpinnerWrapper();
_v_p_g_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_v_p_y_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_v_r_g_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_v_r_y_mm = new anywheresoftware.b4a.objects.LabelWrapper();
// Starts with a " mm" suffix and _faktor 1, so heights show unscaled.
_einheit = " mm";
_einheit_long = "Millimeter";
_faktor = (float) (1);
_pm_speed = new de.torrerix.bulli_level.b4xplusminus();
_spn_tts_mass = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn_beeper = new anywheresoftware.b4a.objects.SpinnerWrapper();
_pm_pause = new de.torrerix.bulli_level.b4xplusminus();
_btn_tts_test = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_button_test = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnl_top_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl_top_r = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tts_test = new anywheresoftware.b4a.obejcts.TTS();
_progdialogalt_run = false;
_lbl_progdiagalt = new anywheresoftware.b4a.objects.LabelWrapper();
_cld_progdiagalt = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_orientierung = "";
_change_orientierung = false;
_chk_writesyslog = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_setupchange = false;
_lbl_vh_g = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vh_r = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_lr_g = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_lr_r = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_vh_g_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_lr_g_mm = new anywheresoftware.b4a.objects.LabelWrapper();
_sb_vh_g = new de.torrerix.bulli_level.b4xseekbar();
_sb_lr_g = new de.torrerix.bulli_level.b4xseekbar();
return "";
}
/**
 * The length typed in the field. An empty field, e.g. while the user retypes it, counts as 0.
 */
public double _laenge(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
// Only the exact empty string counts as 0. Double.parseDouble trims blanks, and text it rejects,
// such as "12a" or "1,5", throws NumberFormatException into the calling handler.
if (_et.getText().equals("")) { 
return 0;};
return Double.parseDouble(_et.getText());
}
/**
 * Only marks the setup as changed; the height labels that use this length are recomputed on the
 * next slider change or the next time the page appears.
 */
public String  _et_radstand_textchanged(String _old,String _new) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _et_spurweite_textchanged(String _old,String _new) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Joins three localized help lines with newlines and shows them in a non-blocking message box
 * titled with "txt_menue_4".
 */
public String  _hilfe_radstand_click() throws Exception{
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_SpurRads_hlp_1")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_SpurRads_hlp_2")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_SpurRads_hlp_3")))),BA.ObjectToCharSequence(starter._loc._localize("txt_menue_4")),ba);
return "";
}
/**
 * Entry point for callers: it must come before any other call so that ba and the fields exist, and
 * it returns this.
 */
public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;}
/**
 * Pause changes take effect at once on the main page without waiting for Save: value 5 sets its
 * speech timer interval to 5000 ms and stores 5 in _pause_old.
 */
public String  _pm_pause_valuechanged(Object _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
b4xpages._mainpage(ba)._timer_speak.setInterval((long) ((BA.ObjectToNumber(_value)*1000)));
b4xpages._mainpage(ba)._pause_old = (int) (BA.ObjectToNumber(_value));
return "";
}
/**
 * The new speed is not applied here; _b4xpage_appear and the speech test read it the next time
 * they run.
 */
public String  _pm_speed_valuechanged(Object _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Starts the dialog state machine at once and returns its wrapper, so a caller could Wait For it
 * and receive True. The callers here do not wait and carry on after its first suspension.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _progdiagalt(String _text) throws Exception{
ResumableSub_ProgDiagAlt rsub = new ResumableSub_ProgDiagAlt(this,_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shows the progress dialog, or only updates its text when it is already open
public static class ResumableSub_ProgDiagAlt extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt(de.torrerix.bulli_level.setup_page parent,String _text) {
this.parent = parent;
this._text = _text;
}
de.torrerix.bulli_level.setup_page parent;
String _text;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
/**
 * Handle from ShowAsync that WaitFor uses to match the dialog_ready event to this dialog.
 */
Object _sf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before its work. A break loops on to that state, and a return
    // suspends until WaitFor or Sleep calls resume again with the awaited values in result.
    while (true) {
        try {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("66356993","ProgDiagAlt: "+_text,0);
if (true) break;

// Chooses between building a new dialog and only changing its text, based on the shared run flag.
case 1:
this.state = 6;
if (parent._progdialogalt_run==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// ShowAsync returns at once; the content panel arrives later as result[0] of dialog_ready.
_sf = parent._cld_progdiagalt.ShowAsync("","","","",ba,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 12;
return;
case 12:
this.state = 6;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("ProgDiagAlt",ba);
_dialogpanel.setTag((Object)("ProgDialog Alt"));
// Sizes the dialog from the label the layout just loaded: its right edge plus 10 dip by its bottom
// edge plus 25 dip. On a density-1 screen, a label at left 20, width 200, top 10 and height 40
// gives 230 × 75.
parent._cld_progdiagalt.SetSize((int) (parent._lbl_progdiagalt.getLeft()+parent._lbl_progdiagalt.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (parent._lbl_progdiagalt.getTop()+parent._lbl_progdiagalt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
if (true) break;

case 5:
this.state = 6;
// An open dialog only gets the new text here; _progdiagalt_change may reopen it when its label is
// unusable.
parent._progdiagalt_change(_text);
if (true) break;

// Opens a protected block: while catchState is 10, an exception in the next step jumps to case 10
// instead of leaving resume.
case 6:
this.state = 11;
this.catchState = 10;
this.state = 8;
if (true) break;

case 8:
this.state = 11;
this.catchState = 10;
// Sets the text on both paths, including right after the dialog was built.
parent._lbl_progdiagalt.setText(BA.ObjectToCharSequence(_text));
if (true) break;

case 10:
// Setting the text failed: show the dialog again
this.state = 11;
this.catchState = 0;
// catchState is 0 again, so a failure while reopening propagates out of resume.
_sf = parent._cld_progdiagalt.ShowAsync("","","","",ba,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 13;
return;
case 13:
this.state = 11;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_dialogpanel.LoadLayout("ProgDiagAlt",ba);
_dialogpanel.setTag((Object)("ProgDialog Alt"));
parent._cld_progdiagalt.SetSize((int) (parent._lbl_progdiagalt.getLeft()+parent._lbl_progdiagalt.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (parent._lbl_progdiagalt.getTop()+parent._lbl_progdiagalt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
parent._lbl_progdiagalt.setText(BA.ObjectToCharSequence(_text));
if (true) break;

case 11:
this.state = -1;
this.catchState = 0;
// Every path ends here, so later calls take the change-text branch until _progdiagalt_off or a
// failed change clears the flag.
parent._progdialogalt_run = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
            }
        } catch (Exception e) {
            // With catchState 0 the exception leaves the sub; otherwise it is stored for
            // LastException and execution resumes at the handler state.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Runs synchronously up to its first Sleep and returns no wrapper, so callers cannot wait for a
 * restarted dialog.
 */
public void  _progdiagalt_change(String _text) throws Exception{
new ResumableSub_ProgDiagAlt_Change(this,_text).resume(ba, null);
}
// Updates the dialog text; restarts the dialog if its label is not initialized
public static class ResumableSub_ProgDiagAlt_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt_Change(de.torrerix.bulli_level.setup_page parent,String _text) {
this.parent = parent;
this._text = _text;
}
de.torrerix.bulli_level.setup_page parent;
String _text;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// Protects the text update: an exception jumps to case 5, with the exception stored for
// LastException.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagalt.setText(BA.ObjectToCharSequence(_text));
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
if (true) break;

case 6:
this.state = 9;
// Only the uninitialized-object error leads to a restart, and the test depends on that exact
// message text; any other error is dropped and the sub ends.
if (anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// The flag is cleared first so that _progdiagalt takes its show-dialog branch instead of calling
// back into this sub with the same failing label.
parent._progdialogalt_run = anywheresoftware.b4a.keywords.Common.False;
parent._progdiagalt(_text);
// Yields to the message loop for 50 ms before this sub ends, while the restarted dialog waits for
// dialog_ready.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,50);
this.state = 11;
return;
case 11:
this.state = 9;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _progdiagalt_off() throws Exception{
// Closes the dialog with a positive response. The flag is reset only if CloseDialog does not
// throw, and an exception is logged and not passed on.
anywheresoftware.b4a.keywords.Common.LogImpl("66488065","ProgDiagAlt_Off",0);
try { 
_cld_progdiagalt.CloseDialog(ba,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
_progdialogalt_run = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("66488070",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 }
return "";
}
public String  _sb_lr_g_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
_lbl_lr_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
// Value 250 shows 2.5°, and the height uses _et_radstand as in _b4xpage_appear.
_lbl_lr_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _sb_p_g_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
_v_p_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
// Sets _sb_p_y's _minvalue one step above this value, e.g. 150 makes it 151, to keep the second
// pitch slider above the first.
_sb_p_y._minvalue = (int) (_value+1);
_v_p_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _sb_p_y_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
// No bound flows back to _sb_p_g, so the limit works in one direction only.
_v_p_y.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
_v_p_y_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_radstand)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _sb_r_g_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
_v_r_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
// Same rule for the roll pair: _sb_r_y's minimum becomes this value plus 1.
_sb_r_y._minvalue = (int) (_value+1);
_v_r_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _sb_r_y_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
_v_r_y.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
_v_r_y_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _sb_vh_g_valuechanged(int _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
_lbl_vh_g.setText(BA.ObjectToCharSequence(BA.NumberToString(_value/100.0)+"°"));
// This handler also writes _sb_r_y's minimum, so whichever of _sb_r_g and _sb_vh_g changed last
// sets that bound.
_sb_r_y._minvalue = (int) (_value+1);
_lbl_vh_g_mm.setText(BA.ObjectToCharSequence(" ≙ "+Common.NumberFormat2(Common.TanD(_value/100.0)*_laenge(_et_spurweite)/_faktor,1,0,0,false)+_einheit));
return "";
}
public String  _spn_mm_cm_itemclick(int _position,Object _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _spn_orient_itemclick(int _position,Object _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
// Position 0 maps to "P" and 1 to "L"; any other position leaves _orientierung unchanged, yet the
// change flag below is still set.
switch (_position) {
case 0: {
_orientierung = "P";
 break; }
case 1: {
_orientierung = "L";
 break; }
}
_change_orientierung = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _spn_tts_mass_itemclick(int _position,Object _value) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public void  _btn_setup_save_click() throws Exception{
new ResumableSub_btn_Setup_Save_Click(this).resume(ba, null);
}
/**
 * Saves first, then may apply a new orientation: _save_werte on the main page stores the values, a
 * toast confirms, and the dialog below appears only after an orientation click.
 */
public static class ResumableSub_btn_Setup_Save_Click extends BA.ResumableSub {
public ResumableSub_btn_Setup_Save_Click(de.torrerix.bulli_level.setup_page parent) {
this.parent = parent;
}
de.torrerix.bulli_level.setup_page parent;
int _ret = 0;
anywheresoftware.b4a.phone.Phone _ph = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._orientierung.equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Writes "P" or "L" as plain text to Bulli_Level_O.UDX in the internal folder, replacing any
// earlier content.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Bulli_Level_O.UDX",parent._orientierung);
if (true) break;

case 4:
this.state = 5;
b4xpages._mainpage(ba)._save_werte();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(starter._loc._localize("txt_Setup_Save")),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 5:
this.state = 20;
// Asks only when the orientation spinner was used; otherwise the page stays open after saving.
if (parent._change_orientierung==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._loc._localize("txt_Change_Orient")),BA.ObjectToCharSequence(starter._loc._localize("txt_Change_Orient_T")),starter._loc._localize("txt_ja"),"",starter._loc._localize("txt_nein"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),ba,Common.False);
// Resumes at state 21 with the pressed button's code in result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 8;
_ret = (Integer) result[0];
if (true) break;

case 8:
this.state = 19;
// Yes applies the orientation now and keeps the page open; any other answer closes the page
// without changing the orientation.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
_ph = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 11:
this.state = 16;
// switchObjectToInt returns the index of the matching candidate: "L" gives 0 (sensor landscape)
// and "P" gives 1 (sensor portrait). An empty or other value matches no case, so nothing changes.
switch (BA.switchObjectToInt(parent._orientierung,"L","P")) {
case 0: {
this.state = 13;
 break; }
case 1: {
this.state = 15;
 break; }
}
if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(ba,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(ba,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
b4xpages._closepage(ba,parent);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _chk_writesyslog_checkedchange(boolean _checked) throws Exception{
_setupchange = anywheresoftware.b4a.keywords.Common.True;
// The log switch reaches starter._writelog at once, before any save.
starter._writelog = _checked;
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("66029313","Setup_Page DisAppear",0);
return "";
}
public void  _btn_button_test_click() throws Exception{
new ResumableSub_btn_button_test_Click(this).resume(ba, null);
}
// Beeps 16 times with a shrinking pause
public static class ResumableSub_btn_button_test_Click extends BA.ResumableSub {
public ResumableSub_btn_button_test_Click(de.torrerix.bulli_level.setup_page parent) {
this.parent = parent;
}
de.torrerix.bulli_level.setup_page parent;
int _i = 0;
int step1;
int limit1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
step1 = (int) (+1);
limit1 = (int) (15);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
// Loop test for step +1: it continues while _i <= 15, so the body runs for 0 through 15.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
this.state = 6;
// Uses the main page's beeper, so the main page must already exist.
b4xpages._mainpage(ba)._beep.Beep();
// The pause is 300 + (10 − i)·50 ms: 800 ms after the first beep, 300 ms at i = 10 and 50 ms after
// the last.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300+((10-_i)*50)));
this.state = 7;
return;
case 7:
this.state = 6;
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _btn_setup_close_click() throws Exception{
new ResumableSub_btn_Setup_Close_Click(this).resume(ba, null);
}
/**
 * Asks to save only when _setupchange is true. Yes writes the orientation file if one was chosen
 * and calls _save_werte. On No, values that handlers already pushed, such as the pause interval
 * and the log switch, stay in effect unsaved. Every path then clears the flag and closes the page.
 */
public static class ResumableSub_btn_Setup_Close_Click extends BA.ResumableSub {
public ResumableSub_btn_Setup_Close_Click(de.torrerix.bulli_level.setup_page parent) {
this.parent = parent;
}
de.torrerix.bulli_level.setup_page parent;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
if (parent._setupchange==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence(starter._loc._localize("txt_SetupChange")),BA.ObjectToCharSequence(""),starter._loc._localize("txt_ja"),"",starter._loc._localize("txt_nein"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),ba,Common.False);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_ret = (Integer) result[0];
if (true) break;

case 4:
this.state = 11;
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (parent._orientierung.equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Bulli_Level_O.UDX",parent._orientierung);
if (true) break;

case 10:
this.state = 11;
b4xpages._mainpage(ba)._save_werte();
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = -1;
// Reached on every path, including when nothing was changed.
parent._setupchange = anywheresoftware.b4a.keywords.Common.False;
b4xpages._closepage(ba,parent);
if (true) break;

            }
        }
    }
}
public void  _btn_tts_test_click() throws Exception{
new ResumableSub_btn_tts_Test_Click(this).resume(ba, null);
}
// Speaks sample values with the chosen speed and pause settings
public static class ResumableSub_btn_tts_Test_Click extends BA.ResumableSub {
public ResumableSub_btn_tts_Test_Click(de.torrerix.bulli_level.setup_page parent) {
this.parent = parent;
}
de.torrerix.bulli_level.setup_page parent;
float _sr = 0f;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(parent._tts_test.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._tts_test.Initialize(ba,"TTS_Test");
if (true) break;

case 4:
this.state = 5;
// Same rate formula as _b4xpage_appear, applied again so a speed change made on this visit takes
// effect.
_sr = (float) (1+((BA.ObjectToNumber(parent._pm_speed._getselectedvalue())-10)*0.05));
parent._tts_test.setSpeechRate(_sr);
// The dialog is started without waiting, and the 100 ms sleep lets it appear before speech begins.
parent._progdiagalt(starter._loc._localize("txt_Test_1"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 22;
return;
case 22:
this.state = 5;
if (true) break;

case 5:
// First entry of the spinner: speak the unit as well
this.state = 18;
if (parent._spn_tts_mass.getSelectedIndex()==0) { 
this.state = 7;
}else {
this.state = 13;
}if (true) break;

case 7:
this.state = 8;
// SmartStringFormatter only turns each value into text, so the unit follows the number with no
// space between them; a 1 s pause comes before the second phrase.
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_vorn")))+" 10"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._einheit_long)),parent._tts_test);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 23;
return;
case 23:
this.state = 8;
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_links")))+" 15"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._einheit_long)),parent._tts_test);
// Wraps the TTS object in a JavaObject so its isSpeaking method can be polled. Both branches set
// _jo before state 18 reads it.
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent._tts_test.getObject());
if (true) break;

case 8:
// Wait while the engine is still speaking
this.state = 11;
if (_jo.RunMethod("isSpeaking",(Object[]) anywheresoftware.b4a.keywords.Common.Null).equals(true)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 8;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 24;
return;
case 24:
this.state = 8;
if (true) break;

case 11:
this.state = 18;
parent._progdiagalt_change(starter._loc._localize("txt_Test_2"));
// The pause value counts in seconds, so 5 waits 5000 ms, the same scale _pm_pause_valuechanged
// gives the main page timer.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) ((BA.ObjectToNumber(parent._pm_pause._getselectedvalue())*1000)));
this.state = 25;
return;
case 25:
this.state = 18;
parent._progdiagalt_change(starter._loc._localize("txt_Test_1"));
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_vorn")))+" 0"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._einheit_long)),parent._tts_test);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 26;
return;
case 26:
this.state = 18;
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_links")))+" 3"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._einheit_long)),parent._tts_test);
if (true) break;

case 13:
this.state = 14;
// The same sample phrases without the unit: numbers only.
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_vorn")))+" 10",parent._tts_test);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 27;
return;
case 27:
this.state = 14;
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_links")))+" 15",parent._tts_test);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent._tts_test.getObject());
if (true) break;

case 14:
this.state = 17;
if (_jo.RunMethod("isSpeaking",(Object[]) anywheresoftware.b4a.keywords.Common.Null).equals(true)) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 14;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 28;
return;
case 28:
this.state = 14;
if (true) break;

case 17:
this.state = 18;
parent._progdiagalt_change(starter._loc._localize("txt_Test_2"));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) ((BA.ObjectToNumber(parent._pm_pause._getselectedvalue())*1000)));
this.state = 29;
return;
case 29:
this.state = 18;
parent._progdiagalt_change(starter._loc._localize("txt_Test_1"));
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_vorn")))+" 0",parent._tts_test);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 30;
return;
case 30:
this.state = 18;
tts_service._speek(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(starter._loc._localize("txt_links")))+" 3",parent._tts_test);
if (true) break;

case 18:
this.state = 21;
// Waits for the last phrase to finish, checking every 100 ms.
if (_jo.RunMethod("isSpeaking",(Object[]) anywheresoftware.b4a.keywords.Common.Null).equals(true)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 31;
return;
case 31:
this.state = 18;
if (true) break;

case 21:
this.state = -1;
// A further 1.5 s gap, then the closing phrase and the dialog close; _progdiagalt_off runs right
// after speaking starts, without waiting for the phrase to end.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1500));
this.state = 32;
return;
case 32:
this.state = -1;
tts_service._speek(ba,starter._loc._localize("txt_Test_3"),parent._tts_test);
parent._progdiagalt_off();
if (true) break;

            }
        }
    }
}
/**
 * Raised after Initialize with the "TTS_Test" prefix; success is logged through starter._cl, and
 * failure shows a localized error box.
 */
public String  _tts_test_ready(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("66160385","TTS_Test_Ready: "+BA.ObjectToString(_success),0);
if (_success) { 
starter._cl._lg("TTS1 ist Redy");
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(starter._loc._localize("txt_TTS_Error")),BA.ObjectToCharSequence(""),ba);
 }
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// The sender is stored first so that the called sub can read it; only B4XPAGE_CREATED is
// dispatched here, and every other name returns SubNotFound.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) _args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty, because ResumableSub_ProgDiagAlt consumes dialog_ready through WaitFor and receives the
 * panel in result[0].
 */
public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
/**
 * Empty for the same reason: Save and Close wait for msgbox_result and read the button code from
 * result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
