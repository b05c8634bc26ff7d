package ir.mimelin.android.ui.auth.self.view

import android.os.Bundle
import android.widget.TextView
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The login screen, opened when the user must log in or the session has ended. The screen's
 * login form is not in this tree; it shows its title.
 */
class AuthActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.login) })
    }
}
