package de.torrerix.bulli_level;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Main page. Holds the Bluetooth serial link, the connection flag, the database and the wake state
 * that the resumable subs below use.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public LabelWrapper _lbl_device = null;
	public String _device_to_c = "";
	public boolean _connected = false;
	public SQL _sql = null;
	public RuntimePermissions _rp = null;
	public Serial _serial = null;
	public Phone.PhoneWakeState _pws = null;
	public Phone _phone = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;

/**
 * Connect button handler as a state machine. Each WaitFor saves the next state and returns, and
 * resume continues once b4xpage_permissionresult fires.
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
parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
// The sub resumes at state 33, which copies the event's permission and result before state 1
// checks them.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
state = 33;
return;

case 1:
state = 4;
// fine location denied: coarse location is still accepted
if (!_result) {
if (!parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) {
state = 3;
}
}
break;

case 3:
state = 4;
// Returning without a WaitFor ends the handler, so nothing else runs after the location
// permissions are refused.
Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
return;

case 4:
state = 15;
// Android 12 and later need the Bluetooth runtime permissions
if (Phone.getSdkVersion() >= 31) {
state = 6;
}
break;

case 6:
state = 7;
break;

case 7:
state = 14;
// Both permissions are requested one after another. Any denial ends the handler in state 12.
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
// permission; below it, the fine location request.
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
// With no device shown, Connect gets this dash string instead of a device name. CallSubNew runs it
// at once rather than queuing it.
parent._device_to_c = "------------------------------";
starter._cl._lg("Device to Connect 1: -" + Common.SmartStringFormatter("", parent._device_to_c) + "-");
Common.CallSubNew(ba, parent, "Connect");
break;

case 22:
state = 23;
break;

case 23:
state = 28;
// With a device shown, the button toggles: a live connection is closed, otherwise the shown name
// is used to connect.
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
// Below SDK 31 no permission is asked, and discoverability is requested straight away.
if (Phone.getSdkVersion() >= 31) {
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
// Returning here ends the sub, so neither the discoverable request nor Listen happens.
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
_i.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", _zeit);
Common.StartActivity(ba, _i.getObject());
// Listen starts without waiting for the user's answer to the discoverable dialog.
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
// Indexes 0 to 2 follow the tag order. Any other tag goes to state 8 and ends the sub.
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
Phone.PhoneWakeState.ReleaseKeepAlive();
Common.LogImpl("64915209","PWSRelease",0xffff00ff);
// The 100 ms sleeps let the queued Save_Werte run before the database closes, and let the close
// complete before the app exits.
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

	/**
	 * The locals of the page-created sub are kept as fields so they keep their values between
	 * resumes.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(de.torrerix.bulli_level.b4xmainpage parent,
			anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		de.torrerix.bulli_level.b4xmainpage parent;
		anywheresoftware.b4a.objects.B4XViewWrapper _root1;
		anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
		int[] _col = null;
		float _radius = 0f;
		anywheresoftware.b4j.object.JavaObject _jo = null;
		int[] _col_bt = null;
		int _beeper_target = 0;
		anywheresoftware.b4a.sql.SQL _sql_n = null;
		String _varlatest = "";
		String _varversionnews = "";
		String _lang = "";
		anywheresoftware.b4a.objects.collections.Map _lang_m = null;
		anywheresoftware.b4a.objects.collections.List _datenliste_neu = null;
		int _resnews = 0;
	}
}
