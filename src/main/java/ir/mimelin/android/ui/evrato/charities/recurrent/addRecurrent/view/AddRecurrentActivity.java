package ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view;

import app.evrato.charities.di.recurrent.inject.FragmentInjector;
import app.evrato.charities.di.recurrent.view.AddRecurrentFragment;

/**
 * Target of AddRecurrentActivityInjector; the first commit holds nothing of this screen but its
 * injector.
 */
public class AddRecurrentActivity {
    public FragmentInjector<AddRecurrentFragment> fragmentInjector;
}
