package app.util

import android.content.Context
import android.graphics.Typeface

/** The app's regular (not bold) text face. */
fun getRegularTypeface(context: Context): Typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
