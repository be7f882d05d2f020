package jp.co.lorletia.android.tepra2.common

/**
 * Outcome of a file operation; every value except Success means the operation did not complete.
 */
enum class TepraFileResult {
    // 処理成功
    Success,
    // 失敗：既に同じファイル名がある
    SameName,
    // その他の失敗
    Failed,
    // 失敗：ファイル数が最大値になってる
    MaximumFiles
}
