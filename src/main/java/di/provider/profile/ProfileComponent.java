package di.provider.profile;

import ir.mimelin.android.ui.profile.view.ProfileFragment;

public interface ProfileComponent extends f.a.b<ProfileFragment> {
    /**
     * The Builder is typed on ProfileFragment, the same target as the component.
     */
    interface Builder extends f.a.b.a<ProfileFragment> {

    }
}
