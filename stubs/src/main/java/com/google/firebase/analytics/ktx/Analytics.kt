// Stand-in for the Firebase Analytics Kotlin extensions, which no registry serves: one in-memory
// FirebaseAnalytics for the process, and the builder of event parameters.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance

/**
 * Lacks the Double and Bundle overloads of the library's ParametersBuilder.
 */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)
}
