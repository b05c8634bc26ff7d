/*
 * Builds its layout in code rather than from a resource. Container stacks the toolbar, the top
 * frame, the tab strip and a pager that takes the remaining height. Tabs live in a list that a
 * lazily made pager adapter reads. addTopView needs the container, so tabs and the top view are
 * added only after this class's onCreate has run.
 */
package ir.mimelin.android.ui.base.view

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ir.mimelin.android.R

/**
 * A screen of tabs under a toolbar, with a view above them: subclasses add the tabs' fragments
 * and the top view's fragment in onCreate.
 */
abstract class BaseTabedActivity : BaseActivity() {

    /** The toolbar, the top view's frame, the tab strip and the pager of the tabs. */
    class Container(context: Context) : LinearLayout(context) {
        val mToolbar = Toolbar(context)
        /**
         * addTopView finds this frame by cards_top, so the id must stay fixed.
         */
        val mTopView = FrameLayout(context).apply { id = R.id.cards_top }
        val mTabs = TabLayout(context)
        /**
         * FragmentPagerAdapter needs its pager to have an id, which it uses to tag the pages'
         * fragments.
         */
        val mViewPager = ViewPager(context).apply { id = R.id.cards_pager }

        init {
            orientation = VERTICAL
            addView(mToolbar)
            addView(mTopView)
            addView(mTabs)
            // A height of 0 with weight 1 gives the pager all the height that the other three
            // views leave.
            addView(mViewPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            // The tab strip takes its tabs and titles from the pager's adapter and stays in step
            // with page changes.
            mTabs.setupWithViewPager(mViewPager)
        }
    }

    private lateinit var container: Container

    private val tabs = ArrayList<Pair<Fragment, String>>()

    private val adapter by lazy {
        // With this behavior, only the selected tab's fragment is resumed; the other tabs'
        // fragments stay started.
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = tabs[position].first
            override fun getPageTitle(position: Int) = tabs[position].second
        }
    }

    fun getContainer(): Container = container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = Container(this)
        setContentView(container)
        container.mViewPager.adapter = adapter
    }

    fun addTab(fragment: Fragment, title: String) {
        tabs.add(fragment to title)
        // notifyDataSetChanged makes the pager, and through setupWithViewPager the tab strip, pick
        // up the new page.
        adapter.notifyDataSetChanged()
    }

    fun addTopView(fragment: Fragment, titleRes: Int) {
        container.mToolbar.subtitle = getString(titleRes)
        // commitNow runs the replace at once; titleRes sets the toolbar's subtitle, not its title.
        supportFragmentManager.beginTransaction().replace(R.id.cards_top, fragment).commitNow()
    }
}
