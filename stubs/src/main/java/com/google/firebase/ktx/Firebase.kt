// Stand-in for the Firebase entry point, which no registry serves: only the receiver that
// Firebase.analytics hangs on.
package com.google.firebase.ktx

/**
 * Unlike the KTX library, no app or initialize extensions come with it.
 */
object Firebase
