/*
 * Hosts the personal insurance screen. onCreate forces the "fa" locale and builds a PersonalView.
 * When the launch intent carries page action 1, it also loads PersonalFragment into the view's
 * container and pushes its class name onto pageStack. Every pop, including the one the toolbar's
 * action icon triggers, first unwinds the fragment back stack and then pageStack, and finishes the
 * activity as soon as pageStack has nothing left. onCreate has to assign mView before the toolbar
 * is touched.
 */
package ir.mimelin.android.ui.evrato.insurance.personal

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity
import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.personal.component.PersonalFragment
import ir.mimelin.android.widget.CustomToolbar
import java.util.Stack
import javax.inject.Inject

class PersonalActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {

    /**
     * Set only in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var mView: PersonalView

    /**
     * supportFragmentInjector returns this, so it has to be injected before any fragment of this
     * activity attaches.
     */
    @Inject lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private val filterItem: FilterItemView by lazy { buildFilterItem() }
    /**
     * Evaluated once, on first access. It yields the intent's "extra_page_action" int, or 0 when
     * the intent, its extras or the key is absent.
     */
    private val pageActionLazy = lazy {

        var resultValue = 0

        val intent = this.intent

        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                resultValue = bundle.getInt("extra_page_action")
            }
        }

        resultValue
    }
    /**
     * Tracks one class-name entry per loaded page; pop only checks whether it is empty.
     */
    private val pageStack = Stack<String>()

    private fun buildFilterItem() = FilterItemView(this).also {
        it.setValues(R.string.filter_gift_history, "بهترین رتبه",
                R.drawable.ic_up_arrow,
                R.color.gas_toggle_text_on)
    }

    /**
     * isChanging selects changeIcon and changeTitle, which also receive isReverse; otherwise
     * setIcon and setTitle apply the values and isReverse is unused.
     */
    private fun updateToolbar(@StringRes title: Int, @DrawableRes icon: Int, isChanging: Boolean, isReverse: Boolean) {
        if (isChanging) {
            mView.mToolbar.changeIcon(icon, isReverse)
            mView.mToolbar.changeTitle(title, isReverse)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies "fa" again after each configuration change, matching onCreate.
        applyLocale("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLocale("fa")

        mView = PersonalView(this)
        setContentView(mView)

        setFragmentAnimator(HorizontalAnimator())
        // The null check avoids stacking a second PersonalFragment when one was already restored
        // into the container.
        if (getPageAction() == 1 && findFragment(PersonalFragment::class.java) == null) {
            loadRootFragment(R.id.container, PersonalFragment.newInstance())

            updateToolbar(R.string.personal_insurance, R.drawable.ic_arrow_back_white_24dp, isChanging = true, isReverse = false)

            pageStack.push(PersonalFragment::class.java.toString())

        }

        mView.mToolbar.setOnActionIconClickListener(object : CustomToolbar.OnActionIconClickListener {
            override fun onActionIconClick() {
                pop()
            }
        })
    }

    /**
     * Example: after onCreate with action 1 the stack has one entry, so a pop removes it and, the
     * stack now being empty, the activity finishes. If no page was pushed, the empty check
     * finishes right after super.pop.
     */
    override fun pop() {
        super.pop()
        if (pageStack.empty()) {
            finish()
            return
        }
        pageStack.pop()
        // Close the activity once no page is left on the stack
        when (if (pageStack.isEmpty()) "" else pageStack.peek()) {
            "" -> {
                finish()
            }
            else -> {

            }
        }
    }

    private fun getPageAction(): Int {
        return pageActionLazy.value
    }
}
