package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner

/** A button with the given text at the end of this step's list. */
fun LinearLayout.addButton(text: Int, onClick: () -> Unit): Button =
    Button(context).apply {
        setText(text)
        setOnClickListener { onClick() }
        this@addButton.addView(this)
    }

/** Shows labels in this spinner; onPick gets the chosen index, the first one right away. */
fun Spinner.fill(labels: List<String>, onPick: (Int) -> Unit) {
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, labels)
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onPick(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    if (labels.isNotEmpty()) onPick(0)
}
