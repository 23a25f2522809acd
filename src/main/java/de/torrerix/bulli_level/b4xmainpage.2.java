package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Part of the b4xmainpage class: the routine that lays out the top view and the
// pitch/roll panels, and the routine that creates the class's fields.
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public Object _ion = null;
    public de.torrerix.bulli_level.b4xdrawer _drawer = null;
    public anywheresoftware.b4a.obejcts.TTS _tts1 = null;
    public anywheresoftware.b4a.audio.Beeper _beep = null;
    public anywheresoftware.b4a.objects.collections.Map _compiledata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_mm_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_2 = null;
    public double _p_g = 0;
    public double _p_y = 0;
    public double _r_g = 0;
    public double _r_y = 0;
    public de.torrerix.bulli_level.offset _offset_page = null;
    public de.torrerix.bulli_level.setup_page _page_setup = null;
    public boolean _readsetup = false;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_pr_norm = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_pr_swap = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_bt_rcvd = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_device_bez = null;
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
    public de.torrerix.bulli_level.b4xmainpage._nameandmac _namemac = null;
    public boolean _bluetoothstate = false;
    public boolean _connectionstate = false;
    public anywheresoftware.b4a.objects.collections.List _deviceliste = null;
    public anywheresoftware.b4a.objects.collections.Map _founddevices = null;
    public boolean _connected = false;
    public boolean _connecting = false;
    public boolean _val_vh_t = false;
    public boolean _val_vh_d = false;
    public boolean _val_lr_t = false;
    public boolean _val_lr_d = false;
    public anywheresoftware.b4a.objects.Timer _timer_mm = null;
    public anywheresoftware.b4a.objects.Timer _timer_sicht = null;
    public anywheresoftware.b4a.objects.Timer _timer_speak = null;
    public long _time_beep = 0L;
    public long _beep_pause = 0L;
    public boolean _swap_pr = false;
    public anywheresoftware.b4a.sql.SQL _sql = null;
    public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    public anywheresoftware.b4a.objects.Serial _serial = null;
    public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _admin = null;
    public byte _checksensoren = (byte)0;
    public float[] _accvalues = null;
    public float[] _magvalues = null;
    public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws = null;
    public anywheresoftware.b4a.phone.Phone _phone = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _hamburgericon = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_lr_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_1 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_2 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_vh_3 = null;
    public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_close = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_offset = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_a = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_mm_2_a = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_a = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_beep = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_h_l_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_h_r_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_v_l_mm = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_v_r_mm = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_top = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_roll_b = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_pitch_b = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_pitch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_roll = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_top_p = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnl_top_r = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_rb = null;

// Switches between the top view and the pitch/roll panels and positions all controls
// for the selected orientation.
public String  _chk_topview_verarbeiten() throws Exception{
// When checked, the top panel, its two small panels, the four corner mm labels and their captions
// are shown, and both angle panels with all their labels are hidden. The else branch shows the
// angle panels and the pitch labels again, but does not show the roll labels here.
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
// This runs only after the angle panels and the pitch labels have been made visible again.
_verarbeite_fr();
 };
