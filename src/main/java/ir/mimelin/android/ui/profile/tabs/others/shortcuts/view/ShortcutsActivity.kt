/*
 * Loads the shortcuts on create and draws them with show, replacing everything inside
 * profile_host. Each row's remove button sends a delete call whose response goes back through
 * show, so the list is redrawn from the server's answer after every removal.
 */
package ir.mimelin.android.ui.profile.tabs.others.shortcuts.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.user.ShortcutsResponse
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCallsActivity
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.injector.ShortcutsFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.provider.ShortcutsProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's payment shortcuts (user/shortcuts), each with a remove button (deleteShortcut).
 */
class ShortcutsActivity : ServerCallsActivity(), HasSupportFragmentInjector {

    lateinit var provider: ShortcutsProvider<ShortcutsFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shortcuts response is handed to show; there is no other first draw.
        calls.run(this, { getShortcuts() }, ::show)
    }

    private fun show(response: ShortcutsResponse) {
        val list = findViewById<ViewGroup>(R.id.profile_host)!!
        // Clears the container first, so redrawing after a delete replaces the list instead of
        // adding to it.
        list.removeAllViews()
        list.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            response.data?.shortcuts.orEmpty().forEach { shortcut ->
                addView(LinearLayout(context).apply {
                    // A blank title falls back to the identifier. Width 0 with weight 1 lets the
                    // text take the space the button leaves.
                    addView(TextView(context).apply { text = shortcut.title.ifBlank { shortcut.identifier } },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(Button(context).apply {
                        setText(R.string.remove)
                        // The delete call's response is drawn with the same show, so the list
                        // shows whatever shortcuts it carries.
                        setOnClickListener { calls.run(context, { deleteShortcut(shortcut.identifier) }, ::show) }
                    })
                })
            }
            // A null or empty list gets the no_shortcuts text in place of rows.
            if (response.data?.shortcuts.isNullOrEmpty()) addView(TextView(context).apply { setText(R.string.no_shortcuts) })
        })
    }
}
