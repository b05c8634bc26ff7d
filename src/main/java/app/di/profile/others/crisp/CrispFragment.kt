package app.di.profile.others.crisp

import androidx.fragment.app.Fragment

/**
 * The support chat page CrispActivity hosts: an empty page in place of the chat SDK's, as the SDK is
 * not served (its entry class g.a.a.a is a stand-in with no page).
 */
class CrispFragment : Fragment() {}
