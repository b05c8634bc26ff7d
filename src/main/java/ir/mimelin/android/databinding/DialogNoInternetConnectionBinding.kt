package ir.mimelin.android.databinding

/** The binding of dialog_no_internet_connection, written as app.databinding.ButtonsBinding. */
typealias DialogNoInternetConnectionBinding = app.databinding.ButtonsBinding