// The top panel takes the pitch panel's slot, so both views start at the same height. The corner
// labels below are placed in both states, so toggling the view needs no other layout pass.
_pnl_top.setTop(_pnl_pitch.getTop());
_lbl_v_l_mm.setTop((int) (_pnl_pitch.getTop()+Common.DipToCurrent((int) (20))));
_lbl_v_r_mm.setTop((int) (_pnl_pitch.getTop()+Common.DipToCurrent((int) (20))));
// The bottom labels sit 20dip above the bottom edge of the top panel. Both use _lbl_h_r_mm's
// height, which assumes the two labels are the same height. Example at density 1: panel top 100,
// top panel height 300, label height 30 gives 100+300-30-20 = 350.
_lbl_h_l_mm.setTop((int) (_pnl_pitch.getTop()+_pnl_top.getHeight()-_lbl_h_r_mm.getHeight()-Common.DipToCurrent((int) (20))));
_lbl_h_r_mm.setTop((int) (_pnl_pitch.getTop()+_pnl_top.getHeight()-_lbl_h_r_mm.getHeight()-Common.DipToCurrent((int) (20))));
// The left labels end 5dip before the top panel's left edge. The right labels start 5dip after its
// right edge. The bottom labels copy the left of the top labels, so each side forms one column.
_lbl_v_l_mm.setLeft((int) (_pnl_top.getLeft()-_lbl_v_l_mm.getWidth()-Common.DipToCurrent((int) (5))));
_lbl_h_l_mm.setLeft(_lbl_v_l_mm.getLeft());
_lbl_v_r_mm.setLeft((int) (_pnl_top.getLeft()+_pnl_top.getWidth()+Common.DipToCurrent((int) (5))));
_lbl_h_r_mm.setLeft(_lbl_v_r_mm.getLeft());
if (Common.Not(_chk_topview.getChecked())) { 
Common.LogImpl("64849725","kein Top View",0xffff00ff);
_chk_bt.setTop((int) (_lbl_roll_mm.getTop()+_lbl_roll_mm.getHeight()+Common.DipToCurrent((int) (20))));
// Index 1 of the setup page's orientation spinner is landscape. Every other index is laid out as
// portrait.
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
Common.LogImpl("64849730","Landscape",0xffff00ff);
_lbl_roll.setTop(_lbl_pitch.getTop());
_lbl_roll_mm.setTop(_lbl_pitch.getTop());
_lbl_roll_mm_2.setTop(_lbl_pitch.getTop());
// equal gaps: one on each outer side, two between the panels
int _oft = 0;
// Example: root width 1000 with two 300-wide panels gives _oft = 100. Pitch starts at 100, roll at
// 2*100+100+300 = 600, and the right gap is 1000-900 = 100. If the panels together are wider than
// the root, _oft is negative.
_oft = (int) ((_root.getWidth()-_pnl_pitch.getWidth()-_pnl_roll.getWidth())/(double)4);
_pnl_pitch.setLeft(_oft);
_pnl_roll.setLeft((int) (_oft*2+_pnl_pitch.getLeft()+_pnl_pitch.getWidth()));
_lbl_pitch.setLeft((int) (_pnl_pitch.getLeft()+_pnl_pitch.getWidth()/(double)2-Common.DipToCurrent((int) (45))));
_lbl_roll.setLeft((int) (_pnl_roll.getLeft()+_pnl_roll.getWidth()/(double)2-Common.DipToCurrent((int) (40))));
_lbl_roll_mm_2_a.setTop(Common.DipToCurrent((int) (40)));
// The spacing uses the labels' widths because these three labels are rotated by -90 degrees later
// in this routine. Their width therefore runs vertically on screen. Each label is placed 10dip
// below the previous one.
_lbl_roll_a.setTop((int) (_lbl_roll_mm_2_a.getTop()+_lbl_roll_mm_2_a.getWidth()+Common.DipToCurrent((int) (10))));
_lbl_roll_mm_a.setTop((int) (_lbl_roll_a.getTop()+_lbl_roll_a.getWidth()+Common.DipToCurrent((int) (10))));
_lbl_roll_mm_2_a.setLeft((int) (_pnl_roll.getLeft()+_pnl_roll.getHeight()+Common.DipToCurrent((int) (5))));
_lbl_roll_mm_a.setLeft(_lbl_roll_mm_2_a.getLeft());
_lbl_roll_a.setLeft(_lbl_roll_mm_2_a.getLeft());
 }else {
// In portrait, the panels and the angle labels are only centered horizontally. Example: root 720,
// panel 400 gives left 160.
_pnl_roll.setLeft((int) ((_root.getWidth()-_pnl_roll.getWidth())/(double)2));
_pnl_pitch.setLeft((int) ((_root.getWidth()-_pnl_pitch.getWidth())/(double)2));
_pnl_top.setLeft((int) ((_root.getWidth()-_pnl_top.getWidth())/(double)2));
_lbl_pitch.setLeft((int) ((_root.getWidth()-_lbl_pitch.getWidth())/(double)2));
_lbl_roll.setLeft((int) ((_root.getWidth()-_lbl_roll.getWidth())/(double)2));
_lbl_roll_mm_2_a.setTop(_pnl_roll.getTop());
// The label is placed so that its width, which shows vertically after the rotation, ends at the
// panel top plus the panel width.
_lbl_roll_mm_a.setTop((int) (_pnl_roll.getTop()+_pnl_roll.getWidth()-_lbl_roll_mm_a.getWidth()));
_lbl_roll_a.setTop((int) (_pnl_roll.getTop()+_pnl_roll.getHeight()/(double)2-_lbl_roll_a.getHeight()+Common.DipToCurrent((int) (10))));
 }
;
 }else {
de.torrerix.bulli_level.starter._cl._lg("Top View");
_lbl_pitch_b.setLeft((int) (_pnl_top_p.getLeft()+(_pnl_top_p.getWidth()-_lbl_pitch_b.getWidth())/(double)2));
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
de.torrerix.bulli_level.starter._cl._lg("Landscape");
 }else {
de.torrerix.bulli_level.starter._cl._lg("Port");
 };
 };
