package app.model

/** The server's answer to the user-info request. */
class UserInfoResponse : SerializableModel()
