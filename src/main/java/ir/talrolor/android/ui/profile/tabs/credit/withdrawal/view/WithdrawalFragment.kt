package ir.talrolor.android.ui.profile.tabs.credit.withdrawal.view

import androidx.fragment.app.Fragment

/**
 * The withdrawal form, hosted by WithdrawalActivity.
 */
class WithdrawalFragment : Fragment() {}
