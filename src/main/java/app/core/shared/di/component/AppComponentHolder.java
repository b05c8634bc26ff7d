/*
 * Builds the app-wide singletons once and hands them to screens through an activity dispatcher and
 * a service dispatcher. The constructor chains the preferences store into the API helper and both
 * into one DataManager; inject then fills Base's two injector fields from class-keyed maps. The
 * activity map gathers this class's own Builders and those of the feature holder classes, then
 * wraps every entry so presenter activities also get a screen presenter. Callers go
 * builder().application(base).build() and then inject(base), which must happen before any activity
 * is injected, since the injector fields are set only there.
 */
package app.core.shared.di.component;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.api.service.AppApiHelper;
import app.api.service.ResponseCacheFactory;
import app.cache.store.AppPreferencesHelper;
import app.cache.store.CacheStoreFactory;
import app.cards.CardStorage;
import app.cards.DataManager;
import app.cards.db.RoomDebitCardStore;
import app.ui.base.presenter.BasePresenter;
import app.util.SchedulerProvider;
import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.Headers;
import app.android.di.provider.main.base.MainInjectorBuilder;
import app.android.di.provider.main.base.MainInjectorFactory;
import app.android.di.provider.main.view.MainSubcomponent;
import app.di.splash.injector.SplashInjectors;
import app.di.splash.injector.SplashPresenter;
import app.di.splash.module.SplashModule;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import di.injector.main.MainActivityInjector;
import di.provider.main.MainModule;
import di.provider.main.MainProviderFactory;
import ir.mimelin.android.Base;
import ir.mimelin.android.ui.base.view.PresenterActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.provider.SplashProviderFactory;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import javax.inject.Provider;
import ui.activity.components.MainActivityComponent;
import ui.activity.components.SplashActivityComponent;
import dagger.internal.Preconditions;

/**
 * The app's DI root, written by hand in the shape of Dagger's output (no annotation processor runs).
 * {@link #inject(Base)} gives the application a DispatchingAndroidInjector for activities and one for
 * services; each maps a class to the Builder of its component in ui.activity.components, whose
 * injector calls the injector and provider methods of that screen's DI files.
 */
public final class AppComponentHolder {
  private final Base application;

  private final Gson gson = new Gson();

  private final SchedulerProvider schedulerProvider = new SchedulerProvider();

  private final CardStorage dataManager;

  private AppComponentHolder(Base application) {
    this.application = application;
    // Built first: the API helper's third provider returns this store, and the DataManager takes
    // both of them.
    AppPreferencesHelper preferences =
        new CacheStoreFactory(() -> application, () -> PREF_NAME, () -> gson).get();
    // The headers provider yields one header, appVersion set to APP_VERSION.
    AppApiHelper apiHelper = new ResponseCacheFactory(() -> Headers.of("appVersion", APP_VERSION),
        () -> application, () -> preferences).get();
    // Built once here; dataManager() and the screen wiring pass out this same instance.
    this.dataManager = new DataManager(application, preferences, apiHelper,
        new RoomDebitCardStore(application, DB_NAME));
  }

  public static final String PREF_NAME = "mimelin_pref";

  private static final String DB_NAME = "mimelin.db";

  private static final String APP_VERSION = "1.7";

  /** The one DataManager, Gson and SchedulerProvider; a new CompositeDisposable per asker. */
  public CardStorage dataManager() {
    return dataManager;
  }

  public Gson gson() {
    return gson;
  }

  public SchedulerProvider schedulerProvider() {
    return schedulerProvider;
  }

