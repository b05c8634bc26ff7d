package ir.talrolor.android.ui.profile.tabs.others.numbers.view

import androidx.fragment.app.Fragment

/**
 * The numbers list, hosted by NumbersActivity.
 */
class NumbersFragment : Fragment() {}
