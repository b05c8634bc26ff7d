package ir.mimelin.android.ui.evrato.charities.showcase.favorites.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import charity.model.CharityShowCaseResponse
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity

/**
 * The charity showcase: each section's title and its charities; a tap opens the charity.
 */
class FavoritesFragment : Fragment() {

    private var reports: List<CharityShowCaseResponse.CharityShowCase> = emptyList()

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            id = R.id.cards_showcase
            orientation = LinearLayout.VERTICAL
            list = this
            show()
        }

    /** Kept until the view exists, as the showcase may come first. */
    fun addReports(list: List<CharityShowCaseResponse.CharityShowCase>) {
        reports = list
        show()
    }

    private fun show() {
        val list = list ?: return
        list.removeAllViews()
        reports.forEach { section ->
            list.addView(TextView(list.context).apply { text = section.title })
            section.charities?.forEach { charity ->
                list.addView(Button(list.context).apply {
                    text = charity.name
                    setOnClickListener {
                        startActivity(Intent(context, CharityActivity::class.java)
                            .putExtra(CharityActivity.EXTRA_CHARITY, charity))
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = FavoritesFragment()
    }
}
