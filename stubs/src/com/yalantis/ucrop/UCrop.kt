// Stand-in for uCrop (com.yalantis:ucrop, refused by the registry): the members the app calls.
// There is no crop screen: start() copies the picked image to the destination whole and hands
// the fragment the result a finished crop would give (RESULT_OK with the output uri).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.FileOutputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    private var options = Options()

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val copied = try {
            context.contentResolver.openInputStream(source)?.use { input ->
                // uCrop writes its output file itself; other destinations go through the resolver.
                (if (destination.scheme == "file") FileOutputStream(destination.path!!) else context.contentResolver.openOutputStream(destination))
                    ?.use { input.copyTo(it) }
            } != null
        } catch (e: Exception) {
            false
        }
        val result = Intent().putExtra(EXTRA_OUTPUT_URI, destination)
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, if (copied) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    class Options {
        private var freeStyle = false
        private var toolbar = 0
        private var statusBar = 0
        private var toolbarWidget = 0
        private var maxSize = 0 to 0

        fun setFreeStyleCropEnabled(enabled: Boolean) { freeStyle = enabled }
        fun setToolbarColor(color: Int) { toolbar = color }
        fun setStatusBarColor(color: Int) { statusBar = color }
        fun setToolbarWidgetColor(color: Int) { toolbarWidget = color }
        fun withMaxResultSize(width: Int, height: Int) { maxSize = width to height }
    }

    companion object {
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}
