package ir.mimelin.android.ui.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.android.di.provider.common.tabs.incomeTabs.view.IncomeTabsFragment
import app.android.di.provider.main.base.MainInjectorFactory
import app.android.di.provider.main.view.MainSubcomponent
import app.cards.CardStorage
import app.element.model.ElementsResponse
import app.util.LogUtils
import app.util.SchedulerProvider
import com.google.gson.Gson
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.main.presenter.MainPresenter
import ir.mimelin.android.ui.messages.view.MessagesFragment
import ir.mimelin.android.ui.profile.view.ProfileFragment
import ir.mimelin.android.ui.transactions.view.TransactionsFragment
import dagger.android.support.HasSupportFragmentInjector

/**
 * The main screen, opened by the splash screen and by notifications. Injected through
 * MainActivityComponent; its tabs (the showcase, then the fragments below) are injected through
 * [dispatcher].
 */
class MainActivity : ir.mimelin.android.ui.base.view.BaseActivity(), HasSupportFragmentInjector {

    lateinit var injector: MainInjectorFactory<MainSubcomponent>

    lateinit var dispatcher: DispatchingAndroidInjector<Fragment>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    private val presenter by lazy { MainPresenter<MainActivity>(dataManager, schedulerProvider, CompositeDisposable()) }

    /** Each tab button and what its tab shows in the container; the showcase tab shows the list. */
    private val tabs = mapOf<Int, () -> Fragment?>(
        R.id.tab_showcase to { null },
        R.id.tab_messages to ::MessagesFragment,
        R.id.tab_transactions to ::TransactionsFragment,
        R.id.tab_income to ::IncomeTabsFragment,
        R.id.tab_profile to ::ProfileFragment)

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setPresenter(presenter)
        presenter.attachView(this)
        tabs.forEach { (button, tab) -> findViewById<View>(button)!!.setOnClickListener { showTab(tab()) } }
        loadShowcase()
        // The quick-access widget's shortcut, handed on by the login screen.
        if (savedInstanceState == null) intent.getStringExtra("shortcut")?.let { handleTransactionShortcut(Gson().fromJson(it, Transaction::class.java)) }
    }

    /** Each start asks the server whether this version is new to it, before the base looks at the answer. */
    override fun onStart() {
        presenter.handshake(getAndroidId().orEmpty())
        super.onStart()
    }

    /** Shows the showcase (null) or puts [tab] in the container. */
    private fun showTab(tab: Fragment?) {
        findViewById<View>(R.id.main_showcase)!!.visibility = if (tab == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.main_container)!!.visibility = if (tab == null) View.GONE else View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        if (tab != null) transaction.replace(R.id.main_container, tab)
        else supportFragmentManager.findFragmentById(R.id.main_container)?.let { transaction.remove(it) }
        transaction.commitNow()
    }

    /**
     * Lists the server's showcase elements for the main section, kept in Base; each opens its
     * screen.
     */
    private fun loadShowcase() {
        disposables.add(dataManager.getElements(SECTION, emptyMap())
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                val elements = ArrayList(response.data?.elements ?: emptyList())
                Base.application?.replaceSection(SECTION, elements)
                val list = findViewById<LinearLayout>(R.id.main_elements)!!
                elements.forEach { element ->
                    list.addView(Button(this).apply {
                        text = element.title
                        setOnClickListener { open(element.action) }
                    })
                }
            }, { LogUtils.info(it.localizedMessage ?: it.toString()) }))
    }

    /**
     * An action's uri names an activity of the app; its url opens in the browser.
     */
    private fun open(action: ElementsResponse.Action?) {
        when {
            action?.uri != null -> startActivity(Intent().setClassName(this, action.uri)
                .apply { action.params.forEach { putExtra(it.key, it.value) } })
            action?.url != null -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
        }
    }

    override fun onDestroy() {
        disposables.clear()
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val SECTION = "main"
    }
}
