/*
 * Holds the process-wide Application object. onCreate builds the Dagger component and injects this
 * object's two dispatching injectors, which activityInjector and serviceInjector then hand to
 * dagger.android. It also keeps string-keyed in-memory caches of element sections and markup item
 * lists, written by the replace methods and read by the find methods. The companion object exposes
 * the instance, its context and a main-thread Handler; the instance is set at construction and the
 * handler in onCreate, so reading them earlier gives null or throws.
 */
package ir.mimelin.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import app.element.model.ElementsResponse
import app.model.markup.MarkupResponse
import app.core.shared.di.component.AppComponentHolder
import app.core.shared.image.SliderImageLoader
import app.util.LogUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import ir.mimelin.android.widget.bannerslider.Slider
import javax.inject.Inject

class Base : Application(), HasActivityInjector, HasServiceInjector,
    Application.ActivityLifecycleCallbacks {

    /**
     * Filled by the inject call in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    internal lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    override fun activityInjector(): AndroidInjector<Activity> {
        return activityInjector
    }

    override fun serviceInjector(): AndroidInjector<Service> {
        return dispatchingServiceInjector
    }

    /**
     * Lists of key/value pairs, not maps: lookups scan in order and return the first match, and
     * the replace methods keep at most one pair per key.
     */
    val markupLists = mutableListOf<Pair<String, ArrayList<MarkupResponse.InsuranceListItem>>>()
    val sections = mutableListOf<Pair<String, ArrayList<ElementsResponse.Element>>>()
    val tags = mutableListOf<String>()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can load when injection and
        // the other startup steps run.
        androidx.multidex.MultiDex.install(this)
    }

    /**
     * Runs during construction, before attachBaseContext and onCreate, so the companion getters
     * work as early as possible.
     */
    init {
        application = this
    }

    var currentSection: String? = null
    var isInitialized: Boolean = false

    fun replaceSection(section: String, elements: ArrayList<ElementsResponse.Element>) {
        // Removes the old pair for the key if there is one (remove(null) changes nothing), then
        // appends the new pair, so replaced keys move to the end: [("a",x),("b",y)] with ("a",z)
        // becomes [("b",y),("a",z)].
        sections.remove(sections.firstOrNull { it.first == section })
        sections.add(section to elements)
    }

    fun replaceMarkup(markupKey: String, markupItems: ArrayList<MarkupResponse.InsuranceListItem>) {
        markupLists.remove(markupLists.firstOrNull { it.first == markupKey })
        markupLists.add(markupKey to markupItems)
    }

    /**
     * Returns null when nothing has been stored under that key.
     */
    fun findSection(section: String) =
        sections.firstOrNull { it.first == section }?.second

    fun findMarkup(markupKey: String) =
        markupLists.firstOrNull { it.first == markupKey }?.second

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Created ")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Destroyed ")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Paused ")
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Resumed ")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} SaveInstanceState ")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Started ")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.info("Lifecycle: ${activity.javaClass.simpleName} Stopped ")
    }

    override fun onCreate() {
        super.onCreate()

        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Must come before any use of the injectors; it builds the component with this application
        // and fills the @Inject fields.
        AppComponentHolder.builder().application(this).build().inject(this)

        LogUtils.init()
        // Work posted to this handler runs on the main thread.
        mainHandler = Handler(applicationContext.mainLooper)

        LogUtils.info("Base: current density is " + getString(R.string.density))


        // Set the image loading class to the slider
        Slider.init(SliderImageLoader(applicationContext))

        g.a.a.a.f(this)
        val crisp = g.a.a.a.b()
        crisp.g("YOUR_CRISP_WEBSITE_ID")

        // From here on, the logging callbacks above fire for every activity.
        registerActivityLifecycleCallbacks(this)

        // Only on API 19 and below; a failure is logged and startup continues.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                com.google.android.gms.security.ProviderInstaller.installIfNeeded(this)
            } catch (exception: Exception) {
                LogUtils.info(exception.localizedMessage)
            }
        }
    }

    companion object {
        var application: Base? = null
            private set

        @SuppressLint("StaticFieldLeak")
        @Volatile
        var mainHandler: Handler? = null
            private set

        /**
         * Throws NullPointerException if read before the application has been constructed.
         */
        val appContext: Context
            get() = application!!.applicationContext

        /** The application itself, for callers that name it instance. */
        val instance: Base
            get() = application!!

        fun get(): Base = application!!
    }
}
