package ir.mimelin.android.ui.transactions.view

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.transactions.injector.TransactionsPresenter
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.ui.transactions.provider.TransactionsProvider

/**
 * The transactions tab of the main screen; injected through TransactionsSubcomponent.
 */
class TransactionsFragment : Fragment() {

    lateinit var provider: TransactionsProvider<TransactionsPresenter>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
