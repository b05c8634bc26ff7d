/*
 * Lists transactions a page at a time from CardStorage.getTransactions, appending one text row per
 * transaction to transactions_list, whose first child is kept and not counted as a row. Picking or
 * dropping a chip cancels any pending request, clears the rows and restarts at page 1 with a query
 * built from the picked chips, while the more button asks for the following page. The page counter
 * advances only when a page arrives, and a removal reported through the host BaseActivity's
 * pairLiveData drops the row tagged with that identifier.
 */
package ir.mimelin.android.ui.transactions.view

import app.api.service.serverMessage
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardStorage
import app.di.transactions.injector.TransactionsPresenter
import app.ui.content.adapters.FilterCardAdapter
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.transactions.provider.TransactionsProvider
import ir.mimelin.android.widget.FilterCardView.Filter
import transaction.api.TransactionResponse

/**
 * The transactions tab of the main screen; injected through TransactionsSubcomponent. It lists the
 * user's transactions page by page (GET transaction), narrowed by the filter chips above it (each
 * picked chip sends its query flag); a row opens the transaction's result, and leaves once removed there.
 */
class TransactionsFragment : Fragment() {

    lateinit var provider: TransactionsProvider<TransactionsPresenter>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    /** The filter chips, and at the same index the query flag each sends when picked. */
    private val filters = ArrayList<Filter>()
    /**
     * Index-aligned with filters as onViewCreated fills it: bank card chip at 0, today chip at 1;
     * reordering either side changes which flag a chip sends.
     */
    private val flags = listOf(FLAG_BANK_CARD, FLAG_TODAY)

    /**
     * Count of pages already shown; load asks for page + 1 and show increments it, so a failed
     * request leaves it unchanged and the next tap retries the same page.
     */
    private var page = 0

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transactions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val colors = Filter.Colors(
            ContextCompat.getColor(context, R.color.colorSurface), ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorSurface), ContextCompat.getColor(context, R.color.borderColor))
        // Cleared first because filters outlives the view; without it a recreated view would hold
        // four chips, two of each.
        filters.clear()
        filters.add(Filter.BankCardFilter(Filter.BankCardFilter.Card(R.string.filter_bank_card), colors))
        filters.add(Filter.PeriodFilter(Filter.PeriodFilter.Period(getString(R.string.filter_today)), colors))
        view.findViewById<RecyclerView>(R.id.transactions_filters)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = FilterCardAdapter(filters) { toggle(it) }
        }
        // Disabled at once so repeated taps cannot request the same page twice; show or the error
        // handler enables it again.
        view.findViewById<View>(R.id.btn_transactions_more)!!.setOnClickListener { it.isEnabled = false; load() }
        // A transaction removed from its result leaves the list.
        (activity as? BaseActivity)?.pairLiveData?.observe(viewLifecycleOwner) { (identifier, removed) ->
            val list = view.findViewById<LinearLayout>(R.id.transactions_list)!!
            // Rows carry the transaction identifier as their tag, so a reported removal finds its
            // row; an identifier with no matching row removes nothing.
            if (removed) list.findViewWithTag<View>(identifier)?.let { list.removeView(it) }
            // A count of 1 means only the kept first child is left, so the empty message shows;
            // this is recomputed on every report, even when nothing was removed.
            view.findViewById<View>(R.id.tv_transactions_empty)!!.visibility = if (list.childCount == 1) View.VISIBLE else View.GONE
        }
        page = 0
        load()
    }

    /** Picks or drops a chip, then lists again from the first page. */
    private fun toggle(filter: Filter) {
        val index = filters.indexOf(filter)
        // Replaces the chip with a copy whose isSelected is flipped, keeping its card or period
        // and colours.
        filters[index] = when (filter) {
            is Filter.BankCardFilter -> Filter.BankCardFilter(filter.bankCardFilter, filter.colors, !filter.isSelected)
            is Filter.PeriodFilter -> Filter.PeriodFilter(filter.periodFilter, filter.colors, !filter.isSelected)
        }
        view?.findViewById<RecyclerView>(R.id.transactions_filters)?.adapter?.notifyItemChanged(index)
        // Disposing the pending request keeps a page fetched under the old chips from being
        // appended to the new list.
        disposables.clear()
        page = 0
        val list = view?.findViewById<LinearLayout>(R.id.transactions_list) ?: return
        list.removeViews(1, list.childCount - 1)
        load()
    }

    /** Asks for the next page with the picked chips' flags. */
    private fun load() {
        // Maps each picked chip's flag to true: with only the today chip picked the query is
        // today=true, and with none picked it is empty.
        val query = filters.indices.filter { filters[it].isSelected }.associate { flags[it] to true }
        disposables.add(dataManager.getTransactions(query, page + 1)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ show(it) },
                {
                    // On failure the more button works again and the server's message replaces the
                    // empty text; page is not advanced.
                    view?.findViewById<View>(R.id.btn_transactions_more)?.isEnabled = true
                    view?.findViewById<TextView>(R.id.tv_transactions_empty)?.text = it.serverMessage()
                }))
    }

    private fun show(response: TransactionResponse) {
        val view = view ?: return
        val list = view.findViewById<LinearLayout>(R.id.transactions_list)!!
        val transactions = response.data?.transactions ?: arrayListOf<Transaction>()
        page++
        transactions.forEach { transaction ->
            list.addView(TextView(requireContext()).apply {
                text = getString(R.string.transaction_row, transaction.title, transaction.amount.orEmpty(), transaction.date.orEmpty())
                setPadding(0, 16, 0, 16)
                tag = transaction.identifier
                setOnClickListener { (activity as? BaseActivity)?.showTransactionResult(transaction) }
            })
        }
        // Rows shown across all loaded pages: 20 shown of a total of 45 keeps the more button
        // visible, 45 of 45 hides it, and a missing total counts as 0, which hides it.
        val shown = list.childCount - 1
        list.findViewById<View>(R.id.tv_transactions_empty)!!.visibility = if (shown == 0) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btn_transactions_more)!!.apply { isEnabled = true }.visibility =
            if (shown < (response.data?.totalTransactionsCount ?: 0)) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Only transactions paid by bank card (through the bank's gateway). */
        private const val FLAG_BANK_CARD = "bankCard"

        /** Only transactions started today. */
        private const val FLAG_TODAY = "today"
    }
}
