package app.evrato.charities.di.charity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.cards.CardStorage
import app.util.SchedulerProvider
import charity.model.Charity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity

/**
 * A charity's title and description, and a goodwill donation to it
 * (transaction/goodwill/charity), paid on the payment page the server names.
 */
class CharityFragment : Fragment() {

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val charity = arguments?.getSerializable(CharityActivity.EXTRA_CHARITY) as? Charity ?: Charity()
        activity?.title = charity.name
        val amount = EditText(context).apply { id = R.id.cards_amount; setHint(R.string.amount_toman) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = charity.title })
            addView(TextView(context).apply { text = charity.description })
            addView(amount)
            addView(Button(context).apply {
                id = R.id.cards_donate
                setText(R.string.donate)
                setOnClickListener { donate(amount.text.toString(), charity.id) }
            })
        }
    }

    private fun donate(amountToman: String, charityId: String) {
        disposables.add(dataManager.donateGoodwillCharity(amountToman, charityId)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                val url = response.url
                if (response.isSuccess && url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                else Toast.makeText(requireContext(), response.message ?: "", Toast.LENGTH_LONG).show()
            }, { Toast.makeText(requireContext(), it.localizedMessage ?: it.toString(), Toast.LENGTH_LONG).show() }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
