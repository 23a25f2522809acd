// Replacement for the B4XDrawer class, written from this project's calls: a full-size center panel and a left panel of the given width that opens above it, with a dark overlay that closes it on touch.
package de.torrerix.bulli_level;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdrawer extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xdrawer");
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
public B4XViewWrapper _mcenterpanel = null;
public B4XViewWrapper _mleftpanel = null;
public View _overlay = null;
public boolean _mleftopen = false;

public String  _class_globals() throws Exception{
_mcenterpanel = new B4XViewWrapper();
_mleftpanel = new B4XViewWrapper();
_mleftopen = false;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname,B4XViewWrapper _parent,int _leftpanelwidth) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
ViewGroup _p = (ViewGroup) _parent.getObject();
ViewGroup.LayoutParams _lp = _p.getLayoutParams();
int _w = _lp != null && _lp.width > 0 ? _lp.width : _p.getWidth();
int _h = _lp != null && _lp.height > 0 ? _lp.height : _p.getHeight();
AbsoluteLayout _center = new AbsoluteLayout(_p.getContext());
_p.addView(_center, new AbsoluteLayout.LayoutParams(_w, _h, 0, 0));
_overlay = new View(_p.getContext());
_overlay.setBackgroundColor(0x88000000);
_overlay.setVisibility(View.GONE);
_overlay.setOnClickListener(v -> {
try {
_setleftopen(false);
} catch (Exception e) {
throw BA.rethrow(e);
}
});
_p.addView(_overlay, new AbsoluteLayout.LayoutParams(_w, _h, 0, 0));
AbsoluteLayout _left = new AbsoluteLayout(_p.getContext());
_left.setBackgroundColor(0xFFFFFFFF);
_left.setClickable(true);
_left.setVisibility(View.GONE);
_p.addView(_left, new AbsoluteLayout.LayoutParams(_leftpanelwidth, _h, 0, 0));
_mcenterpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _center);
_mleftpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _left);
return "";
}
public B4XViewWrapper  _getcenterpanel() throws Exception{
return _mcenterpanel;
}
public B4XViewWrapper  _getleftpanel() throws Exception{
return _mleftpanel;
}
public boolean  _getleftopen() throws Exception{
return _mleftopen;
}
public String  _setleftopen(boolean _b) throws Exception{
// The left panel and the overlay appear or vanish at once. The library's drawer slides the panel
// in with an animation and can be dragged open by a swipe from the edge; this stub does neither.
if (_b == _mleftopen) return "";
_mleftopen = _b;
((View) _mleftpanel.getObject()).setVisibility(_b ? View.VISIBLE : View.GONE);
_overlay.setVisibility(_b ? View.VISIBLE : View.GONE);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_StateChanged")) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_StateChanged",(Object)(_b));}
return "";
}
}