  /**
   * New on each call, so disposing one presenter's subscriptions leaves those of every other
   * presenter running.
   */
  public CompositeDisposable compositeDisposable() {
    return new CompositeDisposable();
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(Base base) {
    // The string-keyed map is empty, so lookup is by class only; an activity class missing from
    // the map gets no factory.
    base.activityInjector = DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), emptyStringKeys());
    base.dispatchingServiceInjector = DispatchingAndroidInjector_Factory.newInstance(serviceInjectors(), emptyStringKeys());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    map.put(SplashActivity.class, SplashActivityComponentBuilder::new);
    map.put(MainActivity.class, MainActivityComponentBuilder::new);
    ProfileComponents.activities(this, map);
    CardsComponents.activities(this, map);
    TravelComponents.activities(this, map);
    VehicleComponents.activities(this, map);
    BillsComponents.activities(this, map);
    BillsComponents.phoneActivities(this, map);
    InsuranceComponents.activities(this, map);
    // Must run after every put, so the feature classes' entries are wrapped as well; a class put
    // twice keeps the last Builder given for it.
    map.replaceAll((type, own) -> withScreenPresenter(own));
    return map;
  }

  /**
   * Dagger's members injection also fills the fields a screen's superclass marks: a
   * PresenterActivity's presenter.
   */
  @SuppressWarnings("unchecked")
  private Provider<AndroidInjector.Factory<?>> withScreenPresenter(Provider<AndroidInjector.Factory<?>> own) {
    // The screen's own injector runs first, then a PresenterActivity gets a new BasePresenter with
    // its own CompositeDisposable, replacing whatever the own injector left in screenPresenter.
    return () -> (AndroidInjector.Factory<Object>) instance -> activity -> {
      ((AndroidInjector.Factory<Object>) own.get()).create(instance).inject(activity);
      if (activity instanceof PresenterActivity) {
        ((PresenterActivity) activity).screenPresenter = new BasePresenter<>(dataManager, schedulerProvider, compositeDisposable());
      }
    };
  }

  /**
   * Services come only from ServicesComponents and, unlike activities, get no presenter wrapper.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> serviceInjectors() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    ServicesComponents.services(this, map);
    return map;
  }

  private static Map<String, Provider<AndroidInjector.Factory<?>>> emptyStringKeys() {
    return new HashMap<>();
  }

  /** A DispatchingAndroidInjector over the fragment subcomponent Builders of one host activity. */
  static <T> DispatchingAndroidInjector<T> fragmentInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments) {
    return f.a.c_2.a(fragments, new HashMap<>());
  }

  public static final class Builder {
    private Base application;

    private Builder() {
    }

    public Builder application(Base application) {
      // A null application fails here with a NullPointerException whose message is "application".
      this.application = Preconditions.checkNotNull(application, "application");
      return this;
    }

    public AppComponentHolder build() {
      // Calling build without setting application throws, e.g. "ir.mimelin.android.Base must be
      // set".
      if (application == null) {
        throw new IllegalStateException(Base.class.getCanonicalName() + " must be set");
      }
      return new AppComponentHolder(application);
    }
  }

  private final class SplashActivityComponentBuilder implements SplashActivityComponent.Builder {
    @Override
    public SplashActivityComponent create(SplashActivity instance) {
      // create only null-checks instance; the returned injector works on the activity passed to
      // inject.
      Preconditions.checkNotNull(instance, "instance");
      // The SplashModule gets an injector supplier whose injector does nothing, together with a
      // SplashProviderFactory constructor.
      return activity -> SplashInjectors.injectProvider(activity,
          new SplashModule(() -> factory -> { }, SplashProviderFactory<SplashPresenter>::new).get());
    }
  }

  private final class MainActivityComponentBuilder implements MainActivityComponent.Builder {
    @Override
    public MainActivityComponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance, "instance");
      return activity -> {
        MainActivityInjector.injectMain(activity,
            new MainProviderFactory(new MainModule(), MainInjectorBuilderImpl::new).get());
        // Fragments hosted by the main screen are looked up in ProfileComponents' main fragment
        // map.
        MainActivityInjector.injectDispatcher(activity, fragmentInjector(ProfileComponents.mainFragments(AppComponentHolder.this)));
        // Set directly from the holder's singletons, after the two injector calls above.
        activity.dataManager = dataManager;
        activity.schedulerProvider = schedulerProvider;
      };
    }
  }

  /**
   * Has no body; each instance its constructor reference makes is both a MainInjectorBuilder and a
   * MainInjectorFactory.
   */
  private static final class MainInjectorBuilderImpl
      implements MainInjectorBuilder<MainSubcomponent>, MainInjectorFactory<MainSubcomponent> {
  }
}
