package g.a.a;

import android.content.Context;

/**
 * Stand-in for the Crisp chat SDK's entry class under its ProGuard name (the SDK is not served by any
 * registry). It keeps the application context and the website id the app configures; no chat service
 * is reached.
 */
public final class a {
    private static a instance;
    private final Context context;
    private String websiteId;

    private a(Context context) {
        this.context = context;
    }

    /** Initialises the SDK with the application context. */
    public static void f(Context context) {
        instance = new a(context.getApplicationContext());
    }

    /** The initialised SDK; throws until {@link #f(Context)} has run. */
    public static a b() {
        if (instance == null) {
            throw new IllegalStateException("Crisp is not initialised");
        }
        return instance;
    }

    /** Sets the website id that chats open with. */
    public void g(String websiteId) {
        this.websiteId = websiteId;
    }
}
