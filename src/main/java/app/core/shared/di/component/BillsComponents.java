/*
 * Registers in the root's activity map the factories that wire the bill, top-up and internet
 * package screens. Nothing is built at registration: when the dispatcher injects an activity, its
 * lambda makes a fresh fragment map, wraps it with AppComponentHolder.fragmentInjector and hands
 * it to the screen's injector helper. Each fragment's lambda in turn passes a supplier of a new
 * presenter built from the root's shared DataManager and SchedulerProvider and a new
 * CompositeDisposable, so fragments of one screen share those singletons but not their
 * disposables. Every entry put here is later wrapped by the root's screen presenter step.
 */
package app.core.shared.di.component;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.bill.common.injection.BillHolder;
import app.bill.common.injection.BillInjectorHelper;
import app.bill.common.injection.BillInjectorHost;
import app.bill.common.injection.DetailPresenterImpl;
import app.bill.inquiry.utility.injection.BillInquiryPresenter;
import app.bill.inquiry.utility.injection.BillUtilityHelper;
import app.bill.inquiry.utility.injection.BillUtilityHost;
import app.bill.inquiry.utility.injection.BillUtilityMembersInjectorHost;
import app.bill.inquiry.utility.members.BillQuery;
import app.bill.inquiry.utility.members.BillUtilityMembersHelper;
import app.bill.inquiry.utility.members.BillUtilityMembersInjector;
import app.bill.inquiry.utility.members.UtilityPresenterImpl;
import app.bill.inquiry.utility.switchmap.BillUtilityFragmentHelper;
import app.bill.inquiry.utility.switchmap.BillUtilityFragmentMembersInjector;
import app.bill.inquiry.utility.switchmap.UtilityFeePresenterImpl;
import app.bill.my.bills.injection.BillListPresenter;
import app.bill.my.bills.injection.BillMyBillsHelper;
import app.bill.my.bills.injection.BillMyBillsMembersInjector;
import app.bills.add.AddBillInjector;
import app.bills.add.AddBillModule;
import app.bills.add.BillPresenterFactory;
import app.bills.add.BillPresenterImpl;
import app.bills.base.BillActionInjectorFactory;
import app.bills.base.BillInjector;
import app.bills.list.BillInquiryInjector;
import app.bills.list.BillListFragment;
import app.bills.list.BillSubcomponent;
import app.bills.list.ListPresenterImpl;
import app.bills.base.BillListViewFactory;
import app.bills.base.BillObjectInjectorFactory;
import app.bills.base.DetailViewFactory;
import app.bills.base.PresenterFactory;
import app.bills.base.PresenterImpl;
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailFragment;
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailInjector;
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailPresenterImpl;
import app.ui.vitrin.bill.inquiry.fines.detail.FinesDetailSubcomponent;
import app.ui.vitrin.bill.inquiry.fines.di.BillFinesDetailFactory;
import app.ui.vitrin.bill.inquiry.fines.di.BillFinesFragment;
import app.ui.vitrin.bill.inquiry.fines.di.BillFinesInjector;
import app.ui.vitrin.bill.inquiry.fines.di.BillFinesModule;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesFragment;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesPresenterImpl;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesSubcomponent;
import app.ui.vitrin.bill.inquiry.fines.subcomponent.FinesSubcomponentInjector;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailFragment;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailInjector;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailPresenterImpl;
import app.ui.vitrin.bill.inquiry.phone.detail.PhoneDetailSubcomponent;
import app.ui.vitrin.bill.inquiry.phone.di.BillPhoneDetailFactory;
import app.ui.vitrin.bill.inquiry.phone.di.BillPhoneFragment;
import app.ui.vitrin.bill.inquiry.phone.di.BillPhoneInjector;
import app.ui.vitrin.bill.inquiry.phone.di.BillPhoneModule;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneFragment;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhonePresenterImpl;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneSubcomponent;
import app.ui.vitrin.bill.inquiry.phone.subcomponent.PhoneSubcomponentInjector;
import app.ui.vitrin.bill.inquiry.utility.di.BillUtilityDetailFactory;
import app.ui.vitrin.bill.inquiry.utility.di.BillUtilityFeeFactory;
import app.ui.vitrin.bill.inquiry.utility.di.BillUtilityFragment;
import app.ui.vitrin.bill.inquiry.utility.di.BillUtilityInjector;
import app.ui.vitrin.bill.inquiry.utility.di.BillUtilityModule;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import ir.mimelin.android.ui.evrato.bill.BillActivity;
import ir.mimelin.android.ui.evrato.bill.add_bill.AddBillActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.fines.BillFinesActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.phone.BillPhoneActivity;
import ir.mimelin.android.ui.evrato.bill.inquiry.utility.BillUtilityActivity;
import ir.mimelin.android.ui.evrato.bill.my_bills.BillMyBillsFragment;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.ui.evrato.phone.internet.packages.view.InternetPackageActivity;
import ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment.BillUtilityInquiryFragment;
import javax.inject.Provider;
import ui.activity.components.AddBillActivityComponent;
import ui.activity.components.BillActivityComponent;
import ui.activity.components.BillFinesActivityComponent;
import ui.activity.components.BillPhoneActivityComponent;
import ui.activity.components.BillUtilityActivityComponent;
import ui.activity.components.InternetPackageActivityComponent;
import ui.activity.components.MobileNetAndChargeActivityComponent;

