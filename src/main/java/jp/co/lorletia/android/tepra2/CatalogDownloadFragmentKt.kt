/*
 * Downloads a zip named by an app-scheme link and unpacks it into a folder under the download
 * root. performDownload reads the url and name query parameters, shows progress and runs
 * downloadFile on Async. Its completion step hides progress and reports the shared success flag.
 * downloadFile writes the response to a cache file, clears the target folder, unzips into it, then
 * waits for the folder's file listing before returning.
 */
@file:JvmName("CatalogDownloadFragmentKt")

package jp.co.lorletia.android.tepra2

import android.app.Activity
import android.content.Context
import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch

import jp.co.lorletia.android.tepra2.common.tepraDownload
import jp.co.lorletia.android.tepra2.queue.Async
import jp.co.lorletia.android.tepra2.rest.RESTAPIClient
import jp.co.lorletia.android.tepra2.ui.widgets.progress

import kotlin.jvm.internal.Ref

/**
 * Without a url query parameter nothing happens and completion is not called. A missing name
 * parameter becomes an empty string, so ?url=X sends a GET to X with name "".
 */
fun performDownload(context: Context, param: Uri, folderName: String, activity: Activity, completion: ((Boolean)-> Unit)? = null) {
    val success = Ref.BooleanRef()
    val parsedUrl = Uri.parse(param.toString())
    parsedUrl.getQueryParameter("url")?.let {
        if (Uri.parse(it) != null) {
            activity.progress(true)
            val name = parsedUrl.getQueryParameter("name") ?: ""
            val tmpFile = File(context.cacheDir, "tmp.txt")
            val out = FileOutputStream(tmpFile)

            val apiClient = RESTAPIClient(it)
            Async.exec({
                downloadFile(apiClient, out, success, folderName, tmpFile, name)
            }, {
                activity.progress(false)
                completion?.invoke(success.element)
            })
        }
    }
}

/**
 * success is shared with the completion callback in performDownload; it stays false if the request
 * fails or tepraDownload has no root directory.
 */
private fun downloadFile(apiClient: RESTAPIClient, out: FileOutputStream, success: Ref.BooleanRef, folderName: String, tmpFile: File, name: String): Boolean {
    val res = apiClient.sendGetResourceRequest("", mapOf(), out)
    if (res == RESTAPIClient.SendResult.Success) {
        tepraDownload.rootDir?.also { root ->
            tepraDownload.removeDirectory(folderName)
            val file = File(root, folderName)
            success.element = try {
                unzip(tmpFile, file.path)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // Waiting here keeps the worker busy, so progress is hidden and completion runs only
            // after the file listing has finished.
            if (success.element) {
                // 展開したファイルの一覧取得が終わるまで待つ
                CountDownLatch(2).also { latch ->
                    tepraDownload.files(folderName, name,
                        { },
                        { latch.countDown() })

                    latch.await()
                }
            }
        }
    }
    return success.element
}
