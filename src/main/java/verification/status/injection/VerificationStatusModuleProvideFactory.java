package verification.status.injection;

import f.b.f_2;

import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusMvpPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusMvpView;

public final class VerificationStatusModuleProvideFactory implements f.b.c_2<VerificationStatusMvpPresenter<VerificationStatusMvpView>> {
	private final VerificationStatusModule module;
	private final j.a.a<VerificationStatusPresenter<VerificationStatusMvpView>> identityVerificationProvider;

	public VerificationStatusModuleProvideFactory(VerificationStatusModule module, j.a.a<VerificationStatusPresenter<VerificationStatusMvpView>> identityVerificationProvider) {
		this.module = module;
		this.identityVerificationProvider = identityVerificationProvider;
	}

	@Override
	public VerificationStatusMvpPresenter<VerificationStatusMvpView> get() {
		return provideVerificationStatus(module, identityVerificationProvider.get());
	}

	/**
	 * Hands back the same presenter instance it received, typed as the verification status MVP
	 * presenter interface.
	 */
	public static VerificationStatusMvpPresenter<VerificationStatusMvpView> provideVerificationStatus(VerificationStatusModule module, VerificationStatusPresenter<VerificationStatusMvpView> identityVerification) {
		// Called for its side effect only. Its return value is dropped, and the argument itself is
		// returned below.
		module.providePresenter(identityVerification);
		f_2.c(identityVerification,"Cannot return null from a non-@Nullable @Provides method");
		return (VerificationStatusMvpPresenter<VerificationStatusMvpView>) identityVerification;
	}

}
