/*
 * Registers the flight and insurance activities in the app's injector map and builds a fragment
 * dispatcher for each activity that hosts fragments. Each map value is a Provider whose Builder,
 * given an instance, returns an injector. When inject runs, that injector creates new presenters
 * from the root's data manager, scheduler provider and composite disposable and hands them to the
 * screen's injector methods. Fragment maps are filled through put, which rewraps each Builder as a
 * plain Factory, and are then turned into a DispatchingAndroidInjector by
 * AppComponentHolder.fragmentInjector. Registration only stores lambdas; each activity's fragment
 * dispatcher is built anew every time that activity is injected.
 */
package app.core.shared.di.component;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.evrato.flight.di.FlightActivityInjector;
import app.evrato.flight.di.cities.view.CitiesListActivityInjector;
import app.evrato.flight.di.cities.view.CitiesListFactory;
import app.evrato.flight.di.cities.view.CitiesListModule;
import app.evrato.flight.di.cities.view.CitiesPresenter;
import app.evrato.flight.di.ticket.MyTicketFragmentComponent;
import app.evrato.flight.di.ticket.MyTicketFragmentFactory;
import app.evrato.flight.di.ticket.MyTicketFragmentInjector;
import app.evrato.flight.di.ticket.MyTicketFragmentModule;
import app.evrato.flight.di.ticket.PaymentResult;
import app.evrato.flight.di.ticket.TicketFragment;
import app.flight.passengers.di.PassengersInformationFragmentComponent;
import app.flight.passengers.di.PassengersInformationFragmentInjector;
import app.flight.passengers.di.PassengersInformationPresenter;
import app.flight.refund.di.RefundActivityInjector;
import app.flight.refund.di.RefundActivityProvider;
import app.flight.refund.di.RefundModule;
import app.flight.refund.di.RefundPresenter;
import app.flight.refund.listofperson.ListOfPersonFragmentComponent;
import app.flight.refund.listofperson.ListOfPersonFragmentInjector;
import app.flight.refund.listofperson.ListOfPersonFragmentProvider;
import app.flight.refund.listofperson.ListOfPersonModule;
import app.flight.refund.listofperson.ListOfPersonPresenter;
import app.flight.refund.payway.PayWayFragmentComponent;
import app.flight.refund.payway.PayWayFragmentInjector;
import app.flight.refund.payway.PayWayFragmentProvider;
import app.flight.refund.payway.PayWayModule;
import app.flight.refund.payway.PayWayPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import flight.refund.reason.ReasonFragmentBuilderProvider;
import flight.refund.reason.ReasonFragmentInjector;
import flight.refund.reason.ReasonFragmentModule;
import flight.refund.reason.ReasonFragmentModule_ProvideInjectorFactory;
import flight.refund.reason.ReasonFragmentSubcomponent;
import flight.refund.result.ResultRefundFragmentInjector;
import flight.refund.result.ResultRefundFragmentModule;
import flight.refund.result.ResultRefundFragmentModule_ProvideInjectorFactory;
import flight.refund.result.ResultRefundFragmentSubcomponent;
import flight.refund.result.ResultRefundPresenter;
import flight.result.FlightResultFragmentInjector;
import flight.result.FlightResultFragmentSubcomponent;
import flight.result.FlightResultPresenter;
import ir.mimelin.android.ui.evrato.flight.FlightActivity;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment;
import ir.mimelin.android.ui.evrato.flightsearch.cities.CitiesFragment;
import ir.mimelin.android.ui.evrato.flight.myTickets.MyTicketFragment;
import ir.mimelin.android.ui.evrato.flight.refund.RefundActivity;
import ir.mimelin.android.ui.evrato.flight.refund.list_of_person.ListOfPersonFragment;
import ir.mimelin.android.ui.evrato.flight.refund.pay_way.PayWayFragment;
import ir.mimelin.android.ui.evrato.flight.refund.reason.ReasonFragment;
import ir.mimelin.android.ui.evrato.flight.refund.result_of_refund.ResultRefundFragment;
import insurance.dana.DanaActivityInjector;
import insurance.dana.DanaModule;
import insurance.dana.DanaModule_ProvideDetailInjectorFactory;
import insurance.dana.DanaModule_ProvideEntranceInjectorFactory;
import insurance.dana.DanaModule_ProvideSubInjectorFactory;
import insurance.dana.currentinsurances.CurrentInsuranceActivityInjector;
import insurance.dana.currentinsurances.CurrentInsuranceModule;
import insurance.dana.currentinsurances.CurrentInsuranceModule_ProvideInjectorFactory;
import insurance.dana.currentinsurances.CurrentInsuranceProvider;
import insurance.dana.detail.DanaDetailFragmentInjector;
import insurance.dana.detail.DanaDetailFragmentSubcomponent;
import insurance.dana.detail.DanaDetailPresenter;
import insurance.dana.entrance.DanaEntranceFragmentInjector;
import insurance.dana.entrance.DanaEntranceFragmentSubcomponent;
import insurance.dana.entrance.DanaEntrancePresenter;
import insurance.dana.introduction.IntroductionPresenterImpl;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.introduction.DanaIntroductionFragment;
import app.insurance.vehicle.myinsurances.di.MyInsurancesInjector;
import app.insurance.vehicle.myinsurances.di.MyInsurancesModule;
import app.insurance.vehicle.myinsurances.di.MyInsurancesPresenter;
import app.insurance.vehicle.myinsurances.di.MyInsurancesProvideFactory;
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity;
import javax.inject.Provider;
import ui.activity.components.CitiesListActivityComponent;
import ui.activity.components.MyInsurancesActivityComponent;
import ui.activity.components.CurrentInsuranceActivityComponent;
import ui.activity.components.DanaActivityComponent;
import ui.activity.components.FlightActivityComponent;
import ui.activity.components.RefundActivityComponent;

