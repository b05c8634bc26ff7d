package f.a.j;

import androidx.fragment.app.Fragment;

/**
 * dagger.android.support.AndroidSupportInjection under its ProGuard name.
 */
public final class a {
    private a() {
    }

    public static void b(Fragment fragment) {
        dagger.android.support.AndroidSupportInjection.inject(fragment);
    }
}
