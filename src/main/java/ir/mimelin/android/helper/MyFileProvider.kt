/*
 * An empty subclass of FileProvider that inherits all of its behaviour.
 */
package ir.mimelin.android.helper

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
