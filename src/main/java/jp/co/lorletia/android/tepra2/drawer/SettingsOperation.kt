/*
 * Records a settings change under the Settings opcode; copy builds a new operation with the same
 * identifier that refers to the very same Settings object.
 */
package jp.co.lorletia.android.tepra2.drawer

import jp.co.lorletia.android.tepra2.Settings

/*設定変更のオペレーション*/
/**
 * Holds the settings object itself, not a copy; callers replace the document's settings with an
 * edited copy rather than change them in place.
 */
class SettingsOperation(var settings: Settings) : Operation() {
    init {
        opCode = OperationCode.Settings
    }

    override fun copy(): SettingsOperation {
        val op = SettingsOperation(settings)
        op.identifier = identifier
        return op
    }
}
