// Stand-in for Firebase Performance's trace (firebase-perf's served version needs newer Firebase
// libraries than the project pins): it records its
// attributes and its start and stop times in process and sends them nowhere.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    var startTime = 0L
        private set
    var stopTime = 0L
        private set

    fun start() {
        startTime = System.nanoTime()
    }

    fun stop() {
        stopTime = System.nanoTime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]
}
