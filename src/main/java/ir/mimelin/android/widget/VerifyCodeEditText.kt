/*
 * Lays out a horizontal row of single-digit number boxes, each stacked above its own underline,
 * for entering a code. Each box gets a focus listener that colours its underline, a text watcher
 * and a key listener, all of which reach sibling boxes by index through the owning view. Typing a
 * digit moves focus forward and deleting moves it back; filling the last box calls the completion
 * listener and drops focus. The text property joins the boxes' contents in order.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import app.bills.type.LayoutParamsFactory
import app.util.LogUtils
import app.util.getColorInt
import app.core.base.util.getRegularTypeface
import app.core.base.util.dpToPxInt

import ir.mimelin.android.R


class VerifyCodeEditText : LinearLayout {

    /**
     * Number of boxes, read once from the length attribute. editTexts and imageViews are filled in
     * the same order, so index i refers to the same box in both lists.
     */
    private val length: Int
    private val editTexts = mutableListOf<EditText>()
    private val imageViews = mutableListOf<ImageView>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null,
                defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText, defStyleAttr, 0)
        // Defaults to four boxes when the attribute is not given.
        length = array.getInt(R.styleable.VerifyCodeEditText_length, 4)
        array.recycle()

        // instantiate the edit text
        (1..length).forEach {
            editTexts += EditText(context)
        }

        // set default values
        editTexts.forEachIndexed { index, editText ->
            with(editText) {
                inputType = InputType.TYPE_CLASS_NUMBER
                // LengthFilter(1) caps each box at one character, which the watcher and the key
                // listener rely on when deciding whether to move focus.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                setPadding(dpToPxInt(8), 0, dpToPxInt(8), 0)
                gravity = Gravity.CENTER
                // With the default background removed, the ImageView added below serves as the
                // box's only underline.
                background = null
                typeface = context.getRegularTypeface()
                // Each listener receives the box's index so it can reach neighbouring boxes
                // through the owner's lists.
                onFocusChangeListener = FocusColorListener(index, this@VerifyCodeEditText,context)
                addTextChangedListener(DigitTextWatcher(index, this@VerifyCodeEditText,context))
                setOnKeyListener(DigitKeyListener(editText, index, this@VerifyCodeEditText,context))
                val edit = this
                val container = LinearLayout(context)
                container.orientation = VERTICAL
                // The underline starts in the inactive colour and is recorded at the same index as
                // its box.
                ImageView(context).apply {
                    setBackgroundColor(context.getColorInt(R.color.colorInactiveLine))
                    imageViews += this
                }.let {
                    container.addView(edit, LayoutParamsFactory.createLinearWeightedGravity(LayoutParamsFactory.matchParent, 0, 1f, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                    container.addView(it, LayoutParamsFactory.createLinearWithMarginsPx(LayoutParamsFactory.matchParent.toFloat(), 1.5f, 8, 4, 8))
                    // The box and its underline share one vertical container, and each container
                    // is added to the row with the same parameters, so every box is laid out
                    // alike.
                    addView(container, LayoutParamsFactory.createLinearWeightedGravity(0, LayoutParamsFactory.wrapContent, 1f, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                }
            }
        }

        // set focus listener on this layout
        onFocusChangeListener = object : OnFocusChangeListener {
            // Runs on both gaining and losing focus, and in either case hands focus to the first
            // box.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                editTexts[0].requestFocus()
            }
        }
    }

    companion object {
        private class FocusColorListener(private val index: Int,
                                         private val owner: VerifyCodeEditText, private val context: Context)
            : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Accent underline while the box is focused, inactive colour otherwise.
                owner.imageViews[index].setBackgroundColor(context.getColorInt(if (hasFocus) R.color.colorAccent else R.color.colorInactiveLine))
            }
        }

        private class DigitTextWatcher(private val index: Int,
                                       private val owner: VerifyCodeEditText, context: Context) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 1) {
                    // With four boxes, a digit in index 0, 1 or 2 moves focus to the next box; a
                    // digit in index 3 takes the branch below.
                    if (index != owner.length - 1) {
                        owner.editTexts[index + 1].requestFocus()
                    } else {
                        // The completion listener is called before the last box gives up focus.
                        owner.completeListener?.invoke()
                        owner.editTexts[index].clearFocus()
                    }
                }
                // Emptying any box except the first steps back to the previous one.
                // setSelection(1) puts the cursor after that box's digit and throws when the box
                // is empty, which the catch absorbs.
                if (s?.length == 0 && index != 0) {
                    owner.editTexts[index - 1].requestFocus()
                    try {
                        owner.editTexts[index - 1].setSelection(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtils.info("")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtils.info("")
            }
        }

        private class DigitKeyListener(private val editText: EditText, private val index: Int,
                                       private val owner: VerifyCodeEditText, context: Context) : OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only key-down events are acted on.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Backspace in an already empty box clears the box before it and moves
                        // there.
                        if (editText.text.isEmpty() && index != 0) {
                            // This setText fires the previous box's watcher, which may move focus
                            // one further back; the following requestFocus returns it here. For
                            // example, backspace in empty box 2 clears box 1, its watcher focuses
                            // box 0, and focus then comes back to box 1.
                            owner.editTexts[index - 1].setText("")
                            owner.editTexts[index - 1].requestFocus()
                        }
                    } else if (editText.text.length == 1 && index != owner.length - 1) {
                        owner.editTexts[index + 1].onKeyDown(keyCode, event)
                        owner.editTexts[index + 1].requestFocus()
                        try {
                            owner.editTexts[index+1].setSelection(1)
                        } catch (e: Exception) {

                        }
                    }
                }
                // Returning false lets the box still handle the key itself; in a full box, the
                // LengthFilter drops the extra character.
                return false
            }

        }
    }

    /**
     * Joins each box's content in box order, each trimmed.
     */
    val text: String
        get() {
            // Empty boxes contribute nothing, so the result is shorter than length until every box
            // is filled.
            val sb = StringBuilder()
            editTexts.forEach { editText ->
                sb.append(editText.text.trim())
            }
            return sb.toString()
        }


    /**
     * Holds one listener at most; setOnCompleteListener replaces any earlier one, and while it is
     * null, completion calls nothing.
     */
    private var completeListener: (() -> Unit)? = null

    fun setOnCompleteListener(onCompleteListener: () -> Unit) {
        this.completeListener = onCompleteListener
    }

}
