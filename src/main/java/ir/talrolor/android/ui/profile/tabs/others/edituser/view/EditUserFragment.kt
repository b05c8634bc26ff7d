package ir.talrolor.android.ui.profile.tabs.others.edituser.view

import androidx.fragment.app.Fragment

/**
 * The edit-user form, hosted by EditUserInfoActivity.
 */
class EditUserFragment : Fragment() {}
