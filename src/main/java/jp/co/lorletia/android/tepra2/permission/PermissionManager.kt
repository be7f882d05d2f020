/*
 * Runs a runtime-permission request flow for an Activity or a Fragment: the caller passes a set of
 * the companion's permission codes and calls request, and the outcome arrives as a Boolean
 * callback. _PermissionGrantStates decides which path to take, and _PermissionResolver issues the
 * actual system request. Dialogs explain the need for the permission or point the user to the
 * app's settings screen. The host must pass its permission results to handlePermissionsResult so
 * that the resolver can answer pending requests.
 */
package jp.co.lorletia.android.tepra2.permission

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.lorletia.android.tepra2.R
import jp.co.lorletia.android.tepra2.permission.internal._PermissionGrantStates
import jp.co.lorletia.android.tepra2.permission.internal._PermissionRequestClient
import jp.co.lorletia.android.tepra2.permission.internal._PermissionResolver
import jp.co.lorletia.android.tepra2.permission.internal.stringsForPermissions

/**
 * 権限管理ヘルパー
 */
class PermissionManager private constructor(private val client: _PermissionRequestClient, permissions: LongArray) {
    /**
     * Gets the string permission names from stringsForPermissions, and tags every request it sends
     * with REQUEST_PERMISSION.
     */
    private val resolver: _PermissionResolver = _PermissionResolver(
        permissions = stringsForPermissions(permissions).toTypedArray(),
        client = client,
        requestCode = REQUEST_PERMISSION)
    /**
     * Built from the same codes as the resolver, so the state checks in request always match the
     * permissions that are actually requested.
     */
    private val states: _PermissionGrantStates = _PermissionGrantStates(client = client,
        permissions = permissions)

    companion object {
        // The constructors take these codes in their LongArray, and stringsForPermissions maps
        // them to platform permission strings.
        const val CAMERA = 1L
        const val STORAGE = 2L
        const val MIC = 3L
        const val LOCATION = 4L
        const val CONTACTS = 5L
        const val BLUETOOTH = 6L
        const val WIFI = 7L

        @Retention(AnnotationRetention.SOURCE)
        annotation class Permission

        // Given to the resolver, which gets it back through handlePermissionsResult.
        private const val REQUEST_PERMISSION = 400
    }

    constructor(client: Activity, permissions: LongArray)
            : this(_PermissionRequestClient.ActivityClient(client), permissions)

    constructor(client: Fragment, permissions: LongArray)
            : this(_PermissionRequestClient.FragmentClient(client), permissions)


    /**
     * 権限のリクエスト
     * @param result リクエストの処理結果を受け取るラムダ
     */
    fun request(result: (Boolean) -> Unit) {
        // Branch order matters: an already granted permission returns true at once, and only a
        // never-requested permission goes to a plain first request.
        when {
            states.hasGranted -> {
                // 許可済みの場合
                result.invoke(true)
                return
            }
            states.shouldShowRationale -> {
                // 権限取得の必要性を説明する
                showRationale { accepted ->
                    if (accepted) {
                        executeRequest(result)
                    } else {
                        result.invoke(states.hasGranted)
                    }
                }
            }
            // Reached when a request has already been made and no rationale should be shown.
            // Accepting opens settings and does not call result.
            states.hasRequested -> {
                // 再リクエストの案内をする
                showSettingsGuide { accepted ->
                    if (accepted) {
                        resolver.openPermissionSettings()
                    } else {
                        result.invoke(states.hasGranted)
                    }
                }
            }
            else -> {
                // 権限要求（拒否された場合は再度案内する）
                executeRequest { granted ->
                    if (granted) {
                        result.invoke(granted)
                    } else {
                        // executeRequest sets hasRequested before calling back, so the new request
                        // call takes the rationale or settings branch instead of the plain first
                        // request.
                        request(result)
                    }
                }
            }
        }
    }


    /** コールバック用の処理をリゾルバに委譲する */
    fun handlePermissionsResult(requestCode: Int, result: IntArray) {
        // Pass the host's permission result here so the resolver can match the request code and
        // run the callback stored by executeRequest.
        resolver.handlePermissionsResult(requestCode, result)
    }

    /** 権限要求を実行する */
    private inline fun executeRequest(crossinline result: (Boolean) -> Unit) {
        resolver.requestPermission { granted ->
            states.hasRequested = true
            result.invoke(granted)
        }
    }

    /** 権限の必要性を通知する */
    private inline fun showRationale(crossinline result: (Boolean) -> Unit) {
        // Deny and cancel both report false, and the caller then passes on the current hasGranted.
        // OK reports true and leads to a new request.
        AlertDialog.Builder(client.activity)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_rationale_message)
                .setNegativeButton(R.string.permission_rationale_deny) { dialog, _ ->
                    dialog.dismiss()

                    // 拒否されたことを示すフラグを渡す
                    result.invoke(false)
                }
                .setOnCancelListener { dialog ->
                    dialog.dismiss()

                    // 拒否されたことを示すフラグを渡す
                    result.invoke(false)
                }
                .setPositiveButton(R.string.permission_rationale_ok) { _, _ ->
                    result.invoke(true)
                }
                .show()
    }

    /** アプリ別設定の画面を案内する */
    private inline fun showSettingsGuide(crossinline result: (Boolean) -> Unit) {
        // Same buttons as showRationale, but the positive answer leads request to open the app's
        // permission settings.
        AlertDialog.Builder(client.activity)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.permission_activate_message)
                .setNegativeButton(R.string.permission_rationale_deny) { dialog, _ ->
                    dialog.dismiss()

                    // 拒否されたことを示すフラグを渡す
                    result.invoke(false)
                }
                .setOnCancelListener { dialog ->
                    dialog.dismiss()

                    // 拒否されたことを示すフラグを渡す
                    result.invoke(false)
                }
                .setPositiveButton(R.string.permission_activate_ok) { _, _ ->
                    result.invoke(true)
                }
                .show()
    }
}
