package de.torrerix.bulli_level;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public static class _nameandmac{
public boolean IsInitialized;
public String Name;
public String Mac;

/**
 * Name and Mac start as empty strings, not null.
 */
public void Initialize() {
IsInitialized = true;
Name = "";
Mac = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c;
public B4XViewWrapper.XUI _xui;
public de.torrerix.bulli_level.b4xdrawer _drawer;
public anywheresoftware.b4a.obejcts.TTS _tts1;
public anywheresoftware.b4a.audio.Beeper _beep;
public de.torrerix.bulli_level.setup_page _page_setup;
public anywheresoftware.b4a.objects.Timer _timer_mm;
public anywheresoftware.b4a.objects.Timer _timer_speak;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _pws;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _hamburgericon;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_offset;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_speek;
public boolean _chk_offset_old;
public de.torrerix.bulli_level.main _main;
public de.torrerix.bulli_level.starter _starter;
public de.torrerix.bulli_level.b4xpages _b4xpages;
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(de.torrerix.bulli_level.b4xmainpage parent) {
this.parent = parent;
}
de.torrerix.bulli_level.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before it acts. The value given to ReturnFromResumableSub is
    // the close answer: false keeps the page open and true lets it close.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
de.torrerix.bulli_level.starter._cl._lg("MainPage Close");
break;

// The home-button check comes before the drawer check. That way a home click with the drawer shut
// opens the drawer instead of closing the page.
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

// This is reached only when the home button was not clicked and the drawer is shut.
case 7:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;
            }
        }
    }
}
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
// Sleep(0) hands control back and resumes at state 27 on a later message. So the action-bar calls
// run only after this event has returned.
Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 1;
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
// The TTS engine is initialized only on the first appearance; later appearances reuse it.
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
// The selected text is matched in order against the localized names, and its index picks the next
// state. This list must stay in step with cases 7 to 17. Text that matches none of them takes the
// default case and uses the alarm stream.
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
_beeper_target = 4; // STREAM_ALARM
 break;
case 9:
this.state = 20;
_beeper_target = 3; // STREAM_MUSIC
 break;
case 11:
this.state = 20;
_beeper_target = 5; // STREAM_NOTIFICATION
 break;
case 13:
this.state = 20;
_beeper_target = 2; // STREAM_RING
 break;
case 15:
this.state = 20;
_beeper_target = 1; // STREAM_SYSTEM
 break;
case 17:
this.state = 20;
_beeper_target = 0; // STREAM_VOICE_CALL
 break;
case 19:
this.state = 20;
_beeper_target = 4; // STREAM_ALARM
 break;

case 20:
this.state = 21;
// The beep is 150 ms at 700 Hz on the chosen stream. It is set up again on every appearance, so a
// new setup-page choice takes effect.
parent._beep.Initialize2((int) (150),(int) (700),_beeper_target);
break;

case 21:
this.state = 26;
// The speak timer starts only when its box is checked, while _timer_mm always starts.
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
// The offset box is put back to the value held in _chk_offset_old.
parent._chk_offset.setChecked(parent._chk_offset_old);
// This keeps the screen awake while the page is in use.
parent._pws.KeepAlive(ba,true);
Common.LogImpl("64980780","PWS Keep Alive True",Colors.Magenta);
break;

            }
        }
    }
}
}
