// Replacement for the B4XPages library's B4XPagesManager class, written from this project's calls: holds the pages, their roots and the stack of shown pages, and raises the B4XPage_* events.
package de.torrerix.bulli_level;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xpagesmanager extends B4AClass.ImplB4AClass {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.torrerix.bulli_level.b4xpagesmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/** One page: its id, the page object, its root view, its title and its menu items. */
public static class _b4xpageinfo {
public String Id;
public Object Page;
public B4XViewWrapper Root;
public String Title;
public ArrayList<String> MenuItems = new ArrayList<>();
public boolean Created;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _actionbar = null;
public BA _activityba = null;
/** Holds the root of every page; only the top page's root is visible. */
public AbsoluteLayout _container = null;
public LinkedHashMap<String, _b4xpageinfo> _pages = null;
public ArrayList<_b4xpageinfo> _stack = null;

public String  _class_globals() throws Exception{
_actionbar = new anywheresoftware.b4j.object.JavaObject();
_pages = new LinkedHashMap<>();
_stack = new ArrayList<>();
return "";
}
/** Creates the main page (Created, then Appear) and makes the page container the activity's content. */
public Object  _initialize(BA _ba,Object _mainpage) throws Exception{
innerInitialize(_ba);
_activityba = _ba;
b4xpages._manager = this;
Activity _act = _ba.getActivity();
if (_act.getActionBar() != null) {
_actionbar = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _act.getActionBar());}
_container = new AbsoluteLayout(_act);
_act.setContentView(_container);
_addpage("MainPage",_mainpage);
_createpageifneeded("MainPage");
_b4xpageinfo _p = _pages.get("MainPage");
_stack.add(_p);
_updateshown();
_raise(_p,"b4xpage_appear");
return this;
}
public String  _addpage(String _id,Object _page) throws Exception{
if (_pages.containsKey(_id)) return "";
_b4xpageinfo _p = new _b4xpageinfo();
_p.Id = _id;
_p.Page = _page;
_p.Title = _id;
_pages.put(_id,_p);
return "";
}
/** Initializes the page (unless it already is), gives it a hidden root and raises B4XPage_Created. */
public String  _createpageifneeded(String _id) throws Exception{
_b4xpageinfo _p = _pages.get(_id);
if (_p.Created) return "";
_p.Created = true;
if (!((B4AClass) _p.Page).IsInitialized()) {
try {
_p.Page.getClass().getMethod("_initialize", BA.class).invoke(_p.Page, _activityba);
} catch (java.lang.reflect.InvocationTargetException e) {
throw BA.rethrow(e.getCause());
}}
Activity _act = _activityba.getActivity();
int[] _size = _pagesize(_act);
AbsoluteLayout _v = new AbsoluteLayout(_act);
_v.setVisibility(View.GONE);
_container.addView(_v, new AbsoluteLayout.LayoutParams(_size[0], _size[1], 0, 0));
_p.Root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _v);
_raise(_p,"b4xpage_created",_p.Root);
return "";
}
/** Display width x (display height - status bar - action bar), in the requested orientation. */
private static int[] _pagesize(Activity _act) {
DisplayMetrics _dm = _act.getResources().getDisplayMetrics();
int _w = _dm.widthPixels;
int _h = _dm.heightPixels;
int _req = _act.getRequestedOrientation();
boolean _land = _req == 0 || _req == 6 || _req == 8 || _req == 11;
boolean _port = _req == 1 || _req == 7 || _req == 9 || _req == 12;
if ((_land && _w < _h) || (_port && _w > _h)) { int _t = _w; _w = _h; _h = _t; }
int _sb = _act.getResources().getIdentifier("status_bar_height", "dimen", "android");
if (_sb > 0) _h -= _act.getResources().getDimensionPixelSize(_sb);
TypedValue _tv = new TypedValue();
if (_act.getActionBar() != null && _act.getTheme().resolveAttribute(android.R.attr.actionBarSize, _tv, true))
_h -= TypedValue.complexToDimensionPixelSize(_tv.data, _dm);
return new int[] {_w, _h};
}
public Object  _getpage(String _id) throws Exception{
_b4xpageinfo _p = _pages.get(_id);
return _p == null ? null : _p.Page;
}
public _b4xpageinfo  _findpage(Object _page) throws Exception{
for (_b4xpageinfo _p : _pages.values()) if (_p.Page == _page) return _p;
throw new RuntimeException("Page not found: " + _page);
}
public _b4xpageinfo  _gettoppage() throws Exception{
return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
}
public String  _showpage(String _id) throws Exception{
_b4xpageinfo _p = _pages.get(_id);
if (_p == null) throw new RuntimeException("Page not found: " + _id);
_createpageifneeded(_id);
_b4xpageinfo _top = _gettoppage();
if (_top == _p) return "";
if (_top != null) _raise(_top,"b4xpage_disappear");
_stack.remove(_p);
_stack.add(_p);
_updateshown();
_raise(_p,"b4xpage_appear");
return "";
}
/** Returns to the page below; closing the main page finishes the activity. */
public String  _closepage(Object _page) throws Exception{
_b4xpageinfo _p = _findpage(_page);
int _i = _stack.indexOf(_p);
if (_i == 0) {
_activityba.getActivity().finish();
return "";}
if (_i < 0) return "";
boolean _wastop = _i == _stack.size() - 1;
if (_wastop) _raise(_p,"b4xpage_disappear");
_stack.remove(_i);
if (_wastop) {
_updateshown();
_raise(_gettoppage(),"b4xpage_appear");}
return "";
}
public String  _settitle(Object _page,String _title) throws Exception{
_b4xpageinfo _p = _findpage(_page);
_p.Title = _title;
if (_p == _gettoppage()) _activityba.getActivity().setTitle(_title);
return "";
}
public String  _addmenuitem(Object _page,String _text) throws Exception{
_findpage(_page).MenuItems.add(_text);
_activityba.getActivity().invalidateOptionsMenu();
return "";
}
/** Shows the top page's root only, its title, the up button on pages above the main page and its menu. */
private void _updateshown() throws Exception {
_b4xpageinfo _top = _gettoppage();
for (_b4xpageinfo _p : _pages.values())
if (_p.Root != null) ((View) _p.Root.getObject()).setVisibility(_p == _top ? View.VISIBLE : View.GONE);
Activity _act = _activityba.getActivity();
_act.setTitle(_top.Title);
if (_act.getActionBar() != null) {
_act.getActionBar().setDisplayHomeAsUpEnabled(_stack.size() > 1);
if (_stack.size() > 1) _act.getActionBar().setHomeAsUpIndicator(null);}
_act.invalidateOptionsMenu();
}
/**
 * Only Created, Appear, Disappear, CloseRequest and MenuClick are raised through this manager. The
 * library also raises B4XPage_Background and B4XPage_Foreground when the app leaves and returns to
 * the foreground, and no such event is raised here.
 */
