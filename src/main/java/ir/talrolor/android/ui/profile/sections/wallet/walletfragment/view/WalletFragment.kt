package ir.talrolor.android.ui.profile.sections.wallet.walletfragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cards.CardStorage
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R

/**
 * The wallet tab of WalletActivity: the user's credit (user/info) over the wallet's entries
 * (user/wallet/details); injected through WalletSubcomponent.
 */
class WalletFragment : WalletFieldTarget() {

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        disposables.add(dataManager.getUserInfo().compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                view.findViewById<TextView>(R.id.tv_wallet_credit)!!.text =
                    getString(R.string.toman_amount, (response.data?.credit?.current ?: 0) / 10L)
            }, { view.findViewById<TextView>(R.id.tv_wallet_credit)!!.text = it.localizedMessage }))
        disposables.add(dataManager.getWalletDetails(1).compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ response ->
                val list = view.findViewById<LinearLayout>(R.id.wallet_entries)!!
                response.data?.walletDetails.orEmpty().forEach { item ->
                    list.addView(TextView(requireContext()).apply {
                        text = getString(R.string.wallet_row, item.titleText, (item.info?.amountRial ?: 0) / 10L)
                    })
                }
            }, { }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
