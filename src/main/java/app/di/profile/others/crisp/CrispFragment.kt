package app.di.profile.others.crisp

import androidx.fragment.app.Fragment

/**
 * The support chat, hosted by CrispActivity.
 */
class CrispFragment : Fragment() {}
