package app.di.others.module;

import ir.mimelin.android.ui.profile.tabs.others.others.injector.OthersActivity;

/**
 * This interface and its nested builder are both typed to OthersActivity.
 */
public interface OthersSubcomponent extends f.a.b<OthersActivity> {
    interface OthersSubcomponentBuilder extends f.a.b.a<OthersActivity> { }

}
