package ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm;

import f.b.f_2;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormMvpView;

public final class IdentityVerificationFormModuleProvideFactory implements f.b.c_2<IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>> {
	private final IdentityVerificationFormModule module;
	private final j.a.a<IdentityVerificationFormPresenter<IdentityVerificationFormMvpView>> identityVerificationProvider;

	public IdentityVerificationFormModuleProvideFactory(IdentityVerificationFormModule module, j.a.a<IdentityVerificationFormPresenter<IdentityVerificationFormMvpView>> identityVerificationProvider) {
		this.module = module;
		this.identityVerificationProvider = identityVerificationProvider;
	}

	@Override
	public IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> get() {
		return provideIdentityVerificationForm(module, identityVerificationProvider.get());
	}

	/**
	 * Hands back the same presenter instance it received, typed as the MVP presenter interface.
	 */
	public static IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView> provideIdentityVerificationForm(IdentityVerificationFormModule module, IdentityVerificationFormPresenter<IdentityVerificationFormMvpView> identityVerification) {
		// Called for its side effect only. Its return value is dropped, and the argument itself is
		// returned below.
		module.providePresenter(identityVerification);
		f_2.c(identityVerification,"Cannot return null from a non-@Nullable @Provides method");
		return (IdentityVerificationFormMvpPresenter<IdentityVerificationFormMvpView>) identityVerification;
	}

}
