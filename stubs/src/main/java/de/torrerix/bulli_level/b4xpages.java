// Replacement for the B4XPages library's code module, written from this project's calls: static entry points that hand over to the pages manager.
package de.torrerix.bulli_level;

import anywheresoftware.b4a.BA;

public class b4xpages {
public anywheresoftware.b4a.keywords.Common __c = null;
/** Set by b4xpagesmanager._initialize, before the main page is created. */
public static de.torrerix.bulli_level.b4xpagesmanager _manager = null;
public static de.torrerix.bulli_level.b4xpagesmanager  _getmanager(BA _ba) throws Exception{
return _manager;
}
public static de.torrerix.bulli_level.b4xmainpage  _mainpage(BA _ba) throws Exception{
return (de.torrerix.bulli_level.b4xmainpage) _manager._getpage("MainPage");
}
public static String  _addpageandcreate(BA _ba,String _id,Object _page) throws Exception{
_manager._addpage(_id,_page);
_manager._createpageifneeded(_id);
return "";
}
public static String  _showpage(BA _ba,String _id) throws Exception{
_manager._showpage(_id);
return "";
}
public static String  _closepage(BA _ba,Object _page) throws Exception{
_manager._closepage(_page);
return "";
}
public static String  _settitle(BA _ba,Object _page,String _title) throws Exception{
_manager._settitle(_page,_title);
return "";
}
public static String  _addmenuitem(BA _ba,Object _page,String _text) throws Exception{
_manager._addmenuitem(_page,_text);
return "";
}
}
