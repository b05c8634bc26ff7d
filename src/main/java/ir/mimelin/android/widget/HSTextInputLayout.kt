/*
 * TextInputLayout that wraps a TextInputEditText, which is created with the layout but attached
 * only when addEditText is called. The other methods pass text, hint, input and styling settings
 * to that inner field, resolving color resource ids first where needed. mListener only stores and
 * returns a listener, and nothing in this class invokes it.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.bills.type.LayoutParamsFactory
import app.util.HtmlTextUtils
import app.util.getColorInt

import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor

class HSTextInputLayout(context: Context) : TextInputLayout(context) {

    private val editText = TextInputEditText(context)
    private var listener: CustomEditText.Listener? = null

    var mListener: CustomEditText.Listener?
        get() = listener
        set(value) {
            listener = value
        }

    val text: String
        get() = editText.text.toString()

    val mEditText: TextInputEditText
        get() = editText

    fun addEditText() {
        // Call this once. After the first call the field already has a parent, and adding it again
        // makes addView throw.
        addView(editText, LayoutParamsFactory.createLinearSized(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent))
    }


    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun setTextChangeListener(listener: (String) -> Unit) {
        HtmlTextUtils.addTextChangeListener(editText, listener)
    }

    /**
     * Null text counts as empty.
     */
    fun isTextEmpty() = editText.text?.isEmpty() ?: true

    fun setCursorColor(res: Int) {
        HtmlTextUtils.setCursorColor(editText, res)
    }

    fun setFilters(filter: Array<InputFilter>) {
        editText.filters = filter
    }

    fun setHintRes(res: Int) {
        editText.hintResource = res
    }

    fun setHintTextColor(res: Int) {
        // Takes a color resource id and resolves it before applying it.
        editText.hintTextColor = getColorInt(context, res)
    }

    fun setImeOption(res: Int) {
        editText.imeOptions = res
    }

    fun setInputType(res: Int) {
        editText.inputType = res
    }

    fun setKeyListener(listener: DigitsKeyListener) {
        editText.keyListener = listener
    }

    fun setSingleLine() {
        editText.setSingleLine()
        // Sets the one-line limit again as maxLines after setSingleLine.
        editText.setMaxLines(1)
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setTextColor(res: Int) {
        editText.setTextColor(getColorInt(context, res))
    }

    fun setTextGravity(res: Int) {
        editText.gravity = res
    }

    fun setTextSize(size: Float) {
        // size is read as sp.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setTextTypeface(typeface: Typeface) {
        editText.typeface = typeface
    }

}
