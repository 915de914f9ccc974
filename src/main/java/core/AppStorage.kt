package core

typealias AppStorage = storage.AppStorage
