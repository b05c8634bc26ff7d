/*
 * Inflates its layout into profile_host, wires the add button and loads the current refer IDs. The
 * add and remove calls both end in changed, which shows the server's message and reloads the list
 * only on success, so the rows always come from a fresh server list.
 */
package ir.mimelin.android.ui.profile.tabs.user_ids.add.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.SimpleResponse
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCalls
import ir.mimelin.android.ui.profile.ServerCallsActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.add.injector.AddUserIdFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.user_ids.add.provider.AddUserIdProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's refer ids (user/myReferIds), each with its referral link and a remove button
 * (deleteReferId); a new id is added with updateReferId. The server's answer is shown.
 */
class AddUserIdActivity : ServerCallsActivity(), HasSupportFragmentInjector {

    lateinit var provider: AddUserIdProvider<AddUserIdFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_add_user_id, findViewById<ViewGroup>(R.id.profile_host))
        findViewById<Button>(R.id.btn_add_refer_id)!!.setOnClickListener {
            // The text is trimmed and sent as is; an empty ID is still sent to the server.
            val id = findViewById<EditText>(R.id.et_refer_id)!!.text.toString().trim()
            calls.run(this, { updateReferId(id) }, ::changed)
        }
        // The first fill of the list; later fills come only through changed.
        load()
    }

    private fun load() = calls.run(this, { getMyReferIds() }) { response ->
        val list = findViewById<LinearLayout>(R.id.refer_ids)!!
        // Clearing first keeps a reload from doubling the rows.
        list.removeAllViews()
        response.myReferIds.forEach { referId ->
            list.addView(LinearLayout(this).apply {
                // message_row is formatted with the ID and its referral link. The text takes the
                // width left by the remove button.
                addView(TextView(context).apply { text = getString(R.string.message_row, referId.id, referId.referralLink) },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply {
                    setText(R.string.remove)
                    // Removal reports through changed, which reloads the list after a success.
                    setOnClickListener { calls.run(context, { deleteReferId(referId.id) }, ::changed) }
                })
            })
        }
    }

    private fun changed(response: SimpleResponse) {
        // The message is shown on both success and failure.
        ServerCalls.toast(this, response.message)
        // A failed add or remove leaves the current rows as they are.
        if (response.isSuccess) load()
    }
}
