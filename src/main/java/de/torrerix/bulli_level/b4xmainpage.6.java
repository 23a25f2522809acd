package de.torrerix.bulli_level;

import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public LabelWrapper _lbl_device = null;
    public String _device_to_c = "";
    public List _deviceliste = null;
    public starter _starter = null;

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
// StateChanged runs later from the message queue, not inside this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StateChanged",(Object)("Select Device"));
if (true) break;

case 1:
this.state = 6;
// An empty label or the search text means no device was picked yet, so ask for a selection. Any
// other text means the last connection failed.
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
// Both message branches land here, so the device list opens only after the message box is closed.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_ret = (Integer) result[0];
// -1 preselects no entry.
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
parent._lbl_device.setText(BA.ObjectToCharSequence(parent._deviceliste.Get(_index)));
// Set the device name before calling Connect, because Connect follows in the same step.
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
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence(_text),anywheresoftware.b4a.keywords.Common.False);
// The pause lets the non-cancelable progress dialog appear before the sub completes with True.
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
// With empty HTML no dialog is shown and the sub returns 0.
if (_msghtml.length()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 7;
// Wait until the progress dialog is up before loading the HTML.
if ((_showprog.equals("") == false)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("64063246","msgbox_html, show Prog",0);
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
_webmsg.LoadHtml(_msghtml);
anywheresoftware.b4a.keywords.Common.WaitFor("webmsg_pagefinished", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 8;
_url = (String) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("64063254","msgbox_html_2, fin Lade html",0);
// The content height is read only after the page has finished loading and a further 100 ms pause.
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
// Never let the dialog be shorter than _hoehe_min.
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
// Cap the height at 90 % of the root height. This runs after the minimum check, so the cap wins
// when the minimum is larger than 90 % of the root.
if ((parent._root.getHeight()*0.9)<_height) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
_height = (int) ((parent._root.getHeight()*0.9));
 if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.LogImpl("64063270","Höhe/Activity.Höhe: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_height))+" / "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._root.getHeight())),0);
_sf = _cld.ShowAsync(_titel,_pos,_can,_neg,ba,(Bitmap) anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.False);
// The dialog is 95 % of the screen width and another 100 dip taller than _height, which already
// holds 100 dip. Example: content 500 at scale 2 gives 1000, plus 100 dip at density 2 gives 1200.
// With a root height of 1000 the cap makes it 900, and the dialog becomes 900 + 200 = 1100.
_cld.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),ba),(int) (_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 24;
return;
case 24:
this.state = 20;
_dialogpanel = (PanelWrapper) result[0];
// The dialog panel only exists once dialog_ready has fired, so the WebView can be added only here.
// It fills the whole panel.
_dialogpanel.AddView(_webmsg.getObject(),(int) (0),(int) (0),_dialogpanel.getWidth(),_dialogpanel.getHeight());
_webmsg.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 25;
return;
case 25:
this.state = 20;
_ret = (Integer) result[0];
// Hides the progress dialog shown in state 6 once the user has answered.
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
}
