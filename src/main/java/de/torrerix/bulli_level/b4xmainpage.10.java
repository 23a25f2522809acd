package de.torrerix.bulli_level;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xdrawer _drawer = null;
	public TTS _tts1 = null;
	public Beeper _beep = null;
	public Map _compiledata = null;
	public offset _offset_page = null;
	public setup_page _page_setup = null;
	public LabelWrapper _lbl_device = null;
	public LabelWrapper _lbl_device_bez = null;
	public ButtonWrapper _btn_conect = null;
	public ButtonWrapper _btn_selectdevice = null;
	public ScrollViewWrapper _scrollview1 = null;
	public ScrollViewWrapper _sv_menue = null;
	public b4xswitch _sw_lr_d = null;
	public _nameandmac _namemac = null;
	public List _deviceliste = null;
	public Map _founddevices = null;
	public Timer _timer_mm = null;
	public Timer _timer_speak = null;
	public Phone.PhoneWakeState _pws = null;
	public B4XViewWrapper.B4XBitmapWrapper _hamburgericon = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_speek = null;
	public PanelWrapper _pnl_top = null;
	public int _pause_old = 0;
	public Map _varoffsetwerte = null;
	public B4XViewWrapper _pnl_pitch = null;
	public B4XViewWrapper _pnl_roll = null;
	public B4XViewWrapper _pnl_top_p = null;
	public B4XViewWrapper _pnl_top_r = null;
	public List _varglatt_liste_roll = null;
	public List _varglatt_liste_pitch = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public dbutils _dbutils = null;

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

		public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper _root) {
			this.parent = parent;
			this._root1 = _root;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each pass runs one state and then loops, until a state returns; state -1 ends the
			// sub, and state 56 returns to wait.
			while (true) {
				try {
					switch (this.state) {
						case -1:
							return;
						case 0: {
							this.state = 1;
							parent._root = _root1;
							parent._compiledata.Initialize();

							// The map read from compiletime.txt replaces the one initialized just
							// above.
							parent._compiledata = File.ReadMap(File.getDirAssets(), "compiletime.txt");
							starter._cl._lg("autoversion: " + parent.__c.SmartStringFormatter("", parent._compiledata.Get((Object) ("autoversion"))));
							starter._cl._lg("compilation time: " + parent.__c.SmartStringFormatter("datetime", parent._compiledata.Get((Object) ("time"))));

							parent._varoffsetwerte.Initialize();
							// The device record starts as "All" until a device is selected.
							parent._namemac.Mac = "All";

							// Init Drawer
							parent._drawer._initialize(ba, parent, "Drawer", parent._root, parent.__c.DipToCurrent((int) (200)));
							parent._drawer._getcenterpanel().LoadLayout("SV", ba);
							parent._drawer._getleftpanel().LoadLayout("SV_Menue", ba);

							// Hamburger bild
							parent._hamburgericon = parent._xui.LoadBitmapResize(File.getDirAssets(), "hamburger.png", (int) (parent.__c.DipToCurrent(32)), (int) (parent.__c.DipToCurrent(32)), true);

							// Main Layout laden und Höhe der Scrollview anpassen
							parent._scrollview1.getPanel().LoadLayout("Main", ba);
							// The scroll content ends 300 dip below the connect button, so the
							// button can be scrolled well into view.
							parent._scrollview1.getPanel().setHeight((int) (parent._btn_conect.getTop() + parent._btn_conect.getHeight() + parent.__c.DipToCurrent(300)));

							// Menue
							parent._sv_menue.getPanel().LoadLayout("Menue", ba);
							// The menu content is sized from the switch's top plus 500 dip.
							parent._sv_menue.getPanel().setHeight((int) (parent._sw_lr_d._mbase.getTop() + parent.__c.DipToCurrent(500)));

							// Page Name
							parent._b4xpages._settitle(ba, parent, "Bulli Level");

							starter._loc._localizelayout(parent._scrollview1.getPanel());
							starter._loc._localizelayout(parent._sv_menue.getPanel());

							// Keep Phone Aktiv
							Phone.PhoneWakeState.KeepAlive(ba, true);
							parent.__c.LogImpl("6917537", "PWS Keep Alive True", -65281);

							parent._page_setup._initialize(ba);
							parent._offset_page._initialize(ba);

							// Both pages are added and created before the code below reads and
							// writes the setup page's views.
							parent._b4xpages._addpageandcreate(ba, "Setup_page", (Object) (parent._page_setup));
							parent._b4xpages._addpageandcreate(ba, "Offset_Page", (Object) (parent._offset_page));

							// Init die Gleitenden Mittelwerte
							parent._varglatt_liste_pitch.Initialize();
							parent._varglatt_liste_roll.Initialize();

							// Bitmaps passend zur Größe der Panels laden
							parent._pnl_roll.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "roll.png", parent._pnl_roll.getWidth(), parent._pnl_roll.getHeight(), true).getObject());
							parent._pnl_pitch.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "pitch.png", parent._pnl_pitch.getWidth(), parent._pnl_pitch.getHeight(), true).getObject());

							parent._pnl_top.SetBackgroundImageNew(parent.__c.LoadBitmapSample(File.getDirAssets(), "top.png", parent.__c.DipToCurrent(150), parent.__c.DipToCurrent(150)).getObject());

							parent._pnl_top_r.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "roll.png", parent._pnl_top_r.getWidth(), parent._pnl_top_r.getHeight(), true).getObject());
							parent._pnl_top_p.SetBitmap(parent.__c.LoadBitmapResize(File.getDirAssets(), "pitch.png", parent._pnl_top_p.getWidth(), parent._pnl_top_p.getHeight(), true).getObject());

							// Verlauf Drawable für Label einstellen:
							_gd = new GradientDrawable();

							_col = new int[2];
							// Both stops are the same white at alpha 140 of 255, about 55 %
							// opaque, so the "gradient" is a flat translucent fill.
							_col[0] = parent.__c.Colors.ARGB(140, 255, 255, 255);
							_col[1] = parent.__c.Colors.ARGB(140, 255, 255, 255);
							_radius = 15f;

							_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _col);
							_jo = new JavaObject();
							_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(_jo, _gd.getObject());
							// Android takes four x/y radius pairs: top-left, top-right,
							// bottom-right, bottom-left. This rounds only the left corners, and
							// the second label gets the mirrored right corners, so the two look
							// like one rounded bar.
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
							// Signed ARGB ints: -12303292 is 0xFF444444 (dark gray) and -3355444
							// is 0xFFCCCCCC (light gray).
							_col_bt[0] = -12303292;
							_col_bt[1] = -3355444;

							_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "LEFT_RIGHT"), _col_bt);
							_gd.setCornerRadius(10f);
							parent._btn_conect.setBackground(_gd.getObject());

							// Defaultwerte der Setup-Seite
							parent._page_setup._sb_r_g._setvalue((int) (50));
							parent._page_setup._sb_r_y._setvalue((int) (200));
							parent._page_setup._sb_p_g._setvalue((int) (50));
							parent._page_setup._sb_p_y._setvalue((int) (200));
							parent._page_setup._sb_lr_g._setvalue((int) (50));
							parent._page_setup._sb_vh_g._setvalue((int) (50));

							parent._page_setup._et_radstand.setText(BA.ObjectToCharSequence(Integer.valueOf(3003)));
							parent._page_setup._et_spurweite.setText(BA.ObjectToCharSequence(Integer.valueOf(1625)));

							// AddAll appends, so running this a second time would list each unit
							// twice.
							parent._page_setup._spn_mm_cm.AddAll(parent.__c.ArrayToList(new String[] {"mm", "cm"}));
							parent._page_setup._spn_orient.AddAll(starter._loc._localizelist(parent.__c.ArrayToList(new String[] {"txt_p", "txt_l"})));
							break;
						}
						case 1:
							// Sprachausgabe initialisieren
							this.state = 4;
							// TTS is initialized only once; if it is already initialized, state 3
							// is skipped.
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
							// Starts pitch and roll offsets at 0 for the "All" entry, matching the
							// Mac value set on the device record above.
							parent._varoffsetwerte.Put((Object) ("All_P"), (Object) (0.0));
							parent._varoffsetwerte.Put((Object) ("All_R"), (Object) (0.0));
							// Init BT
							starter._cl._lg("Starte BT Init");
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
							// Audio-Stream nach Auswahl: 0 Voice Call, 1 System, 2 Ring, 3 Music, 4 Alarm, 5 Notification
							int switchIndex = BA.switchObjectToInt(parent._page_setup._spn_beeper.getSelectedItem(),
									starter._loc._localize("Volume_ALARM"),
									starter._loc._localize("Volume_MUSIC"),
									starter._loc._localize("Volume_NOTIFICATION"),
									starter._loc._localize("Volume_RING"),
									starter._loc._localize("Volume_SYSTEM"),
									starter._loc._localize("Volume_VOICE_CALL"));
							// The index follows the order of the localized names above, not the
							// stream numbers. An unmatched item gives -1 and falls to default, the
							// alarm stream 4.
							switch (switchIndex) {
								case 0:
									_beeper_target = 4;
									break;
								case 1:
									_beeper_target = 3;
									break;
								case 2:
									_beeper_target = 5;
									break;
								case 3:
									_beeper_target = 2;
									break;
								case 4:
									_beeper_target = 1;
									break;
								case 5:
									_beeper_target = 0;
									break;
								default:
									_beeper_target = 4;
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

							parent._chk_topview_verarbeiten();

							parent._setspeekpos();

							// Neue events erstellen für Daten Verarbeitung:
							parent.__c.CallSubNew(ba, parent, "Verarbeite_FR");
							break;
						case 21:
							this.state = 26;
							// Index 1 is the second orientation entry (txt_l) and selects
							// bg_q.jpg; any other index uses bg_1.jpg.
							if (parent._page_setup._spn_orient.getSelectedIndex() == 1) {
								parent._scrollview1.SetBackgroundImageNew(parent.__c.LoadBitmap(File.getDirAssets(), "bg_q.jpg").getObject());
							} else {
								parent._scrollview1.SetBackgroundImageNew(parent.__c.LoadBitmap(File.getDirAssets(), "bg_1.jpg").getObject());
							}
							break;
						case 26:
							this.state = 27;
							// Fires every 100 ms, starting as soon as it is enabled.
							parent._timer_mm.Initialize(ba, "Timer_mm", (long) (100));
							parent._timer_mm.setEnabled(true);
							starter._cl._lg("Intervall Speek: " + parent.__c.SmartStringFormatter("", BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()) * 1000.0));
							// The picker value is in seconds and the timer needs milliseconds,
							// e.g. 5 becomes 5000 ms. _pause_old keeps the unscaled seconds.
							parent._timer_speak.Initialize(ba, "Timer_Speak", (long) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()) * 1000.0));
							parent._pause_old = (int) (BA.ObjectToNumber(parent._page_setup._pm_pause._getselectedvalue()));
							break;
						case 27:
							this.state = 30;
							// The speak timer is initialized in every case but only runs while the
							// speech checkbox is checked.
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
								parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg1")) + "\n" + parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg2")) + "\n\n" + parent.__c.SmartStringFormatter("", starter._loc._localize("txt_firstrun_msg3"))), BA.ObjectToCharSequence(starter._loc._localize("txt_firstrun_msgT")), ba);
								// MsgboxAsync does not wait, so the marker is written right away
								// and the first-run message shows only once, even if it is never
								// dismissed.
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
							// Without news.db the whole news section is skipped and the sub goes
							// straight to the end state.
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
								// Arms the handler at state 45, so a failed read of Show_News.udx
								// falls back to 0 instead of ending the sub.
								this.catchState = 45;
							}
							break;
						case 43:
							this.state = 46;
							this.catchState = 45;
							_varlatest = File.ReadString(File.getDirInternal(), "Show_News.udx");
							break;
						case 45:
							// Resets catchState to 0, so any later exception propagates again.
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
							// Uses the device language only if the News map has that key;
							// otherwise "en" is used as the column.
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

							// Fetches only rows newer than the last acknowledged number, newest
							// first. With _varlatest "0", every row with Nummer above 0 is shown.
							_datenliste_neu = parent._dbutils._executememorytable(ba, _sql_n, "SELECT " + _lang + ", Format FROM News WHERE Nummer > " + _varlatest + " ORDER BY Nummer DESC", (String[]) (parent.__c.Null), (int) (0));

							// The highest number is kept so that confirming the dialog records it,
							// and the same news is not shown again.
							_varversionnews = _sql_n.ExecQuerySingleResult("SELECT MAX(Nummer) FROM News");
							starter._cl._lg("News Latest Version: " + _varversionnews);

							starter._cl._lg("DatenListe.Size: " + BA.NumberToString(_datenliste_neu.getSize()));
							break;
						case 54:
							this.state = 62;
							if (_datenliste_neu.getSize() > 0) {
								this.state = 56;
							}
							break;
						case 56:
							this.state = 63;
							// The sub returns here and resumes in state 63 when "complete" fires;
							// result[0] then carries the dialog's return code.
							parent.__c.WaitFor("complete", ba, this, parent._msgbox_html(_datenliste_neu, "News", "o.K.", "", starter._loc._localize("txt_news_gelesen"), starter._loc._localizeparams("txt_Lade_x", parent.__c.ArrayToList(new Object[] {"News"})), 0));
							return;
						case 63:
							this.state = 57;
							_resnews = (Integer) result[0];
							break;
						case 57:
							this.state = 62;
							// -2: News als gelesen bestätigt, Stand merken
							if (_resnews == -2) {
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
					// A catchState of 0 means no handler is active, so the exception leaves the
					// sub; otherwise execution jumps to the handler state and the exception is
					// recorded for it.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
