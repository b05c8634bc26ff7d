/*
 * Dagger AndroidInjector type for the finalize fragment, plus a nested factory type; neither adds
 * methods beyond fixing the type.
 */
package app.moneytransfer.finalize.di;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.moneytransfer.moneyTransferFinalize.view.MoneyTransferFinalizeFragment;

public interface MoneyTransferFinalizeMembersInjector extends AndroidInjector<MoneyTransferFinalizeFragment> {

    interface Factory extends AndroidInjector.Factory<MoneyTransferFinalizeFragment> {

    }
}
