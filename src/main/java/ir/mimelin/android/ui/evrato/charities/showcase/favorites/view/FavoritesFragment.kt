/*
 * Keeps the showcase sections in reports and feeds two ShowcaseAdapters from them: one gets a
 * header item per section, the other the charities of a single section. A header click swaps the
 * second adapter's items to that section's charities. A charity click starts CharityActivity with
 * that charity. addReports may run before or after the view exists: show does nothing without a
 * context, and onCreateView calls show once the rows are built, so stored reports are drawn then.
 */
package ir.mimelin.android.ui.evrato.charities.showcase.favorites.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.content.adapters.ShowcaseAdapter
import app.ui.evrato.detail.EvratoItem
import app.util.getColorInt
import charity.model.CharityShowCaseResponse
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.charities.institutes.charity.view.CharityActivity

/**
 * The charity showcase, drawn by ShowcaseAdapter: a row of its sections as headers, and a row of
 * the chosen section's charities (the first section's at first); a tap on a charity opens it.
 */
class FavoritesFragment : Fragment() {

    /**
     * Empty until addReports is called; header ids are used as indexes into it.
     */
    private var reports: List<CharityShowCaseResponse.CharityShowCase> = emptyList()

    private val sections = ShowcaseAdapter()

    private val charities = ShowcaseAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The header's id is read as a position in reports, which relies on show passing each
        // section's index as EvratoItem's first argument; for example, the first header selects
        // reports[0].
        sections.onHeaderClickListener = { header -> charities.setItems(reports[header.id].charities ?: emptyList()) }
        charities.onItemClickListener = { charity ->
            startActivity(Intent(context, CharityActivity::class.java).putExtra(CharityActivity.EXTRA_CHARITY, charity))
        }
        // Both rows get the full screen width as their container width and a horizontal layout
        // manager; show runs after the views are built.
        return LinearLayout(context).apply {
            id = R.id.cards_showcase
            orientation = LinearLayout.VERTICAL
            listOf(sections to R.id.charities_sections, charities to R.id.charities_items).forEach { (adapter, row) ->
                adapter.containerWidth = resources.displayMetrics.widthPixels
                addView(RecyclerView(context).apply {
                    id = row
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    this.adapter = adapter
                })
            }
        }.also { show() }
    }

    /** Kept until the view exists, as the showcase may come first. */
    fun addReports(list: List<CharityShowCaseResponse.CharityShowCase>) {
        reports = list
        show()
    }

    private fun show() {
        // Returns while the fragment is detached; reports stay stored for onCreateView to draw.
        val context = context ?: return
        // One header per section in reports order; a missing title shows as an empty string.
        sections.setHeaderItems(ArrayList(reports.mapIndexed { index, section ->
            EvratoItem(index, context.getColorInt(R.color.primaryTextColor), R.color.primaryTextColor,
                R.drawable.ic_wallet_receive, context.getColorInt(R.color.lightAccentColor), section.title ?: "")
        }))
        // Each call resets the charity row to the first section, or to nothing when reports is
        // empty, whatever header was chosen before.
        charities.setItems(reports.firstOrNull()?.charities ?: emptyList())
    }

    companion object {
        fun newInstance() = FavoritesFragment()
    }
}
