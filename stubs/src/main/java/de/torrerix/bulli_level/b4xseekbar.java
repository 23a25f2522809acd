// Replacement for the B4XSeekBar custom view, written from this project's calls: an Android SeekBar filling the layout's placeholder over [_minvalue, _maxvalue] in steps of _interval; a user move raises <event>_ValueChanged(int).
package de.torrerix.bulli_level;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xseekbar extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xseekbar");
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
public SeekBar _bar = null;
/** The range can be changed at any time (setup_page sets _minvalue); the value is clamped to it when read or set. */
public int _minvalue = 0;
public int _maxvalue = 0;
public int _interval = 0;
public int _mvalue = 0;

public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_minvalue = (int) (0);
_maxvalue = (int) (500);
_interval = (int) (1);
_mvalue = (int) (0);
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
_minvalue = (int) BA.ObjectToNumber(_props.GetDefault("Min",(Object)(_minvalue)));
_maxvalue = (int) BA.ObjectToNumber(_props.GetDefault("Max",(Object)(_maxvalue)));
_interval = (int) BA.ObjectToNumber(_props.GetDefault("Interval",(Object)(_interval)));
ViewGroup _g = (ViewGroup) _base;
_bar = new SeekBar(_g.getContext());
_sync();
_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
if (!fromUser) return;
_mvalue = Math.min(_maxvalue, _minvalue + progress * Math.max(1, _interval));
try {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_ValueChanged")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_ValueChanged",(Object)(_mvalue));}
} catch (Exception e) {
throw BA.rethrow(e);
}
}
@Override
public void onStartTrackingTouch(SeekBar s) {
_sync();
}
@Override
public void onStopTrackingTouch(SeekBar s) {
}
});
_g.addView(_bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
return "";
}
/** Clamps the value to the current range and puts range and value on the bar. */
private void _sync() {
_mvalue = Math.max(_minvalue, Math.min(_maxvalue, _mvalue));
int _step = Math.max(1, _interval);
_bar.setMax(Math.max(0, (_maxvalue - _minvalue) / _step));
_bar.setProgress((_mvalue - _minvalue) / _step);
}
public int  _getvalue() throws Exception{
_sync();
return _mvalue;
}
public String  _setvalue(int _v) throws Exception{
_mvalue = _v;
_sync();
return "";
}
}
