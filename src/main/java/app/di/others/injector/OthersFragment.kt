package app.di.others.injector

import androidx.fragment.app.Fragment

/**
 * The others list, hosted by OthersActivity.
 */
class OthersFragment : Fragment() {}
