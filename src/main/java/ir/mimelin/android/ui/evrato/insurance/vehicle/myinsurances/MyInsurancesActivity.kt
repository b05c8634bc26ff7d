/*
 * Lists the user's insurance orders in a scroll view. The presenter is attached and registered
 * with the base screen in onCreate, pushes the list back through showInsurances, and is detached
 * in onDestroy. Rows whose item allows it hand that item back to continuePayment; the other rows
 * only show text.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.insurance.model2.MyInsuranceItem
import app.insurance.vehicle.myinsurances.di.MyInsurancesMvpPresenter
import app.insurance.vehicle.myinsurances.di.MyInsurancesMvpView
import ir.mimelin.android.data.model.api.transaction.Transaction
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/** The user's car insurance orders, each with its company and state; one left unpaid opens its invoice. */
class MyInsurancesActivity : BaseActivity(), MyInsurancesMvpView {
    lateinit var provider: MyInsurancesMvpPresenter<MyInsurancesMvpView>
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        provider.attachView(this)
        setPresenter(provider)
    }

    /** The list is loaded when the screen opens or comes back, and once a payment's result shows. */
    override fun onResume() {
        super.onResume()
        provider.loadInsurances()
    }

    override fun showTransactionResult(transaction: Transaction?) {
        // The base screen's own handling runs first; then the list reloads, so the order's new
        // state is shown.
        super<BaseActivity>.showTransactionResult(transaction)
        provider.loadInsurances()
    }

    override fun showInsurances(insurances: ArrayList<MyInsuranceItem>) {
        // Each call rebuilds the list from scratch, so repeated loads do not stack rows. An empty
        // list gets one placeholder line instead.
        list.removeAllViews()
        if (insurances.isEmpty()) list.addView(TextView(this).apply { setText(R.string.my_insurances_empty) })
        for (item in insurances) {
            list.addView(TextView(this).apply {
                text = getString(R.string.my_insurance_item, item.insureCompanyName, item.stateTitle)
                if (item.canContinuePayment) setOnClickListener { provider.continuePayment(item) }
            })
        }
    }

    override fun onDestroy() {
        provider.detachView()
        super.onDestroy()
    }
}
