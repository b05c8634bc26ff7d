package app.layout.textinput

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.internal.CollapsingTextHelper

// Reaches the helper text container through reflection and lets it fill the parent width.
fun TextInputLayout.setHelperTextRTL() {
    try {
        // The fields are looked up by their exact names. If a name is absent, the call throws,
        // and the failure is only logged.
        val indicatorViewField = TextInputLayout::class.java.getDeclaredField("indicatorViewController")
        indicatorViewField.isAccessible = true

        // If it is null, the next field read throws, and the catch logs it.
        val indicatorViewController = indicatorViewField[this]

        val errorViewField = indicatorViewField.type.getDeclaredField("captionArea")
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
        val collapsingTextHelperField = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper")
        collapsingTextHelperField.isAccessible = true

        val collapsingTextHelper = collapsingTextHelperField[this] as? CollapsingTextHelper

        val collapsedTextGravityField = CollapsingTextHelper::class.java.getDeclaredField("expandedTextGravity")
        collapsedTextGravityField.isAccessible = true
        val expandedTextGravityField = CollapsingTextHelper::class.java.getDeclaredField("collapsedTextGravity")
        expandedTextGravityField.isAccessible = true
        // expandedTextGravity receives expandedGravity and collapsedTextGravity receives collapsedGravity.
        collapsedTextGravityField.set(collapsingTextHelper, expandedGravity)
        expandedTextGravityField.set(collapsingTextHelper, collapsedGravity)
    } catch (t: Exception) {
        t.printStackTrace()
    }
}
