/*
 * A Dagger factory that hands out the identity verification form presenter as its MVP interface
 * type. get asks the presenter provider on each call and passes the result through
 * provideIdentityVerificationForm. That method calls the module's providePresenter, checks that
 * the presenter is non-null, and returns the same instance cast to the interface type.
 */
package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdentityVerificationFormModuleProvideFactory implements Factory<IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>> {
	private final IdentityVerificationFormModule module;
	private final Provider<IdentityVerificationFormPresenter<IdentityVerificationFormMvpView>> identityVerificationProvider;

	public IdentityVerificationFormModuleProvideFactory(IdentityVerificationFormModule module, Provider<IdentityVerificationFormPresenter<IdentityVerificationFormMvpView>> identityVerificationProvider) {
		this.module = module;
		this.identityVerificationProvider = identityVerificationProvider;
	}

	@Override
	public IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> get() {
		// Each call asks the provider again, so whether the presenter is shared or new depends on
		// how the provider is scoped.
		return provideIdentityVerificationForm(module, identityVerificationProvider.get());
	}

	public static IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> provideIdentityVerificationForm(IdentityVerificationFormModule module, IdentityVerificationFormPresenter<IdentityVerificationFormMvpView> identityVerification) {
		module.providePresenter(identityVerification);
		// Enforces the non-null rule for this binding: a null presenter fails here with a
		// NullPointerException carrying this message instead of reaching the fragment.
		Preconditions.checkNotNull(identityVerification,"Cannot return null from a non-@Nullable @Provides method");
		return (IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>) identityVerification;
	}

}
