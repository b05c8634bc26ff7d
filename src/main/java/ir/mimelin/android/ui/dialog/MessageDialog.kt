/*
 * Collects its settings through setters and builds the whole view only in show, so setters take
 * effect only if called before show. show stacks the header parts, the shared DetailRows view and
 * a row of footer buttons into one vertical layout. That layout is wrapped in a ScrollView when
 * scrollable is on. Each footer button dismisses the dialog before calling the listener. When no
 * listener is set, the owner context is used instead if it implements BottomSheetListener.
 */
package ir.mimelin.android.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.transaction.Transaction

/**
 * The dialog that shows a message or a transaction's result: an optional header (icon, title,
 * description), the detail rows, and a footer. For a transaction the footer offers its actions
 * (share, repeat, add to quick access, remove, a flight's ticket, save a bill) to the listener; for an error, the retry, report, support
 * and close buttons the caller turns on.
 */
class MessageDialog(context: Context) : Dialog(context) {

    /**
     * Every method has an empty default body, so an implementer overrides only the actions its
     * screen handles.
     */
    interface BottomSheetListener {
        fun showTransactionText(transaction: Transaction?) {}
        fun repeatTransaction(transaction: Transaction?) {}
        fun addQuickAccess(mTransaction: Transaction?, showLoading: Boolean) {}
        fun repeatLastRequest() {}
        fun openWebsite() {}
        fun openBillActivity(mTransaction: Transaction?) {}
        fun showRemoveTransactionDialog(identifier: String) {}
        fun downloadTicket(transaction: Transaction?) {}
    }

    /**
     * Starts as the constructor's context. setOwner and setContext both replace it, and footer
     * falls back to it when no listener was set.
     */
    private var owner: Context = context
    private var listener: BottomSheetListener? = null
    private var transaction: Transaction? = null
    private var hasHeader = true
    private var hasFooter = true
    private var actionsVisible = true
    private var showRetry = false
    private var showReport = false
    private var showSupport = false
    private var showClose = false
    private var scrollable = true
    /**
     * Holds a drawable resource id, with 0 meaning no icon. iconTint likewise holds a color
     * resource id, with 0 meaning no tint; a nonzero value is resolved through
     * ContextCompat.getColor.
     */
    private var iconRes = 0
    private var iconTint = 0
    private var titleText: CharSequence? = null
    private var descriptionText: CharSequence? = null

    /**
     * Created once with the dialog and reused by every show, so rows added before any show keep
     * their order across shows.
     */
    val rows = DetailRows(context)

    fun setOwner(owner: Activity) { this.owner = owner }
    fun setContext(owner: Context) { this.owner = owner }
    fun setListener(listener: BottomSheetListener?) { this.listener = listener }
    fun setTransaction(transaction: Transaction?) { this.transaction = transaction }
    override fun setTitle(title: CharSequence?) { titleText = title }
    fun setDescription(description: String?) { descriptionText = description }
    /**
     * setDescription and setMessage write the same field, so whichever is called last wins.
     */
    fun setMessage(message: String?) { descriptionText = message }
    fun setIcon(iconRes: Int) { this.iconRes = iconRes }
    fun setIconTint(colorRes: Int) { iconTint = colorRes }
    fun setHasHeader(hasHeader: Boolean) { this.hasHeader = hasHeader }
    fun setShowHeader(show: Boolean) { hasHeader = show }
    fun setHasFooter(hasFooter: Boolean) { this.hasFooter = hasFooter }
    fun setShowFooter(show: Boolean) { hasFooter = show }
    fun setActionsVisible(visible: Boolean) { actionsVisible = visible }
    fun setShowRetry(show: Boolean) { showRetry = show }
    fun setShowReport(show: Boolean) { showReport = show }
    fun setShowSupport(show: Boolean) { showSupport = show }
    fun setShowClose(show: Boolean) { showClose = show }
    fun setCancellable(cancellable: Boolean) = setCancelable(cancellable)
    fun setScrollable(scrollable: Boolean) { this.scrollable = scrollable }
    /**
     * SHOW_DIVIDER_MIDDLE draws dividers only between rows, not before the first row or after the
     * last.
     */
    fun setShowDivider(show: Boolean) { rows.showDividers = if (show) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE }
    fun setDividerVisible(visible: Boolean) = setShowDivider(visible)
    /** The rows are always laid out whole; an expanded dialog only differs in the sheet form. */
    fun setExpanded(expanded: Boolean) {}
    fun addRow(row: DetailRows.DetailRow) = rows.addRow(row)
    fun addItem(row: DetailRows.DetailRow) = rows.addRow(row)
    fun showDialog() = show()

    /**
     * Rebuilds the content from scratch on each call, so changing settings and calling show again
     * yields the new layout.
     */
    override fun show() {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        // Without a header the description is still shown, but the icon and title are left out.
        if (hasHeader) {
            if (iconRes != 0) content.addView(ImageView(context).apply {
                setImageResource(iconRes)
                if (iconTint != 0) setColorFilter(ContextCompat.getColor(context, iconTint))
            })
            titleText?.let { content.addView(TextView(context).apply { text = it; textSize = 18f }) }
            descriptionText?.let { content.addView(TextView(context).apply { text = it }) }
        } else descriptionText?.let { content.addView(TextView(context).apply { text = it }) }
        (rows.parent as? ViewGroup)?.removeView(rows)
        // The removeView just above detaches rows from the content of an earlier show. Without it,
        // this addView would throw IllegalStateException, because a view can have only one parent.
        content.addView(rows)
        if (hasFooter) content.addView(footer())
        setContentView(if (scrollable) ScrollView(context).apply { addView(content) } else content)
        super.show()
    }

    private fun footer(): View {
        val footer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Each button takes an equal share of the width (width 0, weight 1) and dismisses the
        // dialog before running its action.
        fun button(textRes: Int, action: () -> Unit) = footer.addView(Button(context).apply {
            setText(textRes)
            setOnClickListener { dismiss(); action() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // An explicit listener wins over the owner. If neither is a BottomSheetListener, target is
        // null and every button only dismisses.
        val target = listener ?: owner as? BottomSheetListener
        // Transaction buttons need a transaction and visible actions. The retry, report, support
        // and close buttons below can appear alongside them.
        if (transaction != null && actionsVisible) {
            button(R.string.share) { target?.showTransactionText(transaction) }
            button(R.string.repeat) { target?.repeatTransaction(transaction) }
            button(R.string.quick_access) { target?.addQuickAccess(transaction, true) }
            button(R.string.remove) { target?.showRemoveTransactionDialog(transaction!!.identifier) }
            // The ticket button needs a flight ticket in the detail, and the save-bill button
            // needs a non-empty bill info type. A null anywhere in either chain leaves that button
            // out.
            if (transaction?.detail?.flight?.ticket != null) button(R.string.download_ticket) { target?.downloadTicket(transaction) }
            if (!transaction?.billDetail?.billInfo?.type.isNullOrEmpty()) button(R.string.save_bill) { target?.openBillActivity(transaction) }
        }
        if (showRetry) button(R.string.retry) { target?.repeatLastRequest() }
        if (showReport) button(R.string.report) { target?.openWebsite() }
        // Report and support both call openWebsite.
        if (showSupport) button(R.string.support) { target?.openWebsite() }
        // Close is added when asked for or when no other button was added, so the footer is never
        // empty. For example, with no transaction and every flag off, the footer holds only close.
        if (showClose || footer.childCount == 0) button(R.string.close) {}
        return footer
    }
}
