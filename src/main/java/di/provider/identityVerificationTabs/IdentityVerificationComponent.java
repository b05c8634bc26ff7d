package di.provider.identityVerificationTabs;

import ir.mimelin.android.ui.profile.sections.identityVerification.verification.view.IdentityVerificationFragment;

public interface IdentityVerificationComponent extends f.a.b<IdentityVerificationFragment> {
    /**
     * The Builder targets IdentityVerificationFragment, matching the component's type argument.
     */
    interface Builder extends f.a.b.a<IdentityVerificationFragment> {

    }
}
