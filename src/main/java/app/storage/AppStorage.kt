package app.storage

typealias AppStorage = storage.AppStorage
