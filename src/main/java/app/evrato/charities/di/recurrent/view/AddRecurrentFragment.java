package app.evrato.charities.di.recurrent.view;

/**
 * Fragment type of the add-recurrent injector; the first commit holds nothing of it.
 */
public class AddRecurrentFragment {
}
