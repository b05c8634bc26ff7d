package app.flight.refund.listofperson;

import ir.mimelin.android.ui.evrato.flight.refund.list_of_person.ListOfPersonFragment;

/**
 * Typed on ListOfPersonFragment; the nested Factory must keep the same type argument.
 */
public interface ListOfPersonFragmentComponent extends f.a.b<ListOfPersonFragment> {

    interface Factory extends f.a.b.a<ListOfPersonFragment> {
    }
}
