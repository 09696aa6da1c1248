// Stand-in for AndroidX AppCompat: the app-wide night mode setting.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;

    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

    public static void setDefaultNightMode(int mode) {
        // The mode is only stored, while AppCompat also applies it to open activities.
        defaultNightMode = mode;
    }

}
