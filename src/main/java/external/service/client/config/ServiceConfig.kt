package external.service.client.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Settings of a service, as the server sends them. */
class ServiceConfig(@SerializedName("enabled") val enabled: Boolean = false) : Serializable
