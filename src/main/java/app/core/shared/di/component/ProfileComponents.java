/*
 * Registers an injector factory for each activity class in this area, and builds the
 * fragment-class maps that these activities and the main screen dispatch through. Each entry is a
 * chain of lambdas: the provider returns a Builder, the Builder's create ignores its argument and
 * returns an injector, and only that injector's inject call touches the screen and the root
 * holder. Most injected values come from a module or provider factory that is built anew on each
 * inject, with Injectors::new as its supplier. The data manager, scheduler provider, composite
 * disposable and Gson are read from the root only when inject runs. The nested builder classes do
 * the same work for fragments that need a named type or access to the root.
 */
package app.core.shared.di.component;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.android.di.provider.cache.base.InjectorBuilder;
import app.android.di.provider.cache.base.InjectorFactory;
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorBuilder;
import app.android.di.provider.common.tabs.income.self.base.EarnIncomeInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorBuilder;
import app.android.di.provider.common.tabs.incomeTabs.base.IncomeTabsInjectorFactory;
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment;
import app.android.di.provider.landing.base.LandingInjectorBuilder;
import app.android.di.provider.landing.base.LandingInjectorFactory;
import app.android.di.provider.messages.base.MessagesInjectorBuilder;
import app.android.di.provider.messages.base.MessagesInjectorFactory;
import app.android.di.provider.profile.base.ProfileSubcomponent;
import app.android.di.provider.profile.base.ProfileSubcomponentBuilder;
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorBuilder;
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory;
import app.client.android.ui.userpass.presenter.UserPassPresenter;
import app.pages.presenter.PresenterProvider;
import app.pages.presenter.contract.PagePresenterImpl;
import app.di.addnumber.injector.AddNumberInjectors;
import app.main.core.ui.features.income.earn.self.presenter.EarnIncomePresenterImpl;
import app.di.addnumber.module.AddNumberModule;
import app.di.adduserid.injector.AddUserIdInjectors;
import app.di.adduserid.module.AddUserIdModule;
import app.di.numbers.injector.NumbersActivityInjectors;
import app.di.others.injector.OthersActivityInjectors;
import app.di.others.module.OthersModule;
import app.di.others.module.OthersSubcomponent;
import app.di.profile.core.ProfileBinder;
import app.di.profile.core.WalletModule;
import app.di.profile.core.inject.WalletInjector;
import app.di.profile.credit.add.AddCreditInjector;
import app.di.profile.credit.add.CreditFragmentBinder;
import app.di.profile.credit.add.CreditFragmentInjector;
import app.di.profile.credit.add.CreditFragmentInjectorBuilder;
import app.di.profile.credit.add.CreditModule;
import app.di.profile.credit.add.module.AddCreditFragmentBinder;
import app.di.profile.credit.add.module.AddCreditFragmentModule;
import app.di.profile.credit.add.module.AddCreditSubcomponent;
import app.di.profile.credit.add.module.inject.AddCreditFieldInjector;
import app.di.profile.credit.withdrawal.WithdrawalFragmentBinder;
import app.di.profile.credit.withdrawal.WithdrawalModule;
import app.di.profile.credit.withdrawal.inject.WithdrawalInjector;
import app.di.profile.injector.ProfileFragmentInjectors;
import app.di.profile.others.changepass.ChangePasswordFragmentBinder;
import app.di.profile.others.changepass.ChangePasswordModule;
import app.di.profile.others.changepass.inject.ChangePasswordInjector;
import app.di.profile.others.crisp.CrispFragmentBinder;
import app.di.profile.others.crisp.CrispFragmentInjector;
import app.di.profile.others.crisp.CrispFragmentInjectorBuilder;
import app.di.profile.others.crisp.CrispInjector;
import app.di.profile.others.crisp.CrispModule;
import app.di.profile.others.edituser.EditUserFragmentBinder;
import app.di.profile.others.edituser.EditUserModule;
import app.di.profile.others.edituser.inject.EditUserInjector;
import app.di.profile.others.identifier.IdentifierFragmentBinder;
import app.di.profile.others.identifier.IdentifierModule;
import app.di.profile.others.identifier.inject.IdentifierCodeInjector;
import app.di.profile.tabs.TabsBinder;
import app.di.profile.tabs.TabsModule;
import app.di.profile.tabs.inject.WalletActivityInjector;
import app.di.profile.wallet.WalletBinder;
import app.di.profile.wallet.WalletFragmentModule;
import app.di.profile.wallet.WalletSubcomponent;
import app.di.profile.wallet.inject.WalletFieldInjector;
import app.di.shortcuts.injector.ShortcutsInjectors;
import app.di.shortcuts.module.ShortcutsModule;
import app.di.subcategories.injector.SubcategoriesInjectors;
import app.di.subcategories.module.SubcategoriesModule;
import app.di.transactions.injector.TransactionsInjectors;
import app.di.transactions.injector.TransactionsPresenter;
import app.di.transactions.module.TransactionsModule;
import app.di.transactions.module.TransactionsSubcomponent;
import app.di.useraccount.injector.UserAccountInjectors;
import app.di.useraccount.module.UserAccountModule;
import app.settings.view.SettingsView;
import app.settings.view.UserPassInjector;
import app.fingerprint.presenter.FingerprintPresenterImpl;
import app.fingerprint.view.UserPassSettingInjector;
import app.ui.userpass.setting.di.UserPassSettingModule;
import app.ui.userpass.setting.di.UserPassSettingPresenterModule;
import app.ui.auth.verify.di.VerifyFragmentSubcomponent;
import app.ui.identity.verificationstatus.injector.DispatchingInjector;
import app.ui.identity.verificationstatus.nav.Status;
import app.ui.identity.verificationstatus.nav.VerificationStatusFragmentMembersInjector;
import app.ui.identity.verifyinfo.di.VerifyIdentityInfoModule;
import app.ui.identity.verifyinfo.di.VerifyIdentityInfoModuleProvidesFactory;
import app.ui.identity.verifyinfo.di.VerifyIdentityInfoSubcomponent;
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjector;
import app.ui.identity.verifyinfo.injector.VerifyIdentityInfoInjectorBuilder;
import app.ui.identity.verifyinfo.nav.VerifyIdentityInfoFragmentMembersInjector;
import dagger.android.AndroidInjector;
import di.injector.earnIncome.EarnIncomeFragmentInjector;
import di.injector.fingerprint.FingerPrintActivityInjector;
import di.injector.identityVerification.IdentityVerificationActivityInjector;
import di.injector.incomeTabs.IncomeTabsInjector;
import di.injector.landing.LandingActivityInjector;
import di.injector.messages.MessagesFragmentInjector;
import di.injector.userIncomeInfo.UserIncomeInfoActivityInjector;
import di.injector.userIncomeInfo.UserIncomeInfoInjectorBuilder;
import di.injector.userIncomeInfo.UserIncomeInfoInjectorFactory;
import di.injector.userIncomeInfo.UserIncomeInfoModule;
import di.injector.userIncomeInfo.UserIncomeInfoProviderFactory;
import di.provider.cache.ActivityInjectorFactory;
import di.provider.cache.CacheInjectorModule;
import di.provider.identityVerification.IdentityVerificationModule;
import di.provider.identityVerification.IdentityVerificationProviderFactory;
import di.provider.identityVerificationTabs.IdentityVerificationComponent;
import di.provider.income.EarnIncomeComponent;
import di.provider.income.EarnIncomeModule;
import di.provider.income.EarnIncomeProviderFactory;
import di.provider.incomeTabs.IncomeTabsComponent;
import di.provider.incomeTabs.IncomeTabsModule;
import di.provider.incomeTabs.IncomeTabsProviderFactory;
import di.provider.landing.LandingModule;
import di.provider.landing.LandingProviderFactory;
import di.provider.messages.MessagesComponent;
import di.provider.messages.MessagesModule;
import di.provider.messages.MessagesProviderFactory;
import di.provider.profile.ProfileComponent;
import di.provider.profile.ProfileModule;
import di.provider.profile.ProfileProviderFactory;
import identity.verification.form.navigation.IdentityVerificationFormFragmentMembersInjector;
import identity.verification.navigation.IdentityVerificationFragmentMembersInjector;
import ir.mimelin.android.ui.auth.self.view.AuthActivity;
import ir.mimelin.android.ui.auth.verify.view.VerifyFragment;
import ir.mimelin.android.ui.auth.password.forgot.ForgotPasswordFragment;
import ir.mimelin.android.ui.profile.ServerCalls;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity;
import ir.mimelin.android.ui.evrato.myItems.recentPayment.view.RecentPaymentActivity;
import ir.mimelin.android.ui.fingerprint.view.FingerPrintActivity;
import ir.mimelin.android.ui.income.tabs.earn_income.self.view.EarnIncomeFragment;
import ir.mimelin.android.ui.income.tabs.earn_income.userIncomeInfo.UserIncomeInfoActivity;
import ir.mimelin.android.ui.landing.view.LandingActivity;
import ir.mimelin.android.ui.messages.view.MessagesFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity;
import ir.mimelin.android.ui.profile.sections.identityVerification.verification.view.IdentityVerificationFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.verificationForm.view.IdentityVerificationFormFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.verificationStatus.view.VerificationStatusFragment;
import ir.mimelin.android.ui.profile.sections.identityVerification.verifyIdentityInfo.view.VerifyIdentityInfoFragment;
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.provider.AddNumberProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.provider.NumbersInjectorProvider;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;
import ir.mimelin.android.ui.profile.tabs.others.others.injector.OthersActivity;
import ir.mimelin.android.ui.profile.tabs.others.others.provider.OthersProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;
import ir.mimelin.android.ui.profile.tabs.others.user_account.provider.UserAccountProviderFactory;
import ir.mimelin.android.ui.profile.tabs.others.user_account.view.UserAccountActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProviderFactory;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProviderFactory;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;
import ir.mimelin.android.ui.profile.view.ProfileFragment;
import ir.mimelin.android.ui.transactions.provider.TransactionsProviderFactory;
import ir.mimelin.android.ui.transactions.view.TransactionsFragment;
import ir.mimelin.android.ui.userpass.view.UserPassActivity;
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity;
import ir.talrolor.android.ui.profile.sections.identityVerification.verification.presenter.IdentityVerificationPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.IdentityVerificationFormModule;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.IdentityVerificationFormModuleProvideFactory;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.IdentityVerificationFormSubcomponent;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationForm.presenter.IdentityVerificationFormPresenter;
import ir.talrolor.android.ui.profile.sections.identityVerification.verificationStatus.presenter.VerificationStatusPresenter;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.core.injection.FragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.self.injection.TabsFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjector;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.injection.WalletFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFieldTarget;
import ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view.WalletFragment;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.injection.AddCreditFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFieldTarget;
import ir.talrolor.android.ui.profile.tabs.credit.addcreditfragment.view.AddCreditFragment;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.injection.WithdrawalFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.changepass.injection.ChangePasswordFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.edituser.injection.EditUserFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjector;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.injection.IdentifierFragmentInjectorBuilder;
import ir.talrolor.android.ui.profile.tabs.others.changepass.view.ChangePasswordFragment;
import ir.talrolor.android.ui.profile.tabs.others.edituser.view.EditUserFragment;
import ir.talrolor.android.ui.profile.tabs.others.identifiercode.view.IdentifierCodeFragment;
import ir.talrolor.android.ui.profile.tabs.others.numbers.view.NumbersFragment;
import ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalFragment;
import javax.inject.Provider;
import ui.activity.components.AddCreditActivityComponent;
import ui.activity.components.AddNumberActivityComponent;
import ui.activity.components.AddUserIdActivityComponent;
import ui.activity.components.AuthActivityComponent;
import ui.activity.components.ChangePasswordActivityComponent;
import ui.activity.components.CrispActivityComponent;
import ui.activity.components.EditUserInfoActivityComponent;
import ui.activity.components.FingerPrintActivityComponent;
import ui.activity.components.IdentifierCodeActivityComponent;
import ui.activity.components.IdentityVerificationActivityComponent;
import ui.activity.components.LandingActivityComponent;
import ui.activity.components.NumbersActivityComponent;
import ui.activity.components.RecentPaymentActivityComponent;
import ui.activity.components.ShortcutsActivityComponent;
import ui.activity.components.SubcategoriesActivityComponent;
import ui.activity.components.TosanActivityComponent;
import ui.activity.components.UserAccountActivityComponent;
import ui.activity.components.UserIncomeInfoActivityComponent;
import ui.activity.components.UserPassActivityComponent;
import ui.activity.components.UserPassSettingActivityComponent;
import ui.activity.components.WalletActivityComponent;
import ui.activity.components.WithdrawalActivityComponent;

