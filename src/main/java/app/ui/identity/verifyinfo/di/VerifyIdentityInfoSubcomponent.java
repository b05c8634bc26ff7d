package app.ui.identity.verifyinfo.di;

import ir.mimelin.android.ui.profile.sections.identityVerification.verifyIdentityInfo.view.VerifyIdentityInfoFragment;

/**
 * Subcomponent for VerifyIdentityInfoFragment, with a nested builder interface for the same
 * fragment.
 */
public interface VerifyIdentityInfoSubcomponent extends f.a.b<VerifyIdentityInfoFragment> {
    interface VerifyIdentityInfoSubcomponentBuilder extends f.a.b.a<VerifyIdentityInfoFragment> {}
}
