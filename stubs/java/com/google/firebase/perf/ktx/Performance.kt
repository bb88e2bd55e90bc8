// Stand-in for firebase-perf-ktx (firebase-perf's served version needs newer Firebase libraries than the
// project pins): the Firebase.performance accessor.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
