package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.insurance.model2.CarTypes

/** A button with the given text at the end of this step's list. */
fun LinearLayout.addButton(text: Int, onClick: () -> Unit): Button =
    Button(context).apply {
        setText(text)
        setOnClickListener { onClick() }
        this@addButton.addView(this)
    }

/** Shows labels in this spinner; onPick gets the chosen index, the first one right away, each pick once. */
fun Spinner.fill(labels: List<String>, onPick: (Int) -> Unit) {
    var picked = -1
    val pick = { position: Int -> if (position != picked) onPick(position.also { picked = it }) }
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, labels)
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = pick(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
    if (labels.isNotEmpty()) pick(0)
}

/** A spinner under its label at the end of this step's list. */
fun LinearLayout.addSpinner(label: Int): Spinner {
    addView(TextView(context).apply { setText(label) })
    return Spinner(context).also { addView(it) }
}

/** Shows every car model as "brand model"; onPick gets the chosen model's type, brand and model. */
fun Spinner.fillCars(types: List<CarTypes>, onPick: (CarTypes, CarTypes.CarBrand, CarTypes.CarModel) -> Unit) {
    val models = types.flatMap { type -> (type.brands ?: arrayListOf()).flatMap { brand -> brand.models.map { Triple(type, brand, it) } } }
    fill(models.map { "${it.second.getTitle()} ${it.third.getTitle()}" }) { onPick(models[it].first, models[it].second, models[it].third) }
}
