package app.model.markup

import app.model.SerializableModel

class MarkupResponse : SerializableModel()
