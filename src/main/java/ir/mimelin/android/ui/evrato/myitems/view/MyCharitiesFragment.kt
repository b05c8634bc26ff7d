/*
 * Shows the user's charity transactions as plain text rows and fetches the first page again on
 * every resume. The view is a bare vertical LinearLayout kept in list. Each answer clears the rows
 * and refills them. onDestroyView clears the pending calls and drops the reference, so the safe
 * calls on list do nothing once the view is gone.
 */
package ir.mimelin.android.ui.evrato.myitems.view

import app.api.service.serverMessage
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.widget.MyItemsCardView

/**
 * The user's items of one kind (the charities screen's first tab): what the user gave, as the
 * user's charity transactions (getTransactions with the charity flag), each its charity and amount.
 */
class MyCharitiesFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, as is schedulerProvider, before onResume
     * first uses them.
     */
    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var list: LinearLayout? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { id = R.id.charities_given; orientation = LinearLayout.VERTICAL }.also { list = it }

    override fun onResume() {
        super.onResume()
        // Sends only the charity flag and asks for page 1.
        disposables.add(dataManager.getTransactions(mapOf("charity" to true), 1)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                list?.removeAllViews()
                // A null transaction list leaves the cleared view empty. priceRial goes into the
                // row as it arrives, with no scaling.
                response.data?.transactions?.forEach { given ->
                    list?.addView(TextView(requireContext()).apply { text = getString(R.string.given_row, given.title, given.priceRial) })
                }
            }, { Toast.makeText(requireContext(), it.serverMessage(), Toast.LENGTH_LONG).show() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        list = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The item's name is stored under "item" in the arguments.
         */
        fun newInstance(item: MyItemsCardView.MyItem) =
            MyCharitiesFragment().apply { arguments = bundleOf("item" to item.name) }
    }
}
