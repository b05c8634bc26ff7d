package j.a;

/**
 * javax.inject.Provider under its ProGuard name.
 */
public interface a<T> extends javax.inject.Provider<T> {
}
