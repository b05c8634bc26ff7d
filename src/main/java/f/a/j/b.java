package f.a.j;

/**
 * dagger.android.support.HasSupportFragmentInjector under its ProGuard name.
 */
public interface b extends dagger.android.support.HasSupportFragmentInjector {
}
