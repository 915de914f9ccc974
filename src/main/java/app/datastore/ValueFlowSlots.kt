package app.datastore

import app.flow.ValueFlow

fun ValueFlow.setValue(newValue: Any?) {
    value = newValue
}
