/*
 * A Dagger factory that supplies the verification status presenter as its MVP interface type. On
 * each get it asks the provider for a presenter and passes it through provideVerificationStatus.
 * That method calls the module's providePresenter, fails on null, and returns the same instance
 * cast to the interface type.
 */
package verification.status.injection;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VerificationStatusModuleProvideFactory implements Factory<VerificationStatusMvpPresenter<VerificationStatusMvpView>> {
	private final VerificationStatusModule module;
	private final Provider<VerificationStatusPresenter<VerificationStatusMvpView>> identityVerificationProvider;

	public VerificationStatusModuleProvideFactory(VerificationStatusModule module, Provider<VerificationStatusPresenter<VerificationStatusMvpView>> identityVerificationProvider) {
		this.module = module;
		this.identityVerificationProvider = identityVerificationProvider;
	}

	@Override
	public VerificationStatusMvpPresenter<VerificationStatusMvpView> get() {
		// The provider is asked on every call, so its scoping alone decides whether callers share
		// one presenter.
		return provideVerificationStatus(module, identityVerificationProvider.get());
	}

	public static VerificationStatusMvpPresenter<VerificationStatusMvpView> provideVerificationStatus(VerificationStatusModule module, VerificationStatusPresenter<VerificationStatusMvpView> identityVerification) {
		module.providePresenter(identityVerification);
		// A null presenter stops here with a NullPointerException carrying this message, so the
		// binding never yields null.
		Preconditions.checkNotNull(identityVerification,"Cannot return null from a non-@Nullable @Provides method");
		return (VerificationStatusMvpPresenter<VerificationStatusMvpView>) identityVerification;
	}

}