/**
 * The profile, wallet, income, messages and identity area of the DI root: the Builders of its
 * activity components and of the fragment components of its hosts. Each inject calls the
 * screen's injector with what its module or provider factory gives.
 */
final class ProfileComponents {
  /**
   * Private, so the class cannot be created from outside; it only groups static registration
   * methods that take the root as an argument.
   */
  private ProfileComponents() {
  }

  /**
   * Adds 23 entries to the caller's map, one per activity class. Registration itself only creates
   * lambdas that capture root, so root's accessors are first read when an activity is injected,
   * not here. HashMap.put replaces any earlier entry for the same class, so if another
   * registration method puts the same key into this shared map, whichever call runs last wins.
   */
  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The Builder cast makes the two-level lambda a factory: create(instance) ignores instance and
    // returns an injector, and the activity passed to that injector's inject is the one whose
    // fields are written. The factory is written first, then the dispatching fragment injector.
    map.put(AddCreditActivity.class, () -> (AddCreditActivityComponent.Builder) instance -> activity -> {
      // Nothing is cached between injections: each inject builds a new CreditModule with a new
      // binder and the Injectors constructor as supplier, then calls get() for the value written
      // into the activity.
      AddCreditInjector.injectFactory(activity, new CreditModule(new CreditFragmentBinder(), Injectors::new).get());
      // This fragment injector knows exactly one class, AddCreditFragment. AddCreditBuilder::new
      // acts as the Provider, so each request for that fragment gets a new builder.
      AddCreditInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(
          fragments(AddCreditFragment.class, AddCreditBuilder::new)));
    });
    // Same shape as the add-credit entry. Its only fragment is WithdrawalFragment, whose injector
    // ignores the page argument to create and just sets calls.
    map.put(WithdrawalActivity.class, () -> (WithdrawalActivityComponent.Builder) instance -> activity -> {
      WithdrawalInjector.injectFactory(activity, new WithdrawalModule(new WithdrawalFragmentBinder(), Injectors::new).get());
      // Every WithdrawalFragment injection gets its own ServerCalls, because calls(root) runs
      // inside the innermost lambda.
      WithdrawalInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(fragments(WithdrawalFragment.class,
          () -> (AndroidInjector.Factory<WithdrawalFragment>) page -> fragment -> fragment.calls = calls(root))));
    });
    // Change password, edit user and identifier code repeat the withdrawal pattern: a factory from
    // their own module and binder, then an injector over a one-entry fragment map whose fragment
    // receives only a new ServerCalls.
    map.put(ChangePasswordActivity.class, () -> (ChangePasswordActivityComponent.Builder) instance -> activity -> {
      ChangePasswordInjector.injectFactory(activity, new ChangePasswordModule(new ChangePasswordFragmentBinder(), Injectors::new).get());
      ChangePasswordInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(fragments(ChangePasswordFragment.class,
          () -> (AndroidInjector.Factory<ChangePasswordFragment>) page -> fragment -> fragment.calls = calls(root))));
    });
    map.put(EditUserInfoActivity.class, () -> (EditUserInfoActivityComponent.Builder) instance -> activity -> {
      EditUserInjector.injectFactory(activity, new EditUserModule(new EditUserFragmentBinder(), Injectors::new).get());
      EditUserInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(fragments(EditUserFragment.class,
          () -> (AndroidInjector.Factory<EditUserFragment>) page -> fragment -> fragment.calls = calls(root))));
    });
    map.put(IdentifierCodeActivity.class, () -> (IdentifierCodeActivityComponent.Builder) instance -> activity -> {
      IdentifierCodeInjector.injectFactory(activity, new IdentifierModule(new IdentifierFragmentBinder(), Injectors::new).get());
      IdentifierCodeInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(fragments(IdentifierCodeFragment.class,
          () -> (AndroidInjector.Factory<IdentifierCodeFragment>) page -> fragment -> fragment.calls = calls(root))));
    });
    // Crisp receives only its factory from CrispModule. This entry writes no fragment injector,
    // unlike the other module-based profile screens above.
    map.put(CrispActivity.class, () -> (CrispActivityComponent.Builder) instance -> activity ->
        CrispInjector.injectFactory(activity, new CrispModule(new CrispFragmentBinder(), Injectors::new).get()));
    // The wallet screen's factory comes from TabsModule with TabsBinder. Its fragment map holds
    // WalletFragment only.
    map.put(WalletActivity.class, () -> (WalletActivityComponent.Builder) instance -> activity -> {
      WalletActivityInjector.injectFactory(activity, new TabsModule(new TabsBinder(), Injectors::new).get());
      // The provider lambda captures root and makes a new WalletBuilder on each request. This lets
      // the builder read the data manager and scheduler provider when a WalletFragment is
      // injected, not when the map is built.
      WalletActivityInjector.injectAndroidInjector(activity, AppComponentHolder.fragmentInjector(
          fragments(WalletFragment.class, () -> new WalletBuilder(root))));
    });
    // AddNumber, AddUserId, Shortcuts and Subcategories share one sequence: a provider from the
    // module, then an injector over an empty fragment map, then a fresh ServerCalls written
    // straight onto the activity.
    map.put(AddNumberActivity.class, () -> (AddNumberActivityComponent.Builder) instance -> activity -> {
      // The module takes a supplier whose product ignores the value given to it, plus the provider
      // factory's constructor. get() then yields the provider that is injected.
      AddNumberInjectors.injectProvider(activity, new AddNumberModule(() -> factory -> { }, AddNumberProviderFactory::new).get());
      // The map is empty, so this injector has no fragment class it can dispatch to.
      AddNumberInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      // The field is set directly rather than through the static injectors, and each activity
      // instance gets a separate ServerCalls.
      activity.calls = calls(root);
    });
    map.put(AddUserIdActivity.class, () -> (AddUserIdActivityComponent.Builder) instance -> activity -> {
      AddUserIdInjectors.injectProvider(activity, new AddUserIdModule(() -> factory -> { }, AddUserIdProviderFactory::new).get());
      AddUserIdInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      activity.calls = calls(root);
    });
    map.put(ShortcutsActivity.class, () -> (ShortcutsActivityComponent.Builder) instance -> activity -> {
      ShortcutsInjectors.injectProvider(activity, new ShortcutsModule(() -> factory -> { }, ShortcutsProviderFactory::new).get());
      ShortcutsInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      activity.calls = calls(root);
    });
    map.put(SubcategoriesActivity.class, () -> (SubcategoriesActivityComponent.Builder) instance -> activity -> {
      SubcategoriesInjectors.injectProvider(activity, new SubcategoriesModule(() -> factory -> { }, SubcategoriesProviderFactory::new).get());
      SubcategoriesInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      activity.calls = calls(root);
    });
    // Unlike the four entries above, UserAccount gets a provider and an empty fragment injector
    // but no calls field.
    map.put(UserAccountActivity.class, () -> (UserAccountActivityComponent.Builder) instance -> activity -> {
      UserAccountInjectors.injectProvider(activity, new UserAccountModule(() -> factory -> { }, UserAccountProviderFactory::new).get());
      UserAccountInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
    });
    // The numbers screen gets an Injectors instance directly as its provider, with no module. This
    // compiles because Injectors also implements NumbersInjectorProvider.
    map.put(NumbersActivity.class, () -> (NumbersActivityComponent.Builder) instance -> activity -> {
      // One Injectors object per activity injection; Injectors has no body of its own, so what it
      // supplies comes only from the interfaces it implements.
      NumbersActivityInjectors.injectProvider(activity, new Injectors<>());
      NumbersActivityInjectors.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(fragments(NumbersFragment.class,
          () -> (AndroidInjector.Factory<NumbersFragment>) page -> fragment -> {
            // On every NumbersFragment injection, a new PagePresenterImpl is built over the root's
            // data manager, scheduler provider and composite disposable and wrapped by a new
            // PresenterProvider. The fragment's calls field is set after that.
            fragment.presenter = new PresenterProvider().providePresenter(
                new PagePresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()));
            fragment.calls = calls(root);
          })));
    });
    // Others uses its subcomponent builder type instead of an activity component. It only sets the
    // provider from OthersModule and writes no fragment injector.
    map.put(OthersActivity.class, () -> (OthersSubcomponent.OthersSubcomponentBuilder) instance -> activity ->
        OthersActivityInjectors.injectProvider(activity, new OthersModule(() -> factory -> { }, OthersProviderFactory::new).get()));
    // FingerPrint's injector comes from ActivityInjectorFactory, given a new CacheInjectorModule
    // and the Injectors supplier, and is rebuilt per inject.
    map.put(FingerPrintActivity.class, () -> (FingerPrintActivityComponent.Builder) instance -> activity ->
        FingerPrintActivityInjector.injectInjector(activity, new ActivityInjectorFactory(new CacheInjectorModule(), Injectors::new).get()));
    // Gson is written first, taken from the root at inject time. The landing value then comes from
    // a new LandingProviderFactory over LandingModule.
    map.put(LandingActivity.class, () -> (LandingActivityComponent.Builder) instance -> activity -> {
      LandingActivityInjector.injectGson(activity, root.gson());
      LandingActivityInjector.injectLanding(activity, new LandingProviderFactory(new LandingModule(), Injectors::new).get());
    });
    // After the injector writes the income-info value, the activity's data manager and scheduler
    // provider are assigned straight from the root.
    map.put(UserIncomeInfoActivity.class, () -> (UserIncomeInfoActivityComponent.Builder) instance -> activity -> {
      UserIncomeInfoActivityInjector.injectUserIncomeInfo(activity,
          new UserIncomeInfoProviderFactory(new UserIncomeInfoModule(), Injectors::new).get());
      activity.dataManager = root.dataManager();
      activity.schedulerProvider = root.schedulerProvider();
    });
    // The value passed is a new UserPassPresenter, typed for SettingsView and built from three
    // root values on each inject. It is not a dispatching fragment injector.
    map.put(UserPassActivity.class, () -> (UserPassActivityComponent.Builder) instance -> activity ->
        UserPassInjector.injectAndroidInjector(activity,
            new UserPassPresenter<SettingsView>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // get() on the setting module yields the injected value. The supplier given to the module
    // creates a FingerprintPresenterImpl, and reads the root's three values only when it is
    // invoked.
    map.put(UserPassSettingActivity.class, () -> (UserPassSettingActivityComponent.Builder) instance -> activity ->
        UserPassSettingInjector.injectAndroidInjector(activity, new UserPassSettingModule(new UserPassSettingPresenterModule(),
            () -> new FingerprintPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // The identity-verification value comes first, from a new provider factory over
    // IdentityVerificationModule.
    map.put(IdentityVerificationActivity.class, () -> (IdentityVerificationActivityComponent.Builder) instance -> activity -> {
      IdentityVerificationActivityInjector.injectIdentityVerification(activity,
          new IdentityVerificationProviderFactory(new IdentityVerificationModule(), Injectors::new).get());
      // identityFragments builds a new four-entry map on each activity injection, so each
      // IdentityVerificationActivity dispatches over its own map.
      IdentityVerificationActivityInjector.injectDispatcher(activity, AppComponentHolder.fragmentInjector(identityFragments(root)));
    });
    // Auth hosts two fragments and writes every field directly on the activity rather than through
    // a static injector.
    map.put(AuthActivity.class, () -> (AuthActivityComponent.Builder) instance -> activity -> {
      // fragments returns a mutable one-entry map, which makes the next put possible. After it,
      // the map holds two keys: VerifyFragment and ForgotPasswordFragment.
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = fragments(VerifyFragment.class, () -> new VerifyBuilder(root));
      // ForgotPasswordFragment's injector ignores the page argument and only sets a new
      // ServerCalls.
      fragments.put(ForgotPasswordFragment.class, () -> (AndroidInjector.Factory<ForgotPasswordFragment>) page -> fragment -> fragment.calls = calls(root));
      // The injector is built from the two-entry map, so the put above must come first for
      // ForgotPasswordFragment to be dispatched.
      activity.fragmentInjector = AppComponentHolder.fragmentInjector(fragments);
      activity.dataManager = root.dataManager();
      activity.schedulerProvider = root.schedulerProvider();
    });
    // RecentPayment gets only a new ServerCalls, with no module value or fragment injector.
    map.put(RecentPaymentActivity.class, () -> (RecentPaymentActivityComponent.Builder) instance -> activity -> activity.calls = calls(root));
    // Registered with an injector whose body is empty, so a lookup for TosanActivity finds an
    // entry but injecting writes no field.
    map.put(TosanActivity.class, () -> (TosanActivityComponent.Builder) instance -> activity -> { });
  }

  /** The main screen's tabs of this area: profile, messages, transactions and income (earn income within). */
  static Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mainFragments(AppComponentHolder root) {
    // Each call returns a new map holding five fragment classes, so a caller that adds to it does
    // not affect any other caller.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // Profile is filled in order: first its provider from ProfileProviderFactory, then its wallet
    // from WalletModule with ProfileBinder. Each comes from a new module per injection.
    map.put(ProfileFragment.class, () -> (ProfileComponent.Builder) instance -> fragment -> {
      ProfileFragmentInjectors.injectProvider(fragment, new ProfileProviderFactory(new ProfileModule(), Injectors::new).get());
      WalletInjector.injectWallet(fragment, new WalletModule(new ProfileBinder(), Injectors::new).get());
    });
    // Messages gets its injected value first, then the data manager and scheduler provider read
    // from the root.
    map.put(MessagesFragment.class, () -> (MessagesComponent.Builder) instance -> fragment -> {
      MessagesFragmentInjector.injectMessages(fragment, new MessagesProviderFactory(new MessagesModule(), Injectors::new).get());
      fragment.dataManager = root.dataManager();
      fragment.schedulerProvider = root.schedulerProvider();
    });
    // Transactions uses the named TransactionsBuilder, which keeps root. A new builder is created
    // each time the provider is asked.
    map.put(TransactionsFragment.class, () -> new TransactionsBuilder(root));
    // IncomeTabsFragment receives only its value from a new IncomeTabsProviderFactory.
    // EarnIncomeFragment has its own key, so the two are dispatched separately.
    map.put(IncomeTabsFragment.class, () -> (IncomeTabsComponent.Builder) instance -> fragment ->
        IncomeTabsInjector.injectIncomeTabs(fragment, new IncomeTabsProviderFactory(new IncomeTabsModule(), Injectors::new).get()));
    map.put(EarnIncomeFragment.class, () -> (EarnIncomeComponent.Builder) instance -> fragment -> {
      EarnIncomeFragmentInjector.injectEarnIncome(fragment, new EarnIncomeProviderFactory(new EarnIncomeModule(), Injectors::new).get());
      // After the earn-income value is injected, mPresenter gets a new EarnIncomePresenterImpl
      // built from three root values.
      fragment.mPresenter = new EarnIncomePresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable());
    });
    return map;
  }

  /**
   * Builds the fragment map for IdentityVerificationActivity with four classes: status, form,
   * verification and verify-info. Each call returns a new map.
   */
  private static Map<Class<?>, Provider<AndroidInjector.Factory<?>>> identityFragments(AppComponentHolder root) {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // The status classes are referenced by fully qualified name. The fragment first receives an
    // Injectors typed for Status, and then its presenter.
    map.put(VerificationStatusFragment.class, () -> (verification.status.injection.VerificationStatusSubcomponent.Builder) instance -> fragment -> {
      VerificationStatusFragmentMembersInjector.injectFragment(fragment, new Injectors<Status>());
      // The provide factory is given the status module and a supplier that builds a
      // VerificationStatusPresenter over the root's data manager, scheduler provider and composite
      // disposable. get() produces the presenter that is assigned.
      fragment.presenter = new verification.status.injection.VerificationStatusModuleProvideFactory(
          new verification.status.injection.VerificationStatusModule(),
          () -> new VerificationStatusPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get();
    });
    // The form fragment receives one value from the form module's provide factory. That factory is
    // fed a supplier of a new IdentityVerificationFormPresenter.
    map.put(IdentityVerificationFormFragment.class, () -> (IdentityVerificationFormSubcomponent.Builder) instance -> fragment ->
        IdentityVerificationFormFragmentMembersInjector.injectMembers(fragment, new IdentityVerificationFormModuleProvideFactory(
            new IdentityVerificationFormModule(),
            () -> new IdentityVerificationFormPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // In this entry the presenter is built and passed directly, with no module or factory in
    // between.
    map.put(IdentityVerificationFragment.class, () -> (IdentityVerificationComponent.Builder) instance -> fragment ->
        IdentityVerificationFragmentMembersInjector.injectMembers(fragment,
            new IdentityVerificationPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // Verify-info gets its value from a new VerifyIdentityInfoModuleProvidesFactory, with the
    // Injectors supplier, like the activity entries above.
    map.put(VerifyIdentityInfoFragment.class, () -> (VerifyIdentityInfoSubcomponent.VerifyIdentityInfoSubcomponentBuilder) instance -> fragment ->
        VerifyIdentityInfoFragmentMembersInjector.injectFragment(fragment,
            new VerifyIdentityInfoModuleProvidesFactory(new VerifyIdentityInfoModule(), Injectors::new).get()));
    // The map keeps the insertion-independent lookup of HashMap; a second put for a class already
    // present would replace its entry.
    return map;
  }

  /** The server calls of a profile screen. */
  private static ServerCalls calls(AppComponentHolder root) {
    // Returns a new instance on every call, so no two screens or fragments share a ServerCalls.
    // The root's data manager and scheduler provider are read each time.
    return new ServerCalls(root.dataManager(), root.schedulerProvider());
  }

  /**
   * Returns a mutable map with one entry: the given fragment class paired with the given provider.
   * The provider is stored as is and not invoked, so no builder exists until the injector asks for
   * it.
   */
  private static Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments(Class<? extends Fragment> fragment, Provider<AndroidInjector.Factory<?>> builder) {
    // A HashMap is used so that callers such as the Auth entry can add more classes afterwards.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    map.put(fragment, builder);
    return map;
  }

  /**
   * Serves as both a subcomponent builder and an AndroidInjector.Factory, which lets it be stored
   * in a fragment map. It has no state, so a constructor reference can act as its Provider.
   */
  private static final class AddCreditBuilder
      implements AddCreditSubcomponent.AddCreditSubcomponentBuilder, AndroidInjector.Factory<AddCreditFieldTarget> {
    /**
     * create ignores its argument; the injector it returns fills whichever target is passed to
     * inject.
     */
    @Override
    public AddCreditSubcomponent create(AddCreditFieldTarget instance) {
      // The field value comes from a new AddCreditFragmentModule, with a new binder and the
      // Injectors supplier, on each injection.
      return target -> AddCreditFieldInjector.injectAddCreditField(target,
          new AddCreditFragmentModule(new AddCreditFragmentBinder(), Injectors::new).get());
    }
  }

  /**
   * Keeps the root so that each wallet fragment injection reads the data manager and scheduler
   * provider at that moment.
   */
  private static final class WalletBuilder
      implements WalletSubcomponent.WalletSubcomponentBuilder, AndroidInjector.Factory<WalletFieldTarget> {
    /**
     * Set once in the constructor and never reassigned.
     */
    private final AppComponentHolder root;

    WalletBuilder(AppComponentHolder root) {
      this.root = root;
    }

    @Override
    public WalletSubcomponent create(WalletFieldTarget instance) {
      // The casts assume the target is a WalletFragment. That holds while this builder is
      // registered only under WalletFragment.class; any other target would throw
      // ClassCastException.
      return target -> {
        // The wallet field is injected before the two fields taken from the root.
        WalletFieldInjector.injectWalletField(target, new WalletFragmentModule(new WalletBinder(), Injectors::new).get());
        ((WalletFragment) target).dataManager = root.dataManager();
        ((WalletFragment) target).schedulerProvider = root.schedulerProvider();
      };
    }
  }

  /**
   * Builds an injector for VerifyFragment that only copies two values from the root. The instance
   * given to create is not used.
   */
  private static final class VerifyBuilder implements VerifyFragmentSubcomponent.Builder, AndroidInjector.Factory<VerifyFragment> {
    /**
     * Captured at construction and read on every injection.
     */
    private final AppComponentHolder root;

    VerifyBuilder(AppComponentHolder root) {
      this.root = root;
    }

    @Override
    public VerifyFragmentSubcomponent create(VerifyFragment instance) {
      // The returned injector writes the data manager and scheduler provider onto whichever
      // fragment it is handed.
      return fragment -> {
        fragment.dataManager = root.dataManager();
        fragment.schedulerProvider = root.schedulerProvider();
      };
    }
  }

  /**
   * Builder for the transactions tab. It keeps root so the fragment's fields can be set at inject
   * time.
   */
  private static final class TransactionsBuilder
      implements TransactionsSubcomponent.TransactionsSubcomponentBuilder, AndroidInjector.Factory<TransactionsFragment> {
    /**
     * Set once in the constructor; read on each inject.
     */
    private final AppComponentHolder root;

    TransactionsBuilder(AppComponentHolder root) {
      this.root = root;
    }

    @Override
    public TransactionsSubcomponent create(TransactionsFragment instance) {
      // Like the other builders here, it ignores the create argument and acts on the fragment
      // passed to inject.
      return fragment -> {
        // The module is given a supplier whose product ignores its input, plus the provider
        // factory's constructor typed for TransactionsPresenter. The provider is written before
        // the two root-backed fields.
        TransactionsInjectors.injectProvider(fragment,
            new TransactionsModule(() -> factory -> { }, TransactionsProviderFactory<TransactionsPresenter>::new).get());
        fragment.dataManager = root.dataManager();
        fragment.schedulerProvider = root.schedulerProvider();
      };
    }
  }

  /**
   * The injector builders of this area, each also the injector its module casts it to.
   */
  private static final class Injectors<T> implements InjectorBuilder<T>, InjectorFactory<T>,
      EarnIncomeInjectorBuilder<T>, EarnIncomeInjectorFactory<T>, IncomeTabsInjectorBuilder<T>, IncomeTabsInjectorFactory<T>, LandingInjectorBuilder<T>, LandingInjectorFactory<T>,
      MessagesInjectorBuilder<T>, MessagesInjectorFactory<T>, ProfileSubcomponentBuilder<T>, ProfileSubcomponent<T>,
      IdentityVerificationInjectorBuilder<T>, IdentityVerificationInjectorFactory<T>,
      UserIncomeInfoInjectorBuilder<T>, UserIncomeInfoInjectorFactory<T>, FragmentInjectorBuilder<T>, FragmentInjector<T>,
      CreditFragmentInjectorBuilder<T>, CreditFragmentInjector<T>, AddCreditFragmentInjectorBuilder<T>, AddCreditFragmentInjector<T>,
      WithdrawalFragmentInjectorBuilder<T>, WithdrawalFragmentInjector<T>,
      ChangePasswordFragmentInjectorBuilder<T>, ChangePasswordFragmentInjector<T>,
      CrispFragmentInjectorBuilder<T>, CrispFragmentInjector<T>, EditUserFragmentInjectorBuilder<T>, EditUserFragmentInjector<T>,
      IdentifierFragmentInjectorBuilder<T>, IdentifierFragmentInjector<T>, TabsFragmentInjectorBuilder<T>, TabsFragmentInjector<T>,
      WalletFragmentInjectorBuilder<T>, WalletFragmentInjector<T>, VerifyIdentityInfoInjectorBuilder<T>, VerifyIdentityInfoInjector<T>,
      NumbersInjectorProvider<T>, DispatchingInjector<T> {
  }
}
