// Replacement for the B4A List collection, written from this project's calls: a wrapped java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Numbers by value, anything else by its natural order (Strings alphabetically). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        Comparator<Object> c = (a, b) -> a instanceof Number && b instanceof Number
                ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                : ((Comparable) a).compareTo(b);
        getObject().sort(ascending ? c : c.reversed());
    }

    /** By the items' string forms, ignoring case (numbers too are compared as text). */
    public void SortCaseInsensitive(boolean ascending) {
        Comparator<Object> c = Comparator.comparing(o -> String.valueOf(o).toLowerCase(Locale.ROOT));
        getObject().sort(ascending ? c : c.reversed());
    }
}
