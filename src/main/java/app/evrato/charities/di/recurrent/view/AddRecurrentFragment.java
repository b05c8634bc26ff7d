/*
 * Builds, in code, a form for one recurrent charity payment: a spinner of charities, amount and
 * period fields and a save button. The payment to edit, if any, arrives as a serializable extra of
 * the hosting activity's intent; with none the form creates a new payment. The charity list is
 * loaded from the showcase while the form is shown and kept in charities, whose order matches the
 * spinner's rows, so on save a row position picks its charity. Saving sends a create or update
 * request and closes the activity on success; both calls are held in disposables until the view is
 * destroyed.
 */
package app.evrato.charities.di.recurrent.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import app.api.service.CallbackObserverKt;
import app.cards.CardStorage;
import app.util.SchedulerProvider;
import charity.model.Charity;
import charity.model.CharityShowCaseResponse;
import charity.model.RecurrentPaymentRequest;
import charity.model.RecurrentPaymentsResponse.RecurrentPayment;
import dagger.android.support.AndroidSupportInjection;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.charities.recurrent.addRecurrent.view.AddRecurrentActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment of AddRecurrentActivity, injected through its fragment injector: a recurrent
 * payment's charity (from the charity showcase), amount in rial and period in days, created
 * (createRecurrentCharity) or, for the payment the screen was given, edited (updateRecurrentCharity).
 */
public class AddRecurrentFragment extends Fragment {
    /**
     * Both are set by injection in onAttach; onCreateView and the save handler need them.
     */
    public CardStorage dataManager;
    public SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Charities in spinner-row order; the save handler reads the selected position against this
     * list.
     */
    private final List<Charity> charities = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        // Injects before super.onAttach so the fields are set before any view is built.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // Null when the activity got no payment extra, which puts the form in create mode;
        // otherwise the fields are prefilled and the payment's id is sent for an update.
        RecurrentPayment edited = (RecurrentPayment) requireActivity().getIntent().getSerializableExtra(AddRecurrentActivity.EXTRA_RECURRENT);
        Spinner charity = new Spinner(context);
        charity.setId(R.id.charities_charity);
        EditText amount = new EditText(context);
        amount.setId(R.id.cards_amount);
        amount.setHint(R.string.amount_rial);
        EditText period = new EditText(context);
        period.setId(R.id.charities_period);
        period.setHint(R.string.period_days);
        if (edited != null) {
            amount.setText(edited.getPriceRial().toString());
            period.setText(String.valueOf(edited.getPeriod()));
        }
        Button save = new Button(context);
        save.setId(R.id.cards_save);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            int chosen = charity.getSelectedItemPosition();
            // Until the showcase arrives the spinner has no rows and reports position -1, so a tap
            // then does nothing.
            if (chosen < 0 || chosen >= charities.size()) return;
            RecurrentPaymentRequest request = new RecurrentPaymentRequest();
            request.setCharityId(charities.get(chosen).getId());
            // number turns an unparsable amount or period into 0 instead of failing.
            request.setPriceRial(number(amount.getText().toString()));
            request.setPeriod(number(period.getText().toString()));
            // A null id goes with create; update carries the edited payment's id.
            request.setId(edited == null ? null : edited.getId());
            disposables.add((edited == null ? dataManager.createRecurrentCharity(request) : dataManager.updateRecurrentCharity(request))
                    .compose(schedulerProvider.getSchedulerTransformer())
                    .subscribe(response -> {
                        // On a failed response the server's info is shown and the screen stays
                        // open.
                        if (response.isSuccess()) requireActivity().finish();
                        else toast(response.getInfo());
                    }, error -> toast(CallbackObserverKt.serverMessage(error))));
        });
        disposables.add(dataManager.getCharityShowcase().compose(schedulerProvider.getSchedulerTransformer())
                .subscribe(response -> {
                    List<String> names = new ArrayList<>();
                    int selected = 0;
                    // Null sections or null charity lists are skipped; the rest are flattened in
                    // order.
                    if (response.getData() != null) for (CharityShowCaseResponse.CharityShowCase section : response.getData()) {
                        if (section.getCharities() != null) charities.addAll(section.getCharities());
                    }
                    for (Charity c : charities) {
                        // selected takes names.size() before the add, which is this charity's row:
                        // a match on the third charity sets 2. With no match, row 0 stays
                        // selected.
                        if (edited != null && edited.getTransaction() != null && edited.getTransaction().getCharity() != null
                                && c.getId().equals(edited.getTransaction().getCharity().getId())) selected = names.size();
                        names.add(c.getName());
                    }
                    charity.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
                    charity.setSelection(selected);
                }, error -> toast(CallbackObserverKt.serverMessage(error))));
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(charity);
        form.addView(amount);
        form.addView(period);
        form.addView(save);
        return form;
    }

    /**
     * Trims and parses; empty, non-numeric or out-of-int-range text gives 0, e.g. " 30 " gives 30
     * and "30d" gives 0.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void toast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        // Disposes pending calls so no callback touches the form after its view is gone; clear
        // leaves the container usable if a view is built again.
        disposables.clear();
        super.onDestroyView();
    }
}
