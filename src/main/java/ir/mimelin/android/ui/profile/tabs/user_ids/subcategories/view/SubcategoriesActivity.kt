/*
 * Inflates its layout into profile_host and makes two separate calls on create. One fills the
 * weekly invitee count. The other adds one row per invitee from the first page of the latest
 * invitees.
 */
package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.user.InviteesRequest
import app.model.user.LatestInviteesCountRequest
import app.util.DateUtil
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.ServerCallsActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.injector.SubcategoriesFragmentSubcomponent
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.provider.SubcategoriesProvider
import dagger.android.support.HasSupportFragmentInjector

/**
 * The user's subcategories: how many joined through the user this week (LatestInviteesCountRequest)
 * over the latest invitees (InviteesRequest), each with when they joined and their own invitees.
 */
class SubcategoriesActivity : ServerCallsActivity(), HasSupportFragmentInjector {

    lateinit var provider: SubcategoriesProvider<SubcategoriesFragmentSubcomponent>

    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_subcategories, findViewById<ViewGroup>(R.id.profile_host))
        // The count falls back to 0 when the response has no number object or no number inside it.
        calls.run(this, { getLatestInviteesCount(LatestInviteesCountRequest().toMap()) }) {
            findViewById<TextView>(R.id.tv_invitees_count)!!.text = getString(R.string.invitees_this_week, it.number?.number ?: 0)
        }
        // Only page 1 is requested; no further page is loaded here.
        calls.run(this, { getLatestInvitees(InviteesRequest(page = 1).toMap()) }) { response ->
            val list = findViewById<LinearLayout>(R.id.invitees)!!
            // A null data list draws no rows. Rows are appended without clearing, so this runs
            // only once per create.
            response.data.orEmpty().forEach {
                list.addView(TextView(this).apply {
                    // Each row formats the phone, the join time through DateUtil.formatDateTime,
                    // and the invitee's own count as an Int.
                    text = getString(R.string.invitee_row, it.phone, DateUtil.formatDateTime(it.joinedAt), it.inviteesCount.toInt())
                })
            }
        }
    }
}
