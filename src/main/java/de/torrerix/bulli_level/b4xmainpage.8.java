package de.torrerix.bulli_level;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public Map _compiledata = null;
    public offset _offset_page = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chk_bt = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_send = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb_bt_rcvd = null;
    public LabelWrapper _lbl_device = null;
    public Serial _serial = null;
    /**
     * Values up to 2 let Check_Sensoren run the sensor check again, 3 means the dialog was already
     * shown, and any value above 0 limits the app to receiving.
     */
    public byte _checksensoren = 0;
    public main _main = null;
    public starter _starter = null;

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

        // Each "break" leaves the switch and the loop runs the new state next; a "return" after
        // WaitFor suspends until resume is called again with the result.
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
// Once the value reaches 3, the check and dialog are skipped, but state 32 still applies the
// receive-only limits.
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
if (parent._main._accbool==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_sb.Append("Accelerometer");
// This assigns rather than increments, so a missing accelerometer always restarts the count at 1
// before the compass adds to it.
parent._checksensoren = (byte) (1);
 if (true) break;

case 7:
this.state = 16;
if (parent._main._magbool==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Starting from 0, a missing compass alone gives 1 and both sensors missing give 2, which picks
// the "_1_a" or "_1_b" text below.
parent._checksensoren++;
if (true) break;

case 10:
this.state = 15;
if (_sb.getLength()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// Both missing gives "Accelerometer und 'Kompass'"; the joiner appears only if the accelerometer
// text came first.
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
// With the marker file present, the value is never set to 3, so this toast appears on every call.
this.state = 31;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._starter._loc._localize("txt_ReciveOnly")),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 26;
if (parent._checksensoren==1) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localizeparams("txt_SensorFail_1_a",(List)(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_sb.ToString()})))))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_2")))+"\n"+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._localize("txt_SensorFail_3")))),BA.ObjectToCharSequence(parent._starter._loc._localize("txt_SensorFail_T")),"o.k.","",parent._starter._loc._localize("txt_NoShow"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
// Setting 3 before waiting keeps a later call from showing the dialog a second time.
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
// State 36 stores the button result and then continues at 27.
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
// Receive-only mode forces the receive radio button, hides sending and hides the offset controls.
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
// The prompt takes index 0, so paired device i ends up at list index i + 1.
_l.Add((Object)(parent._starter._loc._localize("txt_searchForD")));
if (true) break;

case 1:
this.state = 4;
step6 = 1;
// Two paired devices give limit 1 and indices 0 and 1; with none, the limit is -1, the loop never
// runs, and only the prompt is offered.
limit6 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
// Only the map keys are listed, so the label gets a key, not the map value.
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
// Cancelling leaves the label unchanged; picking index 0 puts the prompt text itself into the
// label.
if (_index!=parent.__c.DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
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
// The compile time is read from the "time" entry of _compiledata and formatted as a date and time.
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
// The changelog asset is decoded as ISO-8859-1, so its bytes must use that charset or characters
// outside ASCII will show wrong.
_textreader1.Initialize2(parent.__c.File.OpenInput(parent.__c.File.getDirAssets(),"Bulli_Level_Changelog.html").getObject(),"ISO-8859-1");
_meinhtml = _textreader1.ReadAll();
// The reader is closed before waiting, so the file is not held open while the dialog is up.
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
// The final state is set before suspending, so resuming after "complete" only stores the result
// and ends.
this.state = -1;
_textreader1 = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The help asset is decoded as ISO-8859-1, just like the changelog.
_textreader1.Initialize2(parent.__c.File.OpenInput(parent.__c.File.getDirAssets(),"Hilfe.html").getObject(),"ISO-8859-1");
_meinhtml = _textreader1.ReadAll();
_textreader1.Close();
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
}
