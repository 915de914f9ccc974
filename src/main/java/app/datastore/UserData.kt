package app.datastore

typealias UserData = storage.Identifiers
