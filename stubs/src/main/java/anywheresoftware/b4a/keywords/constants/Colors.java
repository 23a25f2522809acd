// Replacement for the B4A Colors keyword, written from this project's calls: Android's ARGB colour values.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Red = 0xFFFF0000;
    public static final int Green = 0xFF00FF00;
    public static final int Blue = 0xFF0000FF;
    public static final int Yellow = 0xFFFFFF00;
    public static final int Magenta = 0xFFFF00FF;
    public static final int DarkGray = 0xFF444444;
    public static final int LightGray = 0xFFCCCCCC;

    public static int ARGB(int alpha, int r, int g, int b) {
        // Masks each component to eight bits, unlike Android's Color.argb, which shifts them
        // unmasked.
        return (alpha & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    public static int RGB(int r, int g, int b) {
        return ARGB(255, r, g, b);
    }
}
