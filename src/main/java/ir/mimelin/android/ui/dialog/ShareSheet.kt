package ir.mimelin.android.ui.dialog

/** What sharing a transaction asks of its screen. */
object ShareSheet {
    interface ShareListener {
        fun copyToClipboard(text: String): Boolean = false
        fun showShareOptions() {}
    }
}
