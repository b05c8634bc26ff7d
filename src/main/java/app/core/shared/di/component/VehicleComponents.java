/*
 * Registers the vehicle insurance activity in the injector map and builds the dispatcher that
 * injects the nine fragments it hosts. The activity's Builder returns an injector that, on inject,
 * assigns a newly built fragment dispatcher straight to the activity's field. Each fragment entry
 * is cast to its members-injector Factory and rewrapped by put as a plain Factory. On inject, it
 * passes a new presenter made from the root's data manager, scheduler provider and composite
 * disposable to that fragment's injectPresenter.
 */
package app.core.shared.di.component;

import androidx.fragment.app.Fragment;
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentInjector;
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentMembersInjector;
import app.insurance.vehicle.body.documents.di.VehicleBodyDocumentPresenter;
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewInjector;
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewMembersInjector;
import app.insurance.vehicle.body.preview.di.VehicleBodyPreviewPresenter;
import app.insurance.vehicle.body.result.di.VehicleBodyResultInjector;
import app.insurance.vehicle.body.result.di.VehicleBodyResultMembersInjector;
import app.insurance.vehicle.body.result.di.VehicleBodyResultPresenter;
import app.insurance.vehicle.introduction.di.VehicleIntroductionInjector;
import app.insurance.vehicle.introduction.di.VehicleIntroductionMembersInjector;
import app.insurance.vehicle.introduction.di.VehicleIntroductionPresenter;
import app.insurance.vehicle.party.detail.di.HistoryPresenter;
import app.insurance.vehicle.party.detail.di.VehiclePartyDetailInjector;
import app.insurance.vehicle.party.detail.di.VehiclePartyDetailMembersInjector;
import app.insurance.vehicle.party.documents.di.InsuranceFormPresenter;
import app.insurance.vehicle.party.documents.di.VehiclePartyDocumentInjector;
import app.insurance.vehicle.party.documents.di.VehiclePartyDocumentMembersInjector;
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryInjector;
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryMembersInjector;
import app.insurance.vehicle.party.history.di.VehiclePartyHistoryPresenter;
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewInjector;
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewMembersInjector;
import app.insurance.vehicle.party.preview.di.VehiclePartyPreviewPresenter;
import app.insurance.vehicle.party.result.di.VehiclePartyResultInjector;
import app.insurance.vehicle.party.result.di.VehiclePartyResultMembersInjector;
import app.insurance.vehicle.party.result.di.VehiclePartyResultPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.documents.VehicleBodyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.preview.VehicleBodyPreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehiclePartyDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehiclePartyDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.history.VehiclePartyHistoryFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePartyPreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehiclePartyResultFragment;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import ui.activity.components.VehicleActivityComponent;

/**
 * The component Builder of the vehicle insurance screen and of the wizard's fragments it hosts. No
 * injector file writes VehicleActivity's own field, so its Builder sets it here.
 */
final class VehicleComponents {
  /**
   * Holds static registration code only; the private constructor keeps it from being instantiated.
   */
  private VehicleComponents() {
  }

  /**
   * Adds one entry, for VehicleActivity; Map.put replaces any existing entry for that class.
   */
  static void activities(AppComponentHolder root, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // vehicleFragments runs inside the inject lambda, so each activity injection gets a new map
    // and new Builders, and new presenters as its fragments are injected; nothing is cached
    // between activities.
    map.put(VehicleActivity.class, () -> (VehicleActivityComponent.Builder) instance -> activity ->
        activity.fragmentDispatchingAndroidInjector = vehicleFragments(root));
  }

  /**
   * Maps nine fragment classes: the introduction, three body-insurance screens (document, preview,
   * result) and five third-party ones (detail, document, history, preview, result). Each fragment
   * gets its own presenter instance per injection, so no two fragments share one.
   */
  private static DispatchingAndroidInjector<Fragment> vehicleFragments(AppComponentHolder root) {
    // A new HashMap on each call; AppComponentHolder.fragmentInjector turns it into the returned
    // dispatcher.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // The cast fixes the lambda's target type to that fragment's members-injector Factory, which
    // put accepts as an AndroidInjector.Factory of the fragment class; the presenter is created
    // only when inject runs.
    put(map, VehicleIntroductionFragment.class, (VehicleIntroductionMembersInjector.Factory) instance -> fragment ->
        VehicleIntroductionInjector.injectPresenter(fragment, new VehicleIntroductionPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehicleBodyDocumentFragment.class, (VehicleBodyDocumentMembersInjector.Factory) instance -> fragment ->
        VehicleBodyDocumentInjector.injectPresenter(fragment, new VehicleBodyDocumentPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehicleBodyPreviewFragment.class, (VehicleBodyPreviewMembersInjector.Factory) instance -> fragment ->
        VehicleBodyPreviewInjector.injectPresenter(fragment, new VehicleBodyPreviewPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehicleBodyResultFragment.class, (VehicleBodyResultMembersInjector.Factory) instance -> fragment ->
        VehicleBodyResultInjector.injectPresenter(fragment, new VehicleBodyResultPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // The third-party detail fragment receives a HistoryPresenter from the detail package's di,
    // and the document fragment below receives an InsuranceFormPresenter; their injectPresenter
    // methods fix those types.
    put(map, VehiclePartyDetailFragment.class, (VehiclePartyDetailMembersInjector.Factory) instance -> fragment ->
        VehiclePartyDetailInjector.injectPresenter(fragment, new HistoryPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehiclePartyDocumentFragment.class, (VehiclePartyDocumentMembersInjector.Factory) instance -> fragment ->
        VehiclePartyDocumentInjector.injectPresenter(fragment, new InsuranceFormPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehiclePartyHistoryFragment.class, (VehiclePartyHistoryMembersInjector.Factory) instance -> fragment ->
        VehiclePartyHistoryInjector.injectPresenter(fragment, new VehiclePartyHistoryPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    put(map, VehiclePartyPreviewFragment.class, (VehiclePartyPreviewMembersInjector.Factory) instance -> fragment ->
        VehiclePartyPreviewInjector.injectPresenter(fragment, new VehiclePartyPreviewPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    // This is the last entry; a new wizard fragment needs a put here with its Factory cast and
    // presenter, or this dispatcher has no entry for it.
    put(map, VehiclePartyResultFragment.class, (VehiclePartyResultMembersInjector.Factory) instance -> fragment ->
        VehiclePartyResultInjector.injectPresenter(fragment, new VehiclePartyResultPresenter<>(root.dataManager(), root.schedulerProvider(), root.compositeDisposable())));
    return AppComponentHolder.fragmentInjector(map);
  }

  /**
   * Stores a Provider whose get returns a new Factory of T that delegates by method reference to
   * builder.create, so the map value is a plain Factory rather than the members-injector subtype;
   * it matches the put helper used for the flight and insurance fragments.
   */
  @SuppressWarnings("unchecked")
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, AndroidInjector.Factory<T> builder) {
    map.put(type, () -> (AndroidInjector.Factory<T>) builder::create);
  }
}
