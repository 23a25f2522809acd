// Replacement for the B4XSwitch custom view, written from this project's calls: an Android Switch filling the layout's placeholder; a change raises <event>_ValueChanged(boolean).
package de.torrerix.bulli_level;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Wraps an Android Switch that fills the base panel. Its checked listener stores the new state in
 * _mvalue and calls the callback's <event>_ValueChanged sub, if that sub exists. So _getvalue
 * returns the last state the switch reported.
 */
public class b4xswitch extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xswitch");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _mbase = null;
public Switch _sw = null;
public boolean _mvalue = false;

public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_mvalue = false;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
ViewGroup _g = (ViewGroup) _base;
_sw = new Switch(_g.getContext());
_sw.setChecked(_mvalue);
_sw.setOnCheckedChangeListener((v, checked) -> {
try {
_valuechanged(checked);
} catch (Exception e) {
throw BA.rethrow(e);
}
});
_g.addView(_sw, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
return "";
}
private void _valuechanged(boolean _value) throws Exception{
_mvalue = _value;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_ValueChanged")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_ValueChanged",(Object)(_value));}
}
public boolean  _getvalue() throws Exception{
return _mvalue;
}
/** Like Android's setChecked: a change raises ValueChanged. */
public String  _setvalue(boolean _b) throws Exception{
_sw.setChecked(_b);
return "";
}
}
