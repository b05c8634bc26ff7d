/*
 * A MaterialCardView created from a Context alone that carries a nullable main colour value, null
 * until set.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
class EvratoItemView constructor(context: Context) : MaterialCardView(context, null, 0) {
    var mMainColor: Int? = null
}
