package ir.mimelin.android;

/** The build's constants, as the Android build would generate them for this debug build. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "ir.mimelin.android";
    public static final String VERSION_NAME = "1.7";
}
