package app.model.user

import com.google.gson.annotations.SerializedName

/**
 * @param [identifiers] message id(s).
 * **/
data class DeleteMessagesRequest(
    @SerializedName("identifiers")
    val identifiers: MutableList<String> = mutableListOf()
)
