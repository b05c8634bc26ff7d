package ir.talrolor.android.ui.profile.tabs.others.identifiercode.view

import androidx.fragment.app.Fragment

/**
 * The identifier code, hosted by IdentifierCodeActivity.
 */
class IdentifierCodeFragment : Fragment() {}
