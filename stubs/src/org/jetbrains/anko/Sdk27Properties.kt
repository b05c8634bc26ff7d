// Stand-in for anko-sdk27's view properties (org.jetbrains.anko:anko-sdk27, not served): the setters
// its callers use. The views keep no value to read back, so reading one is an error.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

private fun writeOnly(): Nothing = error("write-only view property")

var View.backgroundColor: Int
    get() = writeOnly()
    set(v) = setBackgroundColor(v)

var TextView.lines: Int
    get() = writeOnly()
    set(v) = setLines(v)

var TextView.hintResource: Int
    get() = writeOnly()
    set(v) = setHint(v)

var TextView.hintTextColor: Int
    get() = writeOnly()
    set(v) = setHintTextColor(v)
