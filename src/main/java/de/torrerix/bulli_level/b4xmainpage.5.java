package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public Beeper _beep = null;
	public LabelWrapper _lbl_roll = null;
	public LabelWrapper _lbl_pitch = null;
	public LabelWrapper _lbl_pitch_mm = null;
	public LabelWrapper _lbl_roll_mm = null;
	public LabelWrapper _lbl_pitch_mm_2 = null;
	public LabelWrapper _lbl_roll_mm_2 = null;
	public setup_page _page_setup = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rb_pr_swap = null;
	/**
	 * Clock time of the last beep, compared with DateTime.getNow.
	 */
	public long _time_beep = 0L;
	/**
	 * Minimum gap before the next beep in ms (0 to 3000), recomputed on each tick that has beeping
	 * enabled.
	 */
	public long _beep_pause = 0L;
	public LabelWrapper _lbl_roll_mm_a = null;
	public LabelWrapper _lbl_roll_mm_2_a = null;
	public LabelWrapper _lbl_roll_a = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_beep = null;
	public LabelWrapper _lbl_h_l_mm = null;
	public LabelWrapper _lbl_h_r_mm = null;
	public LabelWrapper _lbl_v_l_mm = null;
	public LabelWrapper _lbl_v_r_mm = null;
	public LabelWrapper _lbl_roll_b = null;
	public LabelWrapper _lbl_pitch_b = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chk_topview = null;
	public B4XViewWrapper _pnl_pitch = null;
	public B4XViewWrapper _pnl_roll = null;

	/**
	 * Resumable timer tick. Each case is one step, state holds the next one, and -1 ends the tick.
	 * Returning at state 162 suspends the step until Sleep resumes it.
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
				// Compute only when both angle texts are present. Otherwise the four height labels
				// are cleared at state 73.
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
				// The selected unit sets the suffix, the long name and the divisor used for every
				// displayed value. Any item other than "mm" or "Zoll" falls back to cm.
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
				parent._page_setup._faktor = 0;
				break;

			case 10:
				//C
				this.state = 11;
				parent._page_setup._einheit = " cm";
				parent._page_setup._einheit_long = "Centimeter";
				parent._page_setup._faktor = 10;
				break;

			case 11:
				//C
				this.state = 12;
				//Rollwert links
				_roll_mm = (float)(Double.parseDouble(Common.NumberFormat2(-Common.TanD(Double.parseDouble(parent._lbl_roll_a.getText()))*Double.parseDouble(parent._page_setup._et_spurweite.getText()),1,0,0,false)));
				//Rollwert rechts
				_roll_mm_2 = (float)(Double.parseDouble(Common.NumberFormat2(Common.TanD(Double.parseDouble(parent._lbl_roll_a.getText()))*Double.parseDouble(parent._page_setup._et_spurweite.getText()),1,0,0,false)));
				//Pitchwert hinten
				_pitch_mm = (float)(Double.parseDouble(Common.NumberFormat2(-Common.TanD(Double.parseDouble(parent._lbl_pitch.getText()))*Double.parseDouble(parent._page_setup._et_radstand.getText()),1,0,0,false)));
				//Pitchwert vorne
				_pitch_mm_2 = (float)(Double.parseDouble(Common.NumberFormat2(Common.TanD(Double.parseDouble(parent._lbl_pitch.getText()))*Double.parseDouble(parent._page_setup._et_radstand.getText()),1,0,0,false)));
				// Displayed value = millimetres / factor. Example: 59.4 with cm (factor 10) shows
				// "5.9 cm".
				parent._lbl_roll_mm.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll_mm/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				parent._lbl_roll_mm_2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_roll_mm_2/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false)+parent._page_setup._einheit));
				// The _a labels copy the roll texts so that they read the same as the plain
				// labels.
				parent._lbl_roll_mm_a.setText(BA.ObjectToCharSequence(parent._lbl_roll_mm.getText()));
				parent._lbl_roll_mm_2_a.setText(BA.ObjectToCharSequence(parent._lbl_roll_mm_2.getText()));
				//Rolldarstellung
				break;

			case 12:
				//if
				this.state = 49;
				// Swap mode toggles the _a roll labels, otherwise the plain ones. In both modes a
				// side with a value ≤ 0 is hidden, so only the side to raise shows.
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
				// Top view hides every side-view panel and label. The pitch labels' visibility is
				// then not updated on this tick.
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
				// Code the raised corners as one number: the tens digit is 10 when _pitch_mm is
				// positive and 20 when _pitch_mm_2 is positive, and the second test overwrites the
				// first. The units digit adds 1 for _roll_mm and 2 for _roll_mm_2. Example: pitch
				// 30 with _roll_mm_2 59.4 gives 12.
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
				// Only the four codes with both a pitch and a roll side match. If any value is
				// exactly zero (codes 0, 1, 2, 10, 20), no case runs and the four corner labels
				// keep their previous text.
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

			case 101:
				//C
				this.state = 108;
				// The corner diagonal to the zero corner gets pitch plus roll, the two neighbours
				// get one value each, and the remaining corner shows 0 as the reference.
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
				// Beeping needs both _b angle texts and the checkbox, because the later steps
				// parse these texts as numbers.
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
				// Every unit suffix starts with a space, so the number is the text before the
				// first space. Example: "59.4 mm" gives "59.4". These are the displayed values,
				// already divided by the factor.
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
				// In top view the side labels are all hidden, so the sign of the _b angle chooses
				// the side instead: negative uses the first value, zero or positive uses the
				// second.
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
				// This relies on the visibility set earlier in this same tick, where values ≤ 0
				// were hidden, so the visible label is the positive side. Moving the visibility
				// steps after this point would pick stale sides.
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
				// In swap mode only the _a roll label has its visibility toggled, so both labels
				// are checked.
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
				// The tolerance sliders hold hundredths of a degree. Example: 50 gives tan(0.5°) ×
				// 1700 = 14.8 mm. It is divided by the factor like the displayed values, so both
				// are in the same unit.
				_r_min = Common.NumberFormat2(Common.TanD(parent._page_setup._sb_r_g._getvalue()/100.0)*Double.parseDouble(parent._page_setup._et_spurweite.getText())/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false);
				_p_min = Common.NumberFormat2(Common.TanD(parent._page_setup._sb_p_g._getvalue()/100.0)*Double.parseDouble(parent._page_setup._et_radstand.getText())/(double)parent._page_setup._faktor,(int) (1),(int) (0),(int) (0),false);
				// Subtract the tolerance and clamp at zero. The larger remaining deviation sets
				// the pause between beeps at 50 ms per unit, capped at 3000 ms. Example: 59.4 -
				// 14.8 = 44.6 gives 2230 ms. Inside the tolerance the pause is 0, so a beep may
				// sound on every tick.
				_pitch_s = Common.Max(0,_pitch_s-Double.parseDouble(_p_min));
				_roll_s = Common.Max(0,_roll_s-Double.parseDouble(_r_min));
				_maxi = Common.Max(_roll_s,_pitch_s);
				Common.LogImpl("61310891","----"+"\n"+Common.SmartStringFormatter("",_roll_1)+", "+Common.SmartStringFormatter("",_roll_2)+", "+Common.SmartStringFormatter("",_pitch_1)+", "+Common.SmartStringFormatter("",_pitch_2)+"\n"+Common.SmartStringFormatter("",_roll_s)+", "+Common.SmartStringFormatter("",_pitch_s)+", "+Common.SmartStringFormatter("",_maxi),(int) (0));
				parent._beep_pause = (long)(Common.Min(_maxi*50,3000));
				break;

			case 160:
				//if
				this.state = 163;
				// Beep once the pause has elapsed since the last beep. With a pause of 0 this is
				// any tick after a later clock reading.
				if (DateTime.getNow()-(parent._time_beep+parent._beep_pause)>0) { 
					this.state = 162;
				}if (true) break;

			case 162:
				//C
				this.state = 163;
				parent._beep.Beep();
				// Sleep(0) yields to the message queue and resumes at state 165. The beep time is
				// recorded only after that resume.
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

}
