/*
 * Keeps undo and redo stacks of callback groups, each entry being the list of handlers registered
 * for one action. Handlers registered while an undo runs go to the redo stack, and those
 * registered while a redo runs go back to the undo stack. Grouping collects several registrations
 * into one entry, which is committed when grouping is switched off.
 */
package jp.co.lorletia.android.tepra2.common

// 取り消し機能を提供する
class UndoManager {
    private var isGroup: Boolean = false    // グループ化モードかをチェック　true: グループ化モードON

    /**
     * Turning grouping off commits any pending undo and redo groups as single stack entries; an
     * empty group adds nothing.
     */
    var grouping: Boolean
        get() = isGroup
        set(value) {
            isGroup = value
            if (!isGroup) {
                if (undoGroup.size != 0) {
                    undoList.add(undoGroup.toList())
                    undoIndex += 1
                    // A fresh user action invalidates redo history, except while a redo is
                    // replaying.
                    if (!redoprocess) {
                        redoList.clear()
                        redoIndex = 0
                    }
                }
                if (redoGroup.size != 0) {
                    redoList.add(redoGroup.toList())
                    redoIndex += 1
                }
                undoGroup.clear()
                redoGroup.clear()
            }
        }

    private var undoprocess: Boolean = false    // アンドゥー処理チェック用
    private var redoprocess: Boolean = false    // リドゥー処理チェック用

    private val undoList = mutableListOf<List<CallbackInfo>>()  // アンドゥ用配列
    private var undoIndex: Int = 0              // 戻せるアンドゥのノード数

    private val redoList = mutableListOf<List<CallbackInfo>>()  // リドゥ用配列
    private var redoIndex: Int = 0              // 戻せるリドゥのノード数

    private val undoGroup = mutableListOf<CallbackInfo>()       // 一時アンドゥ用配列
    private val redoGroup = mutableListOf<CallbackInfo>()       // 一時リドゥ用配列

    val canUndo: Boolean
        get() = undoIndex > 0

    val canRedo: Boolean
        get() = redoIndex > 0

    fun removeAllActions() {
        undoIndex = 0
        redoIndex = 0
        undoList.clear()
        redoList.clear()
        undoGroup.clear()
        redoGroup.clear()
    }

    /**
     * Outside an undo the handler becomes an undo step; while an undo runs it is the inverse being
     * recorded, so it goes to the redo side.
     */
    fun registerUndo(withTarget: Any, handler: (Any) -> Unit) {
        if (!undoprocess) {
            if (grouping) {
                val d = CallbackInfo(handler, withTarget)
                undoGroup.add(d)
            } else {
                // Drops any undo entries above the current index before appending, keeping the
                // stack top at undoIndex.
                undoList.subList(undoIndex, undoList.size).clear()
                val d = CallbackInfo(handler, withTarget)
                undoList.add(listOf(d))
                undoIndex += 1
                if (!redoprocess) {
                    redoList.clear()
                    redoIndex = 0
                }
            }
        } else {
            if (grouping) {
                val d = CallbackInfo(handler, withTarget)
                redoGroup.add(d)
            } else {
                val d = CallbackInfo(handler, withTarget)
                redoList.add(listOf(d))
                redoIndex += 1
            }
        }
    }

    /**
     * Runs the top undo entry with grouping on, so every inverse its callbacks register gathers
     * into one redo entry when grouping is switched off.
     */
    fun undo() {
        if (undoIndex <= 0) return
        undoIndex--
        undoprocess = true
        val callbacks = undoList[undoIndex]
        grouping = true

        // reverse して実行する
        for (info in callbacks.reversed()) {
            info.callback.invoke(info.target)
        }

        grouping = false
        undoprocess = false

        // 変数内から削除
        undoList.removeAt(undoList.lastIndex)
    }

    fun redo() {
        if (redoIndex <= 0) return
        // Mirrors undo: replayed callbacks register into undoGroup, which the grouping setter
        // pushes back onto the undo stack without clearing the remaining redo entries.
        redoIndex--
        redoprocess = true
        val callbacks = redoList[redoIndex]
        grouping = true

        // reverse して実行する
        for (info in callbacks.reversed()) {
            info.callback.invoke(info.target)
        }

        grouping = false
        redoprocess = false

        // 変数内から削除
        redoList.removeAt(redoList.lastIndex)
    }
}
