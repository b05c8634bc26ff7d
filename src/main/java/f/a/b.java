package f.a;

/**
 * dagger.android.AndroidInjector under its ProGuard name; {@link a} is its Factory.
 */
public interface b<T> extends dagger.android.AndroidInjector<T> {

    interface a<T> extends dagger.android.AndroidInjector.Factory<T> {
    }
}
