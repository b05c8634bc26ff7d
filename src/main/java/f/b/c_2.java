package f.b;

/**
 * dagger.internal.Factory under its ProGuard name.
 */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
