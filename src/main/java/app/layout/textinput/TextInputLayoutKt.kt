package app.layout.textinput

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import e.k.a.d.n.c_2
import app.layout.textinput.b

// Reaches the helper text container through reflection and lets it fill the parent width.
fun TextInputLayout.setHelperTextRTL() {
    try {
        // The fields are looked up by their exact names "e" and "b0". If a name is absent, the
        // call throws, and the failure is only logged.
        val indicatorViewField = TextInputLayout::class.java.getDeclaredField("e")
        indicatorViewField.isAccessible = true

        // If the cast gives null, the next field read throws, and the catch logs it.
        val indicatorViewController = indicatorViewField[this] as? b

        val errorViewField = b::class.java.getDeclaredField("e")
        errorViewField.isAccessible = true
        val errorView = errorViewField[indicatorViewController] as? FrameLayout

        if (errorView != null) {
            errorView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    } catch (t: Exception) {
        t.printStackTrace()
    }
}

// Writes the title gravities straight into the layout's text helper through reflection.
fun TextInputLayout.setTitleGravities(collapsedGravity: Int, expandedGravity: Int) {
    try {
        val collapsingTextHelperField = TextInputLayout::class.java.getDeclaredField("b0")
        collapsingTextHelperField.isAccessible = true

        val collapsingTextHelper = collapsingTextHelperField[this] as? c_2

        val collapsedTextGravityField = c_2::class.java.getDeclaredField("g")
        collapsedTextGravityField.isAccessible = true
        val expandedTextGravityField = c_2::class.java.getDeclaredField("h")
        expandedTextGravityField.isAccessible = true
        // Field "g" receives expandedGravity and field "h" receives collapsedGravity.
        collapsedTextGravityField.set(collapsingTextHelper, expandedGravity)
        expandedTextGravityField.set(collapsingTextHelper, collapsedGravity)
    } catch (t: Exception) {
        t.printStackTrace()
    }
}
