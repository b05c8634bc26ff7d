/*
 * Builds the tab's views in code: a button that starts AddRecurrentActivity with no extra, and a
 * vertical list under it. The list is refilled from dataManager's recurrent payments on every
 * resume. Each row's edit button starts the same activity with the payment as an extra. Each row's
 * delete button asks dataManager to delete by id, and the list reloads on success. Every request
 * goes into one CompositeDisposable, which is cleared together with the list reference in
 * onDestroyView, so pending replies are dropped once the view is gone.
 */
package ir.mimelin.android.ui.evrato.charities.recurrent.view

import app.api.service.serverMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.SchedulerProvider
import charity.model.RecurrentPaymentsResponse
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity

/**
 * The recurrent-payment tab of the charities screen: the user's recurrent payments
 * (schedule/payment/recurrent), each with edit and delete, and an add that opens AddRecurrentActivity.
 */
class RecurrentPaymentFragment : Fragment() {

    /**
     * Set by the injection in onAttach; used for both the load and the delete requests.
     */
    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    private var list: LinearLayout? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The list is kept in a field so load and show can refill it without rebuilding the add
        // button above it.
        list = LinearLayout(context).apply { id = R.id.charities_recurrent; orientation = LinearLayout.VERTICAL }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                id = R.id.charities_add_recurrent
                setText(R.string.add_recurrent)
                // No extra is passed here, which is how the add case differs from the edit button
                // in show.
                setOnClickListener { startActivity(Intent(context, AddRecurrentActivity::class.java)) }
            })
            addView(list)
        }
    }

    /** Loaded each time the tab shows, so a payment added or edited meanwhile is listed. */
    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // A null data or a null payment list is shown as an empty list, which clears the old rows;
        // an error shows the server message in a toast.
        disposables.add(dataManager.getRecurrentPayments()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ show(it.data?.recurrentPayments ?: emptyList()) }, { toast(it.serverMessage()) }))
    }

    private fun show(payments: List<RecurrentPaymentsResponse.RecurrentPayment>) {
        // A local copy of the nullable field; show draws nothing once onDestroyView has set it to
        // null.
        val list = list ?: return
        // Rows are rebuilt from scratch, so the reload on every onResume does not stack duplicate
        // rows.
        list.removeAllViews()
        payments.forEach { payment ->
            list.addView(LinearLayout(list.context).apply {
                addView(TextView(context).apply {
                    // The charity name falls back to an empty string when the transaction or
                    // charity is missing; the price and the period fill the format's other two
                    // places.
                    text = getString(R.string.recurrent_row, payment.transaction?.charity?.name ?: "", payment.priceRial.toString(), payment.period)
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply {
                    setText(R.string.edit)
                    setOnClickListener {
                        startActivity(Intent(context, AddRecurrentActivity::class.java).putExtra(AddRecurrentActivity.EXTRA_RECURRENT, payment))
                    }
                })
                addView(Button(context).apply {
                    setText(R.string.remove)
                    setOnClickListener { delete(payment.id) }
                })
            })
        }
    }

    /**
     * A failed result shows its info text and leaves the rows as they are; a success reloads the
     * whole list instead of removing just one row.
     */
    private fun delete(id: String) {
        disposables.add(dataManager.deleteRecurrentCharity(id)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ if (it.isSuccess) load() else toast(it.info) }, { toast(it.serverMessage()) }))
    }

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a view created again later can
        // still add requests to it.
        disposables.clear()
        list = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = RecurrentPaymentFragment()
    }
}
