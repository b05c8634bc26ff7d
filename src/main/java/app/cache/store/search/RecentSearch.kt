package app.cache.store.search

import app.flight.model.Airport
import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

/**
 * One flight search the user made, kept in preferences: the airport it left from.
 */
class RecentSearch(@SerializedName("origin") val origin: Airport? = null) : SerializableModel()
