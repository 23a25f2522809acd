// Replacement for the DBUtils code module, written from this project's calls: runs a query and returns its first row as a Map or all rows as a List of String arrays.
package de.torrerix.bulli_level;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.util.Locale;

public class dbutils {
public anywheresoftware.b4a.keywords.Common __c = null;
private static Cursor _query(SQL _sql,String _query,String[] _stringargs) {
return (_stringargs == null ? _sql.ExecQuery(_query) : _sql.ExecQuery2(_query,_stringargs)).getObject();
}
/** The first row: lower-case column name -> value (as a string). An uninitialized Map when there is no row. */
public static Map  _executemap(BA _ba,SQL _sql,String _query,String[] _stringargs) throws Exception{
Map _res = new Map();
Cursor _cur = _query(_sql,_query,_stringargs);
try {
if (_cur.moveToFirst()) {
_res.Initialize();
for (int _i = 0; _i < _cur.getColumnCount(); _i++)
_res.Put((Object)(_cur.getColumnName(_i).toLowerCase(Locale.ROOT)),(Object)(_cur.getString(_i)));}
} finally {
_cur.close();
}
return _res;
}
/** Every row (at most _limit, 0 = all) as a String[] of its column values. */
public static List  _executememorytable(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
List _table = new List();
_table.Initialize();
Cursor _cur = _query(_sql,_query,_stringargs);
try {
while (_cur.moveToNext() && (_limit <= 0 || _table.getSize() < _limit)) {
String[] _values = new String[_cur.getColumnCount()];
for (int _col = 0; _col < _values.length; _col++) _values[_col] = _cur.getString(_col);
_table.Add((Object)(_values));}
} finally {
_cur.close();
}
return _table;
}
}
