// Replacement for the Localizator class, written from this project's calls: looks texts up as Android string resources (values/ = German) for the device's language; an unknown key stays as it is.
package de.torrerix.bulli_level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Locale;

public class localizator extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/** The string resource id of the key, 0 when there is none. */
private static int _resid(String _key) {
if (_key == null || !_key.matches("[A-Za-z0-9_]+")) return 0;
Context _ctx = BA.applicationContext;
return _ctx.getResources().getIdentifier(_key, "string", _ctx.getPackageName());
}
public String  _localize(String _key) throws Exception{
int _id = _resid(_key);
return _id == 0 ? _key : BA.applicationContext.getString(_id);
}
/** Localizes the key, then puts the params in place of {1}, {2}... */
public String  _localizeparams(String _key,List _params) throws Exception{
String _s = _localize(_key);
for (int _i = 0; _i < _params.getSize(); _i++)
_s = _s.replace("{" + (_i + 1) + "}", BA.ObjectToString(_params.Get(_i)));
return _s;
}
public List  _localizelist(List _keys) throws Exception{
List _res = new List();
_res.Initialize();
for (int _i = 0; _i < _keys.getSize(); _i++) _res.Add((Object)(_localize(BA.ObjectToString(_keys.Get(_i)))));
return _res;
}
/** Replaces every text and hint under the panel (recursively) that is a key. */
public String  _localizelayout(PanelWrapper _panel) throws Exception{
_localizeview((View) _panel.getObject());
return "";
}
private void _localizeview(View _v) throws Exception {
if (_v instanceof TextView) {
TextView _tv = (TextView) _v;
String _t = String.valueOf(_tv.getText());
if (_resid(_t) != 0) _tv.setText(_localize(_t));
if (_tv.getHint() != null) {
String _h = String.valueOf(_tv.getHint());
if (_resid(_h) != 0) _tv.setHint(_localize(_h));}}
if (_v instanceof ViewGroup) {
ViewGroup _g = (ViewGroup) _v;
for (int _i = 0; _i < _g.getChildCount(); _i++) _localizeview(_g.getChildAt(_i));}
}
public String  _getlanguage() throws Exception{
return Locale.getDefault().getLanguage();
}
}
