/*
 * Declares the Dagger AndroidInjector for BillUtilityInquiryFragment; the nested factory takes a
 * fragment instance and returns an injector for it.
 */
package app.bill.inquiry.utility.switchmap;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.bill.inquiry.utility.fragment.BillUtilityInquiryFragment;

/**
 * {@link AndroidInjector} for {@link BillUtilityInquiryFragment}.
 */
public interface BillUtilityFragmentMembersInjector extends AndroidInjector<BillUtilityInquiryFragment> {

    interface Builder extends AndroidInjector.Factory<BillUtilityInquiryFragment> { }
}
