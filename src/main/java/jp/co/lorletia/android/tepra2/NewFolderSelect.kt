/*
 * Two constants naming a file choice and a folder choice.
 */
package jp.co.lorletia.android.tepra2

enum class NewFolderSelect {
    SelectFile, SelectFolder
}