/**
 * The component Builders of the flight and insurance screens and of the fragments they host; each
 * inject calls that screen's injector and provider files.
 */
final class TravelComponents {
  private TravelComponents() {
  }

  /**
   * Adds six activity entries to map. Each value's get returns a new Builder lambda, and the
   * injector it creates does all the work when inject is called, so the root's accessors are read
   * on each injection, not here.
   */
  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The fragment dispatcher is built inside the inject lambda, so every FlightActivity injection
    // gets a fresh one with new presenters for its cities, result and passenger fragments.
    map.put(FlightActivity.class, () -> (FlightActivityComponent.Builder) instance -> activity ->
        FlightActivityInjector.injectFragmentInjector(activity, flightFragments(root)));
    // The second argument to provideCitiesList is a callback that writes a new CitiesPresenter
    // into the presenter field of whatever it receives; whatever provideCitiesList returns is what
    // injectCitiesListActivity sets on the activity.
    map.put(CitiesListActivity.class, () -> (CitiesListActivityComponent.Builder) instance -> activity ->
        CitiesListActivityInjector.injectCitiesListActivity(activity, CitiesListFactory.provideCitiesList(new CitiesListModule(),
            list -> list.presenter = new CitiesPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()))));
    map.put(DanaActivity.class, () -> (DanaActivityComponent.Builder) instance -> activity ->
        DanaActivityInjector.injectFragmentInjector(activity, danaFragments(root)));
    // The factory is given a Provider lambda and get is called right away, during this injection;
    // the Provider makes a new CurrentInsuranceProvider each time it is asked.
    map.put(CurrentInsuranceActivity.class, () -> (CurrentInsuranceActivityComponent.Builder) instance -> activity ->
        CurrentInsuranceActivityInjector.injectPresenter(activity, new CurrentInsuranceModule_ProvideInjectorFactory(
            new CurrentInsuranceModule(),
            () -> new CurrentInsuranceProvider<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // Unlike the factory-style entries, proxyProvide receives an already built
    // MyInsurancesPresenter, created on each injection.
    map.put(MyInsurancesActivity.class, () -> (MyInsurancesActivityComponent.Builder) instance -> activity ->
        MyInsurancesInjector.injectProvider(activity, MyInsurancesProvideFactory.proxyProvide(new MyInsurancesModule(),
            new MyInsurancesPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()))));
    // RefundActivity gets two fields on each inject: a fresh dispatcher for its refund fragments,
    // and an object injector built from a new RefundPresenter that is separate from the presenters
    // its fragments get.
    map.put(RefundActivity.class, () -> (RefundActivityComponent.Builder) instance -> activity -> {
      RefundActivityInjector.injectFragmentInjector(activity, refundFragments(root));
      RefundActivityInjector.injectObjectInjector(activity, RefundActivityProvider.provideInjector(new RefundModule(),
          new RefundPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    });
  }

  /**
   * Builds a new map on each call, so the map is never reused across DanaActivity injections;
   * AppComponentHolder.fragmentInjector turns it into the returned dispatcher.
   */
  private static DispatchingAndroidInjector<Fragment> danaFragments(AppComponentHolder root) {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // DanaIntroductionFragment has no injector class; its @Inject field is written here.
    put(map, DanaIntroductionFragment.class, instance -> fragment -> fragment.presenter =
        DanaModule_ProvideSubInjectorFactory.provideSubInjector(new DanaModule(),
            new IntroductionPresenterImpl<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // The cast gives the lambda the subcomponent builder's type, which put accepts as an
    // AndroidInjector.Factory of DanaEntranceFragment; the presenter factory is built with a
    // Provider lambda and read with get at once.
    put(map, DanaEntranceFragment.class, (DanaEntranceFragmentSubcomponent.DanaEntranceFragmentSubcomponentBuilder) instance -> fragment ->
        DanaEntranceFragmentInjector.injectPresenter(fragment, new DanaModule_ProvideEntranceInjectorFactory(new DanaModule(),
            () -> new DanaEntrancePresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // Same shape as the entrance entry; each injection makes a new DanaDetailPresenter through the
    // detail Provider lambda.
    put(map, DanaDetailFragment.class, (DanaDetailFragmentSubcomponent.DanaDetailFragmentSubcomponentBuilder) instance -> fragment ->
        DanaDetailFragmentInjector.injectPresenter(fragment, new DanaModule_ProvideDetailInjectorFactory(new DanaModule(),
            () -> new DanaDetailPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // Three fragment classes are routed here; no other class has an entry in this map.
    return AppComponentHolder.fragmentInjector(map);
  }

  /**
   * Builds the FlightActivity fragment map, in which the cities form, the result list and the
   * passenger form each receive a new presenter per injection.
   */
  private static DispatchingAndroidInjector<Fragment> flightFragments(AppComponentHolder root) {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // The search form reads and keeps the recent searches through the cities presenter.
    put(map, CitiesFragment.class, instance -> fragment ->
        fragment.presenter = new CitiesPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()));
    // FlightResultFragment's presenter goes straight to injectPresenter, with no module factory in
    // between.
    put(map, FlightResultFragment.class, (FlightResultFragmentSubcomponent.FlightResultFragmentSubcomponentBuilder) instance -> fragment ->
        FlightResultFragmentInjector.injectPresenter(fragment,
            new FlightResultPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // Here the component type is a Factory rather than a Builder, but the lambda shape is the
    // same; the presenter goes in through injectFragmentInjector.
    put(map, PassengersInformationFragment.class, (PassengersInformationFragmentComponent.Factory) instance -> fragment ->
        PassengersInformationFragmentInjector.injectFragmentInjector(fragment,
            new PassengersInformationPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    return AppComponentHolder.fragmentInjector(map);
  }

  /**
   * Builds the RefundActivity fragment map of five entries: the ticket, reason, person list, pay
   * way and refund result fragments.
   */
  private static DispatchingAndroidInjector<Fragment> refundFragments(AppComponentHolder root) {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // MyTicketFragment gets no presenter. Its module is given an empty anonymous PaymentResult of
    // TicketFragment, a new one on every injection, and whatever provideMyTicketFragment returns
    // is set on the fragment.
    put(map, MyTicketFragment.class, (MyTicketFragmentComponent.Builder) instance -> fragment ->
        MyTicketFragmentInjector.injectMyTicketFragment(fragment, MyTicketFragmentFactory.provideMyTicketFragment(
            new MyTicketFragmentModule(), new PaymentResult<TicketFragment>() { })));
    // The Provider lambda builds a ReasonFragmentBuilderProvider from the root's data manager,
    // scheduler provider and composite disposable, and get runs during the injection.
    put(map, ReasonFragment.class, (ReasonFragmentSubcomponent.ReasonFragmentSubcomponentBuilder) instance -> fragment ->
        ReasonFragmentInjector.injectPresenter(fragment, new ReasonFragmentModule_ProvideInjectorFactory(new ReasonFragmentModule(),
            () -> new ReasonFragmentBuilderProvider<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    // ListOfPersonFragment and PayWayFragment follow one pattern: a static provideInjector call
    // combines the module with a new presenter, and injectFragmentInjector writes the result.
    put(map, ListOfPersonFragment.class, (ListOfPersonFragmentComponent.Factory) instance -> fragment ->
        ListOfPersonFragmentInjector.injectFragmentInjector(fragment, ListOfPersonFragmentProvider.provideInjector(new ListOfPersonModule(),
            new ListOfPersonPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()))));
    put(map, PayWayFragment.class, (PayWayFragmentComponent.Factory) instance -> fragment ->
        PayWayFragmentInjector.injectFragmentInjector(fragment, PayWayFragmentProvider.provideInjector(new PayWayModule(),
            new PayWayPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()))));
    // Same Provider-then-get shape as the reason entry, yielding a new ResultRefundPresenter per
    // injection.
    put(map, ResultRefundFragment.class, (ResultRefundFragmentSubcomponent.ResultRefundFragmentSubcomponentBuilder) instance -> fragment ->
        ResultRefundFragmentInjector.injectPresenter(fragment, new ResultRefundFragmentModule_ProvideInjectorFactory(
            new ResultRefundFragmentModule(),
            () -> new ResultRefundPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get()));
    return AppComponentHolder.fragmentInjector(map);
  }

  /**
   * Stores a Provider whose get wraps builder.create in a new Factory of T by method reference.
   * The map therefore holds a plain Factory rather than the Builder subtype, and every get
   * delegates to the one builder passed in.
   */
  @SuppressWarnings("unchecked")
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, AndroidInjector.Factory<T> builder) {
    map.put(type, () -> (AndroidInjector.Factory<T>) builder::create);
  }
}
