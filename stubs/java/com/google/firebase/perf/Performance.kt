// Stand-in for firebase-perf (its served version needs newer Firebase libraries than the project pins):
// the Firebase.performance accessor of the main artifact.
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