private Object _raise(_b4xpageinfo _p,String _event,Object... _params) {
return ((B4AClass) _p.Page).getBA().raiseEvent(null, _event, _params);
}
/** Back key / action-bar home: asks the top page (B4XPage_CloseRequest) and closes it when the answer is true. */
public String  _closerequest(final Runnable _handled) throws Exception{
final _b4xpageinfo _p = _gettoppage();
if (_p == null) return "";
Object _r = _raise(_p,"b4xpage_closerequest");
if (_r instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) _r).getObjectOrNull() instanceof BA.ResumableSub) {
((B4AClass) _p.Page).getBA().waitFor("complete", new ResumableSub_CloseAnswer(this, _p, _handled), _r);
} else {
// Besides the resumable sub the library expects, a plain Boolean is accepted here. A null or empty
// result counts as true, so the page closes.
_closeanswered(_p, _r == null || "".equals(_r) || BA.ObjectToBoolean(_r), _handled);}
return "";
}
private void _closeanswered(_b4xpageinfo _p,boolean _close,Runnable _handled) throws Exception {
if (_handled != null) _handled.run();
if (_close && _p == _gettoppage()) _closepage(_p.Page);
}
public static class ResumableSub_CloseAnswer extends BA.ResumableSub {
final b4xpagesmanager parent;
final _b4xpageinfo _p;
final Runnable _handled;
public ResumableSub_CloseAnswer(b4xpagesmanager parent,_b4xpageinfo _p,Runnable _handled) {
this.parent = parent;
this._p = _p;
this._handled = _handled;
}
@Override
public void resume(BA ba,Object[] result) throws Exception{
boolean _close = result == null || result.length == 0 || result[0] == null || BA.ObjectToBoolean(result[0]);
parent._closeanswered(_p, _close, _handled);
}
}
/** The top page's menu items, for main.onCreateOptionsMenu / onPrepareOptionsMenu. */
public String  _fillmenu(android.view.Menu _menu) throws Exception{
_b4xpageinfo _top = _gettoppage();
if (_top != null) for (String _t : _top.MenuItems) _menu.add(_t);
return "";
}
public String  _menuclick(String _tag) throws Exception{
_b4xpageinfo _top = _gettoppage();
if (_top != null) _raise(_top,"b4xpage_menuclick",_tag);
return "";
}
}
