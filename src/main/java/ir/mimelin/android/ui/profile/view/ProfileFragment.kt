/*
 * Shows the profile menu: when the view is created, it adds one button to the profile_menu layout
 * for each pair in SCREENS. Each button is labelled with its pair's string resource, and a tap
 * starts that pair's activity with an explicit intent that carries no extras. Injection happens in
 * onAttach, before any view exists, and the buttons follow the order of SCREENS.
 */
package ir.mimelin.android.ui.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.android.di.provider.profile.base.ProfileSubcomponent
import app.android.di.provider.profile.view.ProfileInjector
import dagger.android.support.AndroidSupportInjection
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.myItems.recentPayment.view.RecentPaymentActivity
import ir.mimelin.android.ui.profile.sections.identityVerification.self.view.IdentityVerificationActivity
import ir.mimelin.android.ui.profile.sections.wallet.self.view.WalletActivity
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity
import ir.mimelin.android.ui.profile.tabs.others.identifier_code.view.IdentifierCodeActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity
import ir.mimelin.android.ui.userpass.userpasssetting.view.UserPassSettingActivity
import ir.mimelin.android.ui.userpass.view.UserPassActivity
import ir.talrolor.android.ui.profile.sections.wallet.core.view.ProfileInjectionTarget

/**
 * The profile tab of the main screen, injected through ProfileComponent: the profile menu, one
 * entry for each profile screen, opening it.
 */
class ProfileFragment : ProfileInjectionTarget() {

    lateinit var provider: ProfileSubcomponent<ProfileInjector>

    /**
     * Injects before super.onAttach, so the injected fields are in place before the fragment's own
     * setup and any view code reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    /**
     * Runs for every new view, so each recreated view gets a fresh set of buttons rather than a
     * duplicated one; the !! makes a layout without profile_menu fail at once with a
     * NullPointerException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val menu = view.findViewById<LinearLayout>(R.id.profile_menu)!!
        SCREENS.forEach { (title, screen) ->
            menu.addView(Button(requireContext()).apply {
                setText(title)
                // The context is looked up at tap time, while the fragment is attached; the
                // destination class must be declared as an activity in the manifest, or
                // startActivity throws ActivityNotFoundException.
                setOnClickListener { startActivity(Intent(requireContext(), screen)) }
            })
        }
    }

    companion object {
        /**
         * Each pair is a label string resource and the activity it opens; list order is button
         * order from the top of the menu down, so adding a menu entry only needs a new pair here.
         */
        private val SCREENS = listOf(
            R.string.profile_wallet to WalletActivity::class.java,
            R.string.profile_add_credit to AddCreditActivity::class.java,
            R.string.profile_withdrawal to WithdrawalActivity::class.java,
            R.string.profile_recent_payments to RecentPaymentActivity::class.java,
            R.string.profile_identity to IdentityVerificationActivity::class.java,
            R.string.profile_edit_user to EditUserInfoActivity::class.java,
            R.string.profile_change_password to ChangePasswordActivity::class.java,
            R.string.profile_user_pass to UserPassActivity::class.java,
            R.string.profile_user_pass_setting to UserPassSettingActivity::class.java,
            R.string.profile_identifier_code to IdentifierCodeActivity::class.java,
            R.string.profile_refer_ids to AddUserIdActivity::class.java,
            R.string.profile_subcategories to SubcategoriesActivity::class.java,
            R.string.profile_numbers to NumbersActivity::class.java,
            R.string.profile_shortcuts to ShortcutsActivity::class.java)
    }
}