// This block runs whether or not the top view is checked. So the top-view small panels always get
// positions, even while they are hidden.
if (_page_setup._spn_orient.getSelectedIndex()==1) { 
de.torrerix.bulli_level.starter._cl._lg("Landscape, all");
_pnl_top_r.setLeft((int) (_lbl_v_r_mm.getLeft()+_lbl_v_r_mm.getWidth()+Common.DipToCurrent((int) (50))));
_pnl_top_p.setLeft((int) (_pnl_top_r.getLeft()+_pnl_top_r.getWidth()+Common.DipToCurrent((int) (50))));
_lbl_roll_b.setLeft(_pnl_top_r.getLeft());
_lbl_pitch_b.setLeft((int) (_pnl_top_p.getLeft()+(_pnl_top_p.getWidth()-_lbl_pitch_b.getWidth())/(double)2));
// The bottom of the small panels lines up with the vertical middle of the top panel. Their
// captions go directly beneath them.
_pnl_top_p.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()/(double)2-_pnl_top_p.getHeight()));
_pnl_top_r.setTop(_pnl_top_p.getTop());
_lbl_roll_b.setTop((int) (_pnl_top_p.getTop()+_pnl_top_p.getHeight()));
_lbl_pitch_b.setTop(_lbl_roll_b.getTop());
_chk_bt.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()+Common.DipToCurrent((int) (20))));
 }else {
de.torrerix.bulli_level.starter._cl._lg("Port, all");
// In portrait, only the tops of the small panels are set here; their lefts stay unchanged. The
// Bluetooth box keeps whatever top it had, which with the top view checked is not set in this
// routine.
_pnl_top_p.setTop((int) (_pnl_top.getTop()+_pnl_top.getHeight()+Common.DipToCurrent((int) (20))));
_pnl_top_r.setTop(_pnl_top_p.getTop());
_lbl_roll_b.setTop((int) (_pnl_top_p.getTop()+_pnl_top_p.getHeight()+Common.DipToCurrent((int) (5))));
_lbl_pitch_b.setTop(_lbl_roll_b.getTop());
 };
// This is a top-down chain. Each control reads the top of the one placed before it, so the order
// of these lines must stay as it is.
_panel_rb.setTop(_chk_bt.getTop());
_lbl_device.setTop((int) (_panel_rb.getTop()+_panel_rb.getHeight()+Common.DipToCurrent((int) (10))));
_lbl_device_bez.setTop(_lbl_device.getTop());
_btn_conect.setTop((int) (_lbl_device.getTop()+_lbl_device.getHeight()+Common.DipToCurrent((int) (5))));
_btn_selectdevice.setTop(_btn_conect.getTop());
_chk_sichtbar.setTop(_lbl_device.getTop());
// This must run after _lbl_pitch and _lbl_roll have their final lefts. The pitch mm labels sit
// 20dip to each side of the pitch label, and the roll mm labels 10dip to each side of the roll
// label.
_lbl_pitch_mm.setLeft((int) (_lbl_pitch.getLeft()-_lbl_pitch_mm.getWidth()-Common.DipToCurrent((int) (20))));
_lbl_pitch_mm_2.setLeft((int) (_lbl_pitch.getLeft()+_lbl_pitch.getWidth()+Common.DipToCurrent((int) (20))));
_lbl_roll_mm.setLeft((int) (_lbl_roll.getLeft()-_lbl_roll_mm.getWidth()-Common.DipToCurrent((int) (10))));
_lbl_roll_mm_2.setLeft((int) (_lbl_roll.getLeft()+_lbl_roll.getWidth()+Common.DipToCurrent((int) (10))));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_a.getObject()))).setRotation((float) (-90));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_mm_a.getObject()))).setRotation((float) (-90));
((anywheresoftware.b4a.objects.B4XViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_lbl_roll_mm_2_a.getObject()))).setRotation((float) (-90));
// With the Bluetooth box checked, the speech and beep boxes go 15dip below the device buttons.
// Otherwise they go 10dip below the box itself.
if (_chk_bt.getChecked()) { 
_chk_speek.setTop((int) (_btn_selectdevice.getTop()+_btn_selectdevice.getHeight()+Common.DipToCurrent((int) (15))));
_chk_beep.setTop(_chk_speek.getTop());
 }else {
_chk_speek.setTop((int) (_chk_bt.getTop()+_chk_bt.getHeight()+Common.DipToCurrent((int) (10))));
_chk_beep.setTop(_chk_speek.getTop());
 };
// The top-view checkbox comes last in the chain, so it moves whenever the controls above it change
// height or position.
_chk_topview.setTop((int) (_chk_speek.getTop()+_chk_speek.getHeight()+Common.DipToCurrent((int) (10))));
return "";
}
/**
 * This creates every field with an empty wrapper or a zero, false or empty-string default. It runs
 * before any layout or setup values are loaded.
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
_checksensoren = (byte) (0);
// These arrays start with zero length rather than null, so a read before any values arrive sees an
// empty array.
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
_varglatt_max = (byte) (5);
return "";
}
}
