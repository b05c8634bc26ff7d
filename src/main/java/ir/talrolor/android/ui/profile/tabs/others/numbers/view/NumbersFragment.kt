/*
 * Draws the numbers lists as rows built in code and drives them through a presenter. Each resume
 * fetches the user's info, stores it and then asks the presenter for pages, which come back
 * through showPages. Removing a favorite calls the server and, on success, stores the returned
 * favorites and reloads the pages; the other buttons open AddNumberActivity. The presenter is
 * attached in onViewCreated and detached in onDestroyView.
 */
package ir.talrolor.android.ui.profile.tabs.others.numbers.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.model.user.FavoriteNumbersResponse
import app.model.user.UserPhoneNumber
import app.pages.presenter.contract.PagePresenter
import app.pages.view.PagesView
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsFragment
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import java.util.ArrayList

/**
 * The numbers list, hosted by NumbersActivity: the pages the presenter hands it (the user's name,
 * the favorite numbers, each to edit or remove, and the numbers used lately, each to add as a
 * favorite), after the user's details are fetched again (user/info) each time it shows.
 */
class NumbersFragment : ServerCallsFragment(R.layout.fragment_numbers), PagesView {

    /**
     * Must be set before onViewCreated; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PagePresenter<PagesView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.attachView(this)
        view.findViewById<View>(R.id.btn_add_number)!!.setOnClickListener { edit(UserPhoneNumber(), false) }
    }

    override fun onResume() {
        super.onResume()
        // The pages are loaded in the success block, after the fresh info is stored, so each
        // return to the screen redraws from that info.
        calls.run(requireContext(), { getUserInfo() }) {
            calls.dataManager.setUserInfo(it.data)
            presenter.loadPages()
        }
    }

    override fun showPages(phoneNumbers: ArrayList<UserPhoneNumber>, otherPhoneNumbers: ArrayList<UserPhoneNumber>, name: String) {
        // A reply that lands after the view is gone has nothing to draw and is dropped.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tv_numbers_name)!!.text = name
        rows(view.findViewById(R.id.favorite_numbers)!!, phoneNumbers) { number ->
            listOf(R.string.edit to { edit(number, true) }, R.string.remove to {
                calls.run(requireContext(), { removeFavoriteNumber(number.phoneNumber) }, ::changed)
            })
        }
        rows(view.findViewById(R.id.other_numbers)!!, otherPhoneNumbers) { number ->
            listOf(R.string.add_favorite to { edit(number, false) })
        }
    }

    /**
     * Clears the list, then adds one row per number: a text that takes the width the buttons leave
     * (width 0, weight 1) and a button per action, in the order actions lists them.
     */
    private fun rows(list: LinearLayout, numbers: List<UserPhoneNumber>, actions: (UserPhoneNumber) -> List<Pair<Int, () -> Unit>>) {
        list.removeAllViews()
        numbers.forEach { number ->
            list.addView(LinearLayout(requireContext()).apply {
                addView(TextView(context).apply { text = getString(R.string.message_row, number.phoneNumber, number.nickname) },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                actions(number).forEach { (title, action) ->
                    addView(Button(context).apply { setText(title); setOnClickListener { action() } })
                }
            })
        }
    }

    private fun changed(response: FavoriteNumbersResponse) {
        // On failure only a toast shows, and the stored data and the rows stay as they were.
        if (!response.success) return ServerCalls.toast(requireContext(), getString(R.string.not_saved))
        // A reply with null data writes null favorites into the stored user before the reload.
        calls.dataManager.setUserInfo(calls.dataManager.getUserData().apply { favoriteNumbers = response.data?.favoriteNumbers })
        presenter.loadPages()
    }

    private fun edit(number: UserPhoneNumber, favorite: Boolean) {
        startActivity(Intent(requireContext(), AddNumberActivity::class.java)
            .putExtra(AddNumberActivity.EXTRA_NUMBER, number).putExtra(AddNumberActivity.EXTRA_EDIT, favorite))
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
