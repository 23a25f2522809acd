// Replacement for the B4XPlusMinus custom view, written from this project's calls: "-" button, value, "+" button over a numeric range; a click raises <event>_ValueChanged(Object value).
package de.torrerix.bulli_level;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Builds a row inside the designer's base panel: a "-" button, a centred black value label and a
 * "+" button, all of equal width. The layout's label and props arguments are ignored. Each click
 * steps the value by the interval and clamps it to the start and end of the range. Only when the
 * value changes is it shown and the callback's <event>_ValueChanged sub called, if that sub
 * exists.
 */
public class b4xplusminus extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xplusminus");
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
public TextView _lblvalue = null;
public int _start = 0;
public int _end = 0;
public int _interval = 0;
public int _mvalue = 0;

public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_start = (int) (0);
_end = (int) (100);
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
ViewGroup _g = (ViewGroup) _base;
LinearLayout _row = new LinearLayout(_g.getContext());
_row.setOrientation(LinearLayout.HORIZONTAL);
Button _minus = new Button(_g.getContext());
_minus.setText("-");
_minus.setOnClickListener(v -> _click(-1));
_lblvalue = new TextView(_g.getContext());
_lblvalue.setGravity(Gravity.CENTER);
_lblvalue.setTextColor(0xFF000000);
Button _plus = new Button(_g.getContext());
_plus.setText("+");
_plus.setOnClickListener(v -> _click(1));
_row.addView(_minus, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
_row.addView(_lblvalue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
_row.addView(_plus, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
_g.addView(_row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
_show();
return "";
}
private void _click(int _dir) {
// Example: with a range of 0 to 10, an interval of 3 and a value of 9, "+" gives min(10, 12) = 10.
// A second "+" gives 10 again, so no event is raised.
int _v = Math.max(_start, Math.min(_end, _mvalue + _dir * _interval));
if (_v == _mvalue) return;
_mvalue = _v;
_show();
try {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_ValueChanged")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_ValueChanged",(Object)(_mvalue));}
} catch (Exception e) {
throw BA.rethrow(e);
}
}
private void _show() {
_lblvalue.setText(BA.NumberToString(_mvalue));
}
public String  _setnumericrange(int _s,int _e,int _i) throws Exception{
_start = _s;
_end = _e;
_interval = Math.max(1, _i);
_mvalue = Math.max(_start, Math.min(_end, _mvalue));
_show();
return "";
}
public Object  _getselectedvalue() throws Exception{
return (Object)(_mvalue);
}
/** Sets the value (a number or a numeric string), kept within the range; raises no event. */
public String  _setselectedvalue(Object _v) throws Exception{
_mvalue = Math.max(_start, Math.min(_end, (int) Math.round(BA.ObjectToNumber(_v))));
_show();
return "";
}
}
