package f.b;

/**
 * dagger.internal.Preconditions under its ProGuard name.
 */
public final class f_2 {
    private f_2() {
    }

    public static <T> T c(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