/**
 * The component Builders of the bill screens and of the fragments they host; each inject calls
 * that screen's injector and provider files.
 */
final class BillsComponents {
  private BillsComponents() {
  }

  /**
   * Called from AppComponentHolder.activityInjectors; the root is captured by every lambda and
   * queried only when an injection runs.
   */
  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The Provider gives a Builder, the Builder's create gives the injector, and the injector
    // works on the activity it is given; instance itself is not used.
    map.put(BillActivity.class, () -> (BillActivityComponent.Builder) instance -> activity -> {
      // New per injection, so two BillActivity instances never share a fragment map.
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
      // Each fragment injection builds a new factory around a supplier of a BillListPresenter for
      // that fragment.
      put(fragments, BillMyBillsFragment.class, (BillMyBillsMembersInjector.Builder) f -> fragment ->
          BillMyBillsHelper.injectBillMyBills(fragment, new BillListViewFactory(new PresenterFactory(),
              () -> new BillListPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      // BillListFragment gets a ListPresenterImpl through BillActionInjectorFactory and
      // BillInquiryInjector.
      put(fragments, BillListFragment.class, (BillSubcomponent.Builder) f -> fragment ->
          BillInquiryInjector.injectAndroidInjector(fragment, new BillActionInjectorFactory(new PresenterFactory(),
              () -> new ListPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      // BillHolder gets a DetailPresenterImpl; each fragment factory here pairs its supplier with
      // its own new PresenterFactory.
      put(fragments, BillHolder.class, (BillInjectorHost.Builder) f -> fragment ->
          BillInjectorHelper.injectBillHolder(fragment, new DetailViewFactory(new PresenterFactory(),
              () -> new DetailPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      BillInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(fragments));
      // The activity's own presenter is a PresenterImpl, built from the same root singletons as
      // its fragments' presenters but with its own CompositeDisposable.
      BillInjector.injectObjectInjector(activity, new BillObjectInjectorFactory(new PresenterFactory(),
          () -> new PresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get());
    });
    map.put(AddBillActivity.class, () -> (AddBillActivityComponent.Builder) instance -> activity -> {
      // This screen registers no fragments: its fragment map is empty.
      AddBillInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      // Its BillPresenterImpl supplier is paired with a new BillPresenterFactory inside
      // AddBillModule.
      AddBillInjector.injectAddBillInjector(activity, new AddBillModule(new BillPresenterFactory(),
          () -> new BillPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get());
    });
    map.put(BillUtilityActivity.class, () -> (BillUtilityActivityComponent.Builder) instance -> activity -> {
      // One module object per injection, shared by the three fragment factories below, while each
      // fragment gets its own presenter.
      BillUtilityFragment module = new BillUtilityFragment();
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
      // The host fragment gets a BillInquiryPresenter; the query and fee fragments below get
      // UtilityPresenterImpl and UtilityFeePresenterImpl.
      put(fragments, BillUtilityHost.class, (BillUtilityMembersInjectorHost.Builder) f -> fragment ->
          BillUtilityHelper.injectBillInquiry(fragment, new BillUtilityDetailFactory(module,
              () -> new BillInquiryPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      put(fragments, BillQuery.class, (BillUtilityMembersInjector.Builder) f -> fragment ->
          BillUtilityMembersHelper.injectBillQuery(fragment, new BillUtilityModule(module,
              () -> new UtilityPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      put(fragments, BillUtilityInquiryFragment.class, (BillUtilityFragmentMembersInjector.Builder) f -> fragment ->
          BillUtilityFragmentHelper.injectBillUtility(fragment, new BillUtilityFeeFactory(module,
              () -> new UtilityFeePresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      // The activity receives only its fragment dispatcher; its three fragments carry the
      // presenters.
      BillUtilityInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(fragments));
    });
    map.put(BillPhoneActivity.class, () -> (BillPhoneActivityComponent.Builder) instance -> activity -> {
      // Shared by the list and detail fragment factories of one phone screen injection, as with
      // the utility screen.
      BillPhoneFragment module = new BillPhoneFragment();
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
      // PhoneFragment gets a PhonePresenterImpl and PhoneDetailFragment a
      // PhoneDetailPresenterImpl, each new per fragment injection.
      put(fragments, PhoneFragment.class, (PhoneSubcomponent.Builder) f -> fragment ->
          PhoneSubcomponentInjector.injectAndroidInjector(fragment, new BillPhoneModule(module,
              () -> new PhonePresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      put(fragments, PhoneDetailFragment.class, (PhoneDetailSubcomponent.Builder) f -> fragment ->
          PhoneDetailInjector.injectAndroidInjector(fragment, new BillPhoneDetailFactory(module,
              () -> new PhoneDetailPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      // As for the utility screen, the activity receives only the fragment dispatcher.
      BillPhoneInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(fragments));
    });
    map.put(BillFinesActivity.class, () -> (BillFinesActivityComponent.Builder) instance -> activity -> {
      // Same pattern for fines: one BillFinesFragment module per activity injection, shared by the
      // fines list and detail factories.
      BillFinesFragment module = new BillFinesFragment();
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments = new HashMap<>();
      put(fragments, FinesFragment.class, (FinesSubcomponent.Builder) f -> fragment ->
          FinesSubcomponentInjector.injectAndroidInjector(fragment, new BillFinesModule(module,
              () -> new FinesPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      put(fragments, FinesDetailFragment.class, (FinesDetailSubcomponent.Builder) f -> fragment ->
          FinesDetailInjector.injectAndroidInjector(fragment, new BillFinesDetailFactory(module,
              () -> new FinesDetailPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
      BillFinesInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(fragments));
    });
  }

  /** The top-up and internet package screens: their components name no injector. */
  static void phoneActivities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // This factory sets nothing itself; only the root's presenter wrapper can act on this
    // activity.
    map.put(MobileNetAndChargeActivity.class, () -> (MobileNetAndChargeActivityComponent.Builder) instance -> activity -> { });
    map.put(InternetPackageActivity.class, () -> (InternetPackageActivityComponent.Builder) instance -> activity -> {
      // Fields set straight from the root's singletons, with no presenter built here.
      activity.dataManager = root.dataManager();
      activity.schedulerProvider = root.schedulerProvider();
    });
  }

  /** Maps a fragment class to its subcomponent Builder. */
  @SuppressWarnings("unchecked")
  private static <T extends Fragment> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments, Class<T> type,
      AndroidInjector.Factory<T> builder) {
    // The Class<T> key and Factory<T> value must agree, which the compiler checks for each Builder
    // lambda; each get returns a new Factory that delegates to the same builder.
    fragments.put(type, () -> (AndroidInjector.Factory<T>) builder::create);
  }
}
