/*
 * Gson model of a messages response, where Data wraps the list and each Message may carry an info
 * block and an attachment. Most String getters replace a null field with an empty string and store
 * it, so callers read "" instead of null. Attachment.size does the same with 0, and Data.messages
 * with a new empty list.
 */
package app.model.user

import app.model.SerializableModel
import app.util.DateUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessagesResponse : SerializableModel(), Serializable {

	@SerializedName("success")
	private var success = false

	@SerializedName("data")
	var data: Data? = null

	class Data : Serializable {
		@SerializedName("messages")
		var messages: ArrayList<Message>? = ArrayList()
			get() {
				// Gson can set the list to null when the JSON holds null, so the getter stores a
				// fresh empty list before returning.
				if (field == null) {
					field = ArrayList()
				}
				return field
			}
	}

	class Message : Serializable {
		@SerializedName("identifier")
		var identifier: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("time")
		var time: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}

		/**
		 * The time getter never yields null, so a missing time passes "" to
		 * DateUtil.formatDateTime and does not give null.
		 */
		val formattedTime: String? get() = time?.let { DateUtil.formatDateTime(it) }

		@SerializedName("urgent")
		private var urgent = false
		@SerializedName("title")
		var title: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("body")
		var body: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("info")
		var info: MessageInfo? = null
		@SerializedName("attachment")
		var attachment: Attachment? = null
		@SerializedName("isRead")
		var isRead = false

		@Expose(deserialize = false, serialize = false)
		var isHandled = false
	}

	class MessageInfo : Serializable {
		@SerializedName("value")
		var value: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("type")
		var type: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("placeholder")
		private var placeholder: String? = null
		@SerializedName("operator")
		var operator: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
	}

	class Attachment : Serializable {
		@SerializedName("title")
		private var title: String? = null
		@SerializedName("url")
		var url: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("type")
		var type: String? = null
			get() {
				if (field == null) {
					field = ""
				}
				return field
			}
		@SerializedName("size")
		var size: Number? = null
			get() {
				// A missing size reads as the Int 0.
				if (field == null) {
					field = 0
				}
				return field
			}
	}
}
