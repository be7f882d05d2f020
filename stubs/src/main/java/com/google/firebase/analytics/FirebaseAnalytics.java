// Stand-in for Firebase Analytics, which no registry serves: logEvent records each event in
// memory and sends nothing anywhere.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with new here, where the library hands instances out through getInstance(context).
 */
public final class FirebaseAnalytics {

    /** The events logged so far, oldest first: each name with its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
