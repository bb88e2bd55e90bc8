// Stand-in for firebase-perf (not served here): the Firebase.performance accessor of the main artifact.
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
