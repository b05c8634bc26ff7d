package d.t;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * androidx.navigation.NavDirections under its ProGuard names: a() = getArguments(), b() =
 * getActionId(). The real names forward to them, so a NavController takes these actions.
 */
public interface n_2 extends NavDirections {
    Bundle a();

    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
