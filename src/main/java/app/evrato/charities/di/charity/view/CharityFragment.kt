/*
 * Builds a charity's donation screen in code. It reads the charity from the fragment arguments and
 * shows its title and description. The button sends a ChargeRequest, carrying the charity and the
 * typed amount, through the hosting activity's base presenter.
 */
package app.evrato.charities.di.charity.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import charity.model.Charity
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity
import transaction.api.ChargeRequest

/**
 * A charity's title and description, and a goodwill donation to it (transaction/goodwill/charity):
 * the screen's presenter sends the ChargeRequest, and its invoice (showPurchaseDetail) pays it.
 */
class CharityFragment : Fragment() {

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the members before any later callback can read
        // them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A missing argument, or one that is not a Charity, falls back to an empty Charity(), so
        // the screen still builds.
        val charity = arguments?.getSerializable(CharityActivity.EXTRA_CHARITY) as? Charity ?: Charity()
        activity?.title = charity.name
        // Held in a local so that the click listener reads the field's text when tapped, not when
        // the view is built.
        val amount = EditText(context).apply { id = R.id.cards_amount; setHint(R.string.amount_toman) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = charity.title })
            addView(TextView(context).apply { text = charity.description })
            addView(amount)
            addView(Button(context).apply {
                id = R.id.cards_donate
                setText(R.string.donate)
                // If the activity is not a BaseActivity or has no presenter, the ?. calls make a
                // tap do nothing.
                setOnClickListener {
                    (activity as? BaseActivity)?.getBasePresenter()?.sendCharge(ChargeRequest().also {
                        it.charity = charity
                        // The amount is sent as raw text, unparsed, so an empty field sends an
                        // empty string.
                        it.amountToman = amount.text.toString()
                    })
                }
            })
        }
    }
}
