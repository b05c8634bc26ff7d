/*
 * Registers in the root's activity map the factories that wire the card list, add card, IBAN,
 * money transfer and charity screens. Each entry runs only when the dispatcher injects that
 * activity, and then builds that screen's presenters from the root's shared DataManager and
 * SchedulerProvider with a new CompositeDisposable, or sets those singletons straight into fields.
 * Screens hosting one fragment class get their dispatcher from fragments, which wraps a one-entry
 * map; the charities screen builds its two-entry map inline. Some presenters take fewer
 * dependencies: AddCardPresenterImpl only the DataManager, AddCardCardPresenter and
 * BankCardFilterPresenterImpl none.
 */
package app.core.shared.di.component;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.cards.add.card.injection.AddCardCardModule;
import app.cards.add.card.injection.AddCardCardViewModule;
import app.cards.add.card.view.injection.AddCardActivityHelper;
import app.cards.add.injection.AddCardMembersInjector;
import app.cards.add.injection.AddCardModule;
import app.cards.add.injection.AddCardViewModule;
import app.cards.add.members.AddCardMembersHelper;
import app.cards.filter.injection.BankCardFilterHelper;
import app.cards.injection.CardsModule;
import app.cards.injection.CardsViewModule;
import app.evrato.charities.di.main.CharitiesActivityInjector;
import app.evrato.charities.di.cities.CitiesComponent;
import app.evrato.charities.di.cities.CitiesFragmentFactory;
import app.evrato.charities.di.cities.CitiesFragmentModule;
import app.evrato.charities.di.cities.view.CitiesActivity;
import app.evrato.charities.di.cities.view.CitiesActivityInjector;
import app.evrato.charities.di.recurrent.AddRecurrentFragmentFactory;
import app.evrato.charities.di.recurrent.AddRecurrentFragmentModule;
import app.evrato.charities.di.recurrent.view.AddRecurrentActivityInjector;
import app.evrato.charities.di.report.ReportComponent;
import app.evrato.charities.di.report.ReportFragmentFactory;
import app.evrato.charities.di.report.ReportFragmentModule;
import app.evrato.charities.di.report.view.RecurrentFragmentInjector;
import app.evrato.charities.di.report.view.ReportActivity;
import app.evrato.charities.di.search.SearchComponent;
import app.evrato.charities.di.search.SearchFragmentFactory;
import app.evrato.charities.di.search.SearchFragmentModule;
import app.evrato.charities.di.search.view.SearchActivity;
import app.evrato.charities.di.search.view.SearchActivityInjector;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;
import ui.activity.components.AddRecurrentActivityComponent;
import ir.mimelin.android.ui.evrato.charities.main.CharitiesView;
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter;
import ir.mimelin.android.ui.evrato.charities.view.CharitiesActivity;
import ir.mimelin.android.ui.evrato.charities.recurrent.view.RecurrentPaymentFragment;
import ir.mimelin.android.ui.evrato.myitems.view.MyCharitiesFragment;
import ui.activity.components.CharitiesActivityComponent;
import app.cards.list.injection.CardsListActivityHelper;
import app.cards.list.injection.CardsListModule;
import app.cards.list.injection.CardsListPresenter;
import app.cards.list.injection.CardsListViewModule;
import app.cards.sheba.add.injection.AddShebaCardViewModule;
import app.cards.sheba.add.injection.AddShebaSheabModule;
import app.cards.sheba.add.view.injection.AddShebaActivityHelper;
import app.cards.sheba.injection.AddShebaMembersInjector;
import app.cards.sheba.injection.AddShebaModule;
import app.cards.sheba.injection.AddShebaViewModule;
import app.core.android.ui.vitrin.cards.add.card.presenter.AddCardCardPresenter;
import app.core.android.ui.vitrin.cards.add.members.AddCardView;
import app.core.android.ui.vitrin.cards.add.presenter.AddCardPresenterImpl;
import app.core.android.ui.vitrin.cards.sheba.add.presenter.AddShebaCardPresenter;
import app.core.android.ui.vitrin.cards.sheba.filter.BankCardFilterView;
import app.core.android.ui.vitrin.cards.sheba.presenter.BankCardFilterPresenterImpl;
import app.evrato.charities.di.charity.CharityFragmentFactory;
import app.evrato.charities.di.charity.CharityFragmentModule;
import app.evrato.charities.di.charity.inject.FragmentInjectorBuilder;
import app.evrato.charities.di.charity.view.CharityActivityInjector;
import app.evrato.charities.di.charity.view.CharityFragment;
import app.moneytransfer.di.MoneyTransferModule;
import app.moneytransfer.di.MoneyTransferModuleFactory;
import app.moneytransfer.finalize.args.MoneyTransferFinalizeInjector;
import app.moneytransfer.finalize.di.MoneyTransferFinalizeMembersInjector;
import app.moneytransfer.finalize.di.MoneyTransferFinalizeModule;
import app.moneytransfer.finalize.di.MoneyTransferFinalizeProvideFactory;
import app.moneytransfer.finalize.presenter.MoneyTransferFinalizePresenter;
import app.moneytransfer.presenter.MoneyTransferPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import ir.mimelin.android.ui.evrato.cards.CardsListActivity;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import ir.mimelin.android.ui.evrato.cards.myCards.add.view.AddShebaActivity;
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity;
import ir.mimelin.android.ui.evrato.moneytransfer.moneyTransferFinalize.view.MoneyTransferFinalizeFragment;
import ir.mimelin.android.ui.evrato.moneytransfer.view.MoneyTransferActivity;
import javax.inject.Provider;
import ui.activity.components.AddCardActivityComponent;
import ui.activity.components.AddShebaActivityComponent;
import ui.activity.components.CardsListActivityComponent;
import ui.activity.components.CharityActivityComponent;
import ui.activity.components.MoneyTransferActivityComponent;

