// Replacement for the B4A StringBuilder keyword, written from this project's calls: a wrapped java.lang.StringBuilder.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public void Initialize() {
        setObject(new StringBuilder());
    }

    public StringBuilderWrapper Append(String text) {
        getObject().append(text);
        return this;
    }

    public String ToString() {
        return getObject().toString();
    }

    public int getLength() {
        return getObject().length();
    }

    @Override
    public String toString() {
        return getObjectOrNull() == null ? "" : getObjectOrNull().toString();
    }
}
