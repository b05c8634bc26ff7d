package d.t;

import android.os.Bundle;

/**
 * androidx.navigation.ActionOnlyNavDirections under its ProGuard name (the real one is final): an
 * action id with no arguments.
 */
public final class a implements n_2 {
    private final int actionId;

    public a(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Bundle a() {
        return new Bundle();
    }

    @Override
    public int b() {
        return actionId;
    }
}
