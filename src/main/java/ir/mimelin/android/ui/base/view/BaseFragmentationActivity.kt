package ir.mimelin.android.ui.base.view

import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * A BaseActivity that stacks its pages the way Fragmentation's SupportActivity does (the library
 * is not served): loadRootFragment puts the first page into a container, start pushes the next
 * one with the animator's transitions, and back pops one page, or finishes at the root.
 */
abstract class BaseFragmentationActivity : PresenterActivity() {
    private var fragmentAnimator: FragmentAnimator? = null
    private var containerId = 0

    open fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator()

    open fun getFragmentAnimator(): FragmentAnimator = fragmentAnimator ?: onCreateFragmentAnimator()

    fun setFragmentAnimator(animator: FragmentAnimator) {
        fragmentAnimator = animator
    }

    fun applyLocale(language: String) = setLocale(language)

    fun loadRootFragment(containerId: Int, fragment: Fragment) {
        this.containerId = containerId
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    fun start(fragment: Fragment) {
        val animator = getFragmentAnimator()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(animator.enter, animator.exit, animator.popEnter, animator.popExit)
            .replace(containerId, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    fun <T : Fragment> findFragment(type: Class<T>): T? =
        supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    /** The page on top, or null before the root page is loaded. */
    val lastFragment: Fragment?
        get() = if (containerId == 0) null else supportFragmentManager.findFragmentById(containerId)

    /** Pops the top page; at the root page there is nothing to pop and the activity finishes. */
    open fun pop() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStackImmediate() else finish()
    }

    open fun onBackPressedSupport() = pop()

    override fun onBackPressed() = onBackPressedSupport()
}
