/*
 * Shared REST client for the Google APIs host; TranslateManager's initializer sets its key.
 */
package jp.co.lorletia.android.tepra2.common

import jp.co.lorletia.android.tepra2.rest.RESTAPIClient

object TranslateClient : RESTAPIClient("https://www.googleapis.com/") {
    var key: String = ""
}
