/*
 * Request body sending the referer string, empty by default, as JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

class RefererBody(@SerializedName("referer") val referer: String = "") : SerializableModel()
