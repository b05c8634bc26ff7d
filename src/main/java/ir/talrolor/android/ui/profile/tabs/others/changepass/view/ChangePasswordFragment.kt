package ir.talrolor.android.ui.profile.tabs.others.changepass.view

import androidx.fragment.app.Fragment

/**
 * The change-password form, hosted by ChangePasswordActivity.
 */
class ChangePasswordFragment : Fragment() {}
