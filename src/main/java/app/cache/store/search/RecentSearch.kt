package app.cache.store.search

import app.model.SerializableModel

/**
 * One flight search the user made, kept in preferences.
 */
class RecentSearch : SerializableModel()
