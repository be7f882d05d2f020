package jp.co.lorletia.android.tepra2

import com.google.firebase.analytics.FirebaseAnalytics

import jp.co.lorletia.android.tepra2.databinding.ActivityMainBinding

/**
 * Top-level lateinit, so reading it before assignment throws.
 */
lateinit var binding: ActivityMainBinding
const val FRAGMENT_TAG = "TEPRA2DocumentFragment"
lateinit var firebaseAnalytics: FirebaseAnalytics
