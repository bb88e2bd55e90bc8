// Stand-in for Firebase Performance Monitoring (firebase-perf 22.0.5, the version served, needs
// firebase-common 22.0.1, firebase-components 19.0.0 and firebase-sessions 2.0.7, newer than the
// project pins): traces are kept in process and reported nowhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