/**
 * The component Builders of the cards, IBAN, charity and money transfer screens and of the
 * fragments they host; each inject calls that screen's injector and provider files.
 */
final class CardsComponents {
  private CardsComponents() {
  }

  /**
   * Called from AppComponentHolder.activityInjectors before its presenter wrapper runs, so these
   * entries also get a screen presenter when the activity is a PresenterActivity.
   */
  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The Provider yields a Builder whose create ignores the instance; the returned injector acts
    // on the activity passed to inject.
    map.put(CardsListActivity.class, () -> (CardsListActivityComponent.Builder) instance -> activity -> {
      // An empty fragment map: this screen registers no fragments.
      CardsListActivityHelper.injectCardsListFragments(activity, AppComponentHolder.fragmentInjector(new HashMap<>()));
      // The activity's CardsListPresenter is made by a supplier handed to CardsListModule with a
      // new CardsListViewModule.
      CardsListActivityHelper.injectCardsListSupport(activity, new CardsListModule(new CardsListViewModule(),
          () -> new CardsListPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get());
    });
    map.put(AddCardActivity.class, () -> (AddCardActivityComponent.Builder) instance -> activity -> {
      // The AddCardView fragment's presenter needs only the DataManager, so it gets no scheduler
      // or disposables.
      AddCardActivityHelper.injectAddCardFragments(activity, fragments(AddCardView.class,
          (AddCardMembersInjector.Builder) view -> fragment -> AddCardMembersHelper.injectAddCardMembers(fragment,
              new AddCardModule(new AddCardViewModule(), () -> new AddCardPresenterImpl<>(root.dataManager())).get())));
      // The activity's AddCardCardPresenter comes from its no-argument constructor, with nothing
      // from the root.
      AddCardActivityHelper.injectAddCardSupport(activity,
          new AddCardCardModule(new AddCardCardViewModule(), AddCardCardPresenter::new).get());
    });
    map.put(AddShebaActivity.class, () -> (AddShebaActivityComponent.Builder) instance -> activity -> {
      // BankCardFilterView gets a BankCardFilterPresenterImpl with no dependencies, whose only
      // state is the view passed to attachView.
      AddShebaActivityHelper.injectAddShebaFragments(activity, fragments(BankCardFilterView.class,
          (AddShebaMembersInjector.Builder) view -> fragment -> BankCardFilterHelper.injectBankCardFilter(fragment,
              new AddShebaModule(new AddShebaViewModule(), BankCardFilterPresenterImpl::new).get())));
      // The activity's IBAN presenter, by contrast, gets the root's singletons.
      AddShebaActivityHelper.injectAddShebaSupport(activity, new AddShebaSheabModule(new AddShebaCardViewModule(),
          () -> new AddShebaCardPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())).get());
    });
    map.put(MoneyTransferActivity.class, () -> (MoneyTransferActivityComponent.Builder) instance -> activity -> {
      // Assigned to fields, not through an injector helper; the finalize presenter is built inside
      // the fragment lambda, so each fragment injection gets a new one.
      activity.androidInjector = fragments(MoneyTransferFinalizeFragment.class,
          (MoneyTransferFinalizeMembersInjector.Factory) view -> fragment -> MoneyTransferFinalizeInjector.injectPresenter(fragment,
              MoneyTransferFinalizeProvideFactory.proxyProvide(new MoneyTransferFinalizeModule(),
                  new MoneyTransferFinalizePresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()))));
      // A new MoneyTransferPresenter per activity injection, passed through the module's
      // proxyProvide.
      activity.presenter = MoneyTransferModuleFactory.proxyProvide(new MoneyTransferModule(),
          new MoneyTransferPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable()));
    });
    map.put(CharitiesActivity.class, () -> (CharitiesActivityComponent.Builder) instance -> activity -> {
      // Both tab fragments get the root's DataManager and SchedulerProvider set directly, with no
      // presenter built for them.
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> tabs = new HashMap<>();
      tabs.put(RecurrentPaymentFragment.class, () -> (AndroidInjector.Factory<RecurrentPaymentFragment>) tab -> fragment -> {
        fragment.dataManager = root.dataManager();
        fragment.schedulerProvider = root.schedulerProvider();
      });
      tabs.put(MyCharitiesFragment.class, () -> (AndroidInjector.Factory<MyCharitiesFragment>) tab -> fragment -> {
        fragment.dataManager = root.dataManager();
        fragment.schedulerProvider = root.schedulerProvider();
      });
      CharitiesActivityInjector.injectFragmentInjector(activity, AppComponentHolder.fragmentInjector(tabs));
      // The module's result is cast to CharitiesPresenter<CharitiesView>, the type this injector
      // helper takes.
      CharitiesActivityInjector.injectActivityInjector(activity, (CharitiesPresenter<CharitiesView>) new CardsModule(
          new CardsViewModule(), () -> new CharitiesPresenter<>(root.dataManager(), root.schedulerProvider(),
              root.compositeDisposable())).get());
    });
    map.put(CharityActivity.class, () -> (CharityActivityComponent.Builder) instance -> activity -> {
      // CharityFragment has no injected members: its builder injects nothing.
      FragmentInjectorBuilder<CharityFragment> builder = fragment -> { };
      // The activity is injected with what CharityFragmentFactory provides from a new module and
      // the empty builder above.
      CharityActivityInjector.injectCharityActivity(activity,
          CharityFragmentFactory.provideCharityFragment(new CharityFragmentModule(), builder));
    });
    // The fragments of the cities, report and search screens have no injected members: their builders inject nothing.
    map.put(CitiesActivity.class, () -> (CitiesComponent.Builder) instance -> activity ->
        CitiesActivityInjector.injectCitiesActivity(activity,
            CitiesFragmentFactory.provideCitiesFragment(new CitiesFragmentModule(), fragment -> { })));
    map.put(ReportActivity.class, () -> (ReportComponent.Builder) instance -> activity ->
        RecurrentFragmentInjector.injectRecurrentActivity(activity,
            ReportFragmentFactory.provideReportFragment(new ReportFragmentModule(), fragment -> { })));
    map.put(SearchActivity.class, () -> (SearchComponent.Builder) instance -> activity ->
        SearchActivityInjector.injectSearchActivity(activity,
            SearchFragmentFactory.provideSearchFragment(new SearchFragmentModule(), fragment -> { })));
    // Unlike the cities, report and search screens, this fragment builder fills fields of the
    // fragment it is given.
    map.put(AddRecurrentActivity.class, () -> (AddRecurrentActivityComponent.Builder) instance -> activity ->
        AddRecurrentActivityInjector.injectFragmentInjector(activity,
            AddRecurrentFragmentFactory.provideAddRecurrentFragment(new AddRecurrentFragmentModule(), fragment -> {
              // Set from the root's singletons each time the builder is invoked on a fragment.
              fragment.dataManager = root.dataManager();
              fragment.schedulerProvider = root.schedulerProvider();
            })));
  }

  /** A fragment injector over one fragment class and its subcomponent Builder. */
  private static <T> DispatchingAndroidInjector<Fragment> fragments(Class<T> type, AndroidInjector.Factory<T> builder) {
    // A separate map per call, holding just this one class.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // Each get returns a new Factory delegating to the same builder; unlike BillsComponents.put, T
    // carries no Fragment bound.
    map.put(type, () -> (AndroidInjector.Factory<T>) builder::create);
    // The dispatcher is typed for Fragment by inference from this method's return type.
    return AppComponentHolder.fragmentInjector(map);
  }
}
