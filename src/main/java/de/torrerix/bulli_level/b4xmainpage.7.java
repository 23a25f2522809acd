package de.torrerix.bulli_level;

import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import java.util.Arrays;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

/**
 * Page object holding the Bluetooth adapter, serial connection and permission helpers. Its
 * resumable subs below pause at each WaitFor or Sleep, and the next resume call continues at the
 * state set just before the return.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

 	public Common __c=null;
 	public B4XViewWrapper _root=null;
 	public boolean _bluetoothstate=false;
 	public RuntimePermissions _rp=null;
 	public Serial _serial=null;
 	public Serial.BluetoothAdmin _admin=null;
 	public Phone _phone=null;
 	public starter _starter=null;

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
							// An empty list skips the page and the dialog entirely, so the sub
							// returns 0.
							if (_msg.getSize()>0) {
								this.state = 3;
							}
							if (true) break;

						case 3:
							this.state = 4;
							if (true) break;
						case 4:
							this.state = 7;
							// The progress dialog is shown only for a non-empty text, and it is
							// hidden again only after the dialog result arrives.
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
							_sbn.Append("\n<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n   <html>\n\t\t<head>\n\t\t<meta content=\"text/html; charset=ISO-8859-1\" http-equiv=\"content-type\">\n\t\t<title>Bulli Level "+Common.SmartStringFormatter("",_titel)+"</title>\n\t\t</head>\n\t<body>\n");
							if (true) break;
						case 8:
							// loop over all message lines
							this.state = 54;
							this.step17 = 1;
							this.limit17 = _msg.getSize()-1;
							_i = 0;
							this.state = 72;
							if (true) break;
						case 72:
							this.state = 54;
							// The step is always 1, so the loop runs for indexes 0 through size-1.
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
							// Both slots start empty, so a plain string entry ends up with marker
							// "" and takes the default branch below.
							Arrays.fill(_str,"");
							 if (true) break;
						case 11:
							this.state = 32;
							// Java array type names start with "[", so any array entry is taken as
							// {text, marker}. It must be a String[] with at least two elements, or
							// the cast and indexing fail.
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
							// A null text, or the word "null" in any letter case, leaves the text
							// empty.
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
							// A null marker, or the word "null" in any letter case, makes a plain
							// line.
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
							// A "-" marker gives index 0, "*" gives 1, and any other marker
							// becomes a plain line.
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
							// This closes a list that is still open because the last line was a
							// list item.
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
							// The WebView has to finish loading before its content height means
							// anything. The extra 100 ms pause after that gives it time to lay
							// out.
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
							// Content height is in page units, and scale converts it to pixels.
							// Example: 400 × 2.0, plus 100 dip at density 2 (200 px), gives 1000
							// px.
							_height = (int) (_wvx.GetContentHeight()*_wvx.GetScale()+Common.DipToCurrent(100));
							Common.LogImpl("63997795","H\u00f6he berechnet: "+BA.NumberToString(_height),0);
							 if (true) break;
						case 58:
							this.state = 63;
							// The minimum is applied before the 90% cap, so the cap wins when the
							// minimum is larger.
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
							// limit the height to 90% of the page
							if (parent._root.getHeight()*0.9<_height) { 
							this.state = 66;
							}
							if (true) break;

						case 66:
							this.state = 69;
							_height = (int) (parent._root.getHeight()*0.9);
							if (true) break;

						case 69:
							this.state = 70;
							Common.LogImpl("63997801","H\u00f6he/Activity.H\u00f6he: "+Common.SmartStringFormatter("",_height)+" / "+Common.SmartStringFormatter("",parent._root.getHeight()),0);
							_sf = _cld.ShowAsync(_titel,_pos,_can,_neg,ba,(Bitmap)(Common.Null),false);
							// The extra 100 dip is added after the cap, so the dialog itself can
							// be taller than 90% of the root.
							_cld.SetSize(Common.PerXToCurrent(95.0F,ba),_height+Common.DipToCurrent(100));
							// Passing the sender object means only this dialog's events resume
							// this sub.
							Common.WaitFor("dialog_ready", ba, this, _sf);
							this.state = 76;
							return;
						case 76:
							this.state = 70;
							_dialogpanel = (PanelWrapper) result[0];
							// The WebView can only be added once the dialog panel exists, and it
							// fills that panel.
							_dialogpanel.AddView(_webmsg.getObject(),0,0,_dialogpanel.getWidth(),_dialogpanel.getHeight());
							_webmsg.setZoomEnabled(false);
							Common.WaitFor("dialog_result", ba, this, _sf);
							this.state = 77;
							return;
						case 77:
							this.state = 70;
							// The dialog response code is what the caller receives.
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

	//Init Blu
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
							// Both objects are initialized again on every call, so events arrive
							// under the "admin" and "serial" prefixes.
							parent._admin.Initialize(ba,"admin");
							parent._serial.Initialize("serial");
							if (true) break;
						case 1:
							this.state = 10;
							// An adapter that is already on skips the enable and permission steps.
							if (parent._admin.IsEnabled()==false) { 
							this.state = 3;
							}else {
							this.state = 9;
							}
							if (true) break;

						case 3:
							this.state = 4;
							Common.LogImpl("62097158","Admin nicht enabeld...",0);
							Common.WaitFor("complete", ba, this, parent._enablebluetooth());
							this.state = 11;
							return;
						case 11:
							this.state = 4;
							_success = (Boolean) result[0];
							if (true) break;
						case 4:
							this.state = 7;
							// On failure, only a toast is shown and the flow still reaches the
							// state update.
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
							// The state is read back from the adapter rather than taken from the
							// enable result, so it is correct on both branches.
							parent._bluetoothstate = parent._admin.IsEnabled();
							Common.CallSubDelayed2(ba,parent,"StateChanged","Init BT");
							if (true) break;
							
						default:
							break;
					}
			}
		}
	}

	//EnableBluetooth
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
							if (parent._phone.getSdkVersion()>=31) { 
							this.state = 3;
							}
							if (true) break;

						case 3:
							this.state = 4;
							parent._rp.CheckAndRequest(ba,"android.permission.BLUETOOTH_CONNECT");
							// No sender is given, so any permission result resumes this wait.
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
							// If the permission is refused, the sub returns false without trying
							// to enable the adapter.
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
							if (parent._phone.getSdkVersion()>=33) { 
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
							// The return value is the adapter state after the request closes,
							// whatever the user chose.
							Common.ReturnFromResumableSub(this,parent._admin.IsEnabled());
							return;

						case 13:
							this.state = 14;
							 if (true) break;

						case 14:
							this.state = -1;
							// This is reached only below SDK 33, and it returns what Enable()
							// reports.
							Common.ReturnFromResumableSub(this,parent._admin.Enable());
							return;
							
						default:
							break;
					}
			}
		}
	}
}
