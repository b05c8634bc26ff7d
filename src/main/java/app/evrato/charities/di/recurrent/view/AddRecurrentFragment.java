package app.evrato.charities.di.recurrent.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import dagger.android.support.AndroidSupportInjection;

/**
 * The fragment of AddRecurrentActivity, injected through its fragment injector; the first commit
 * holds nothing else of it.
 */
public class AddRecurrentFragment extends Fragment {
    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
