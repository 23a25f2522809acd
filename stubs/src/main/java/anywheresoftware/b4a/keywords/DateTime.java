// Replacement for the B4A DateTime keyword, written from this project's calls: the clock in milliseconds (ticks).
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
