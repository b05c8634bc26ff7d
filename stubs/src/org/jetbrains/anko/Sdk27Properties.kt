// Stand-in for anko-sdk27's view properties (org.jetbrains.anko:anko-sdk27, not served): setters
// for the view methods that have no getter; reading one throws, as in anko.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColor: Int
    get() = noGetter()
    set(v) = setBackgroundColor(v)

var TextView.lines: Int
    get() = noGetter()
    set(v) = setLines(v)

var TextView.hintResource: Int
    get() = noGetter()
    set(v) = setHint(v)

var TextView.hintTextColor: Int
    get() = noGetter()
    set(v) = setHintTextColor(v)
