/*
 * Builds a tabbed charities screen with a "my charities" tab, a recurrent-payment tab and a
 * favorites view placed above the tabs. All three fragments are created once, as fields of the
 * activity. onCreate attaches the presenter before asking it to load data. addReports, the
 * CharitiesView callback, passes each showcase list on to the favorites fragment. An optional
 * intent extra can pick the starting page, and onDestroy detaches the presenter before the
 * activity is torn down.
 */
package ir.mimelin.android.ui.evrato.charities.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import charity.model.CharityShowCaseResponse
import ir.mimelin.android.ui.base.view.BaseTabedActivity
import ir.mimelin.android.ui.evrato.charities.main.CharitiesView
import ir.mimelin.android.ui.evrato.charities.presenter.CharitiesPresenter
import ir.mimelin.android.ui.evrato.charities.recurrent.view.RecurrentPaymentFragment
import ir.mimelin.android.ui.evrato.charities.showcase.favorites.view.FavoritesFragment
import ir.mimelin.android.ui.evrato.myitems.view.MyCharitiesFragment
import ir.mimelin.android.widget.FavoriteItemCard
import ir.mimelin.android.widget.MyItemsCardView
import javax.inject.Inject

class CharitiesActivity : BaseTabedActivity(), HasSupportFragmentInjector, CharitiesView {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var mPresenter: CharitiesPresenter<CharitiesView>


    /**
     * These fragments are built when the activity object is constructed, so favoritesFragment
     * already exists by the time addReports forwards a list to it.
     */
    private val recurrentPaymentFragment : RecurrentPaymentFragment = RecurrentPaymentFragment.newInstance()
    private val favoritesFragment: FavoritesFragment = FavoritesFragment.newInstance()
    private val myCharitiesFragment: MyCharitiesFragment= MyCharitiesFragment.newInstance(MyItemsCardView.MyItem.MY_CHARITIES)

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun addReports(list: List<CharityShowCaseResponse.CharityShowCase>) {
        favoritesFragment.addReports(list)
    }

    /**
     * Always moves the pager to index 1, the second page, whatever favoriteItemModels is passed.
     */
    fun selectSecondTab(favoriteItemModels: FavoriteItemCard.FavoriteItemModels? = null) {
        val itemModel = favoriteItemModels is FavoriteItemCard.FavoriteItemModels.RecentChanges
        getContainer().mViewPager.currentItem = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached and the presenter handed to the base class before loadData runs, so
        // the presenter already has this view when its loading starts.
        mPresenter.onAttach(this)
        setPresenter(mPresenter)

        // Pages are added in this order, so the pager indices used by selectSecondTab and by the
        // intent extra follow it.
        addTab(myCharitiesFragment, getString(R.string.my_charity))
        addTab(recurrentPaymentFragment, getString(R.string.recurrent_payment))
        addTopView(favoritesFragment, R.string.compliments_text)

        getContainer().mToolbar.setTitle(R.string.charities)

        mPresenter.loadData()


        getContainer().mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }
        })
        // Extra "0" carries a page index as text, so "1" opens the second page. A non-numeric
        // value makes parseInt throw, and the catch leaves the pager on its default page.
        try{
            val intent: Intent? = getIntent()
            if (intent != null) {
                val extra : String? = intent.getStringExtra("0")
                if (extra != null){
                    val pos : Int = Integer.parseInt(extra)
                    getContainer().mViewPager.currentItem = pos
                }
            }
        }catch (e: java.lang.Exception) {
        }


    }



    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, so the view it holds is released while
        // the activity is still alive.
        mPresenter.onDetach()
        super.onDestroy()
    }
}
