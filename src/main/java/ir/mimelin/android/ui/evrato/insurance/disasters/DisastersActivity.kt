/*
 * Hosts the disaster insurance screens under a Persian locale. It shows a DisastersView and puts a
 * NavHostFragment, built from the disasters navigation graph, into that view's container. The
 * toolbar's action icon calls onBackPressed, and navigate-up goes through the nav controller.
 * Fragments inside are injected through the Dagger dispatcher this activity returns.
 */
package ir.mimelin.android.ui.evrato.insurance.disasters

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.widget.CustomToolbar
import java.util.Stack
import javax.inject.Inject
import dagger.android.support.HasSupportFragmentInjector

class DisastersActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var navHostFragment: NavHostFragment
    /**
     * Read once, on first access, and 0 when the intent or its extras are missing.
     */
    private val pageAction by lazy { intent?.extras?.getInt("extra_page_action") ?: 0 }
    private val filterView: FilterItemView by lazy { createFilterView() }

    private fun createFilterView(): FilterItemView {
        val filterItem = FilterItemView(this)
        filterItem.setValues(R.string.filter_gift_history, "بهترین رتبه", R.drawable.ic_up_arrow, R.color.colorBlueLight)
        return filterItem
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the Persian locale again after each configuration change, as onCreate does at
        // start.
        setLocale("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocale("fa")
        mView = DisastersView(this)
        setContentView(mView)
        navHostFragment = NavHostFragment.create(R.xml.disasters_graph)
        supportFragmentManager.beginTransaction().apply {
            // commit() is asynchronous, so the nav host is attached after this transaction runs,
            // not at once.
            add(mView.mContainer.id, navHostFragment, "nav_host_fragment")
            commit()
        }

        updateToolbar(R.string.insurance, R.drawable.ic_arrow_back_white_24dp, isChanging = true, isReverse = false)
        mView.mToolbar.setOnActionIconClickListener(object : CustomToolbar.OnActionIconClickListener {
            override fun onActionIconClick() {
                onBackPressed()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav host was added into mContainer, so its id is the container's id, and
        // findNavController uses that id to find the controller.
        val controller = Navigation.findNavController(this, navHostFragment.id)
        return controller.navigateUp()
    }

    /**
     * When isChanging is true, changeIcon and changeTitle are used and receive isReverse. The
     * setIcon and setTitle branch ignores isReverse. onCreate takes the change path with isReverse
     * false.
     */
    fun updateToolbar(@StringRes title: Int, @DrawableRes icon: Int, isChanging: Boolean, isReverse: Boolean) {
        if (isChanging) {
            mView.mToolbar.changeIcon(icon, isReverse)
            mView.mToolbar.changeTitle(title, isReverse)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    private val backStack = Stack<Int>()

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mView: DisastersView
}
