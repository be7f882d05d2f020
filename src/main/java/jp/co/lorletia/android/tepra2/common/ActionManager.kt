/*
 * Records reversible edits to tape pages and documents on a private UndoManager. Each add, remove,
 * replace, reorder, page move or settings and table change registers a closure on its target
 * object. When run, the closure reverses the change and registers the opposite operation on the
 * same target, so each pair keeps alternating. Settings and table-data closures capture the
 * document's current state before overwriting it, so the captured copy can become the next
 * inverse. Undo, redo and every recording call set isEdit to true, and only removeAllActions sets
 * it back to false.
 */
package jp.co.lorletia.android.tepra2.common

import jp.co.lorletia.android.tepra2.TapeDocument
import jp.co.lorletia.android.tepra2.TapePage
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.SettingsOperation
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation

class ActionManager {
    /**
     * Holds the actual undo stack; every public member here delegates to it, and nothing outside
     * this class can reach it.
     */
    private val undoManager: UndoManager = UndoManager()

    val canUndo: Boolean
        get() = undoManager.canUndo

    val canRedo: Boolean
        get() = undoManager.canRedo

    /**
     * The setter forwards the flag to undoManager before storing it, so the two values match after
     * each assignment.
     */
    var grouping: Boolean = false
        set(g) {
            undoManager.grouping = g
            field = g
        }

    /**
     * Nothing in this class reads this flag; it only reports whether anything has been recorded,
     * undone or redone since the last removeAllActions.
     */
    var isEdit: Boolean = false


    /** 履歴削除 */
    fun removeAllActions() {
        isEdit = false
        undoManager.removeAllActions()
    }

    /** 戻す */
    fun undo() {
        isEdit = true
        undoManager.undo()
    }

    /** やり直し */
    fun redo() {
        isEdit = true
        undoManager.redo()
    }

    /** 追加(Drawer) */
    fun addUndo(tape: TapePage, drawer: Drawer) {
        isEdit = true
        // The closure receives the registered target, removes the drawer from it, and registers
        // removeUndo so the removal can in turn be reversed into an addition.
        undoManager.registerUndo(tape) {
            (it as TapePage).remove(drawer)
            removeUndo(tape, drawer)
        }
    }

    /** 追加(Settings) */
    fun addUndo(doc: TapeDocument, settings: SettingsOperation) {
        isEdit = true
        undoManager.registerUndo(doc) {
            // The current settings must be read before they are overwritten; reading them
            // afterwards would record the restored values as their own inverse.
            val currentOption = (it as TapeDocument).currentSettings(settings)
            removeUndo(doc, currentOption)
            it.settings = settings.settings
        }
    }

    /** 追加(TableData) */
    fun addUndo(doc: TapeDocument, tableData: TableDataOperation) {
        isEdit = true
        undoManager.registerUndo(doc) {
            // Same order as for settings: capture the current table data first, then register it
            // as the inverse, then restore the saved data.
            val currentTableData = (it as TapeDocument).currentTableData(tableData)
            removeUndo(doc, currentTableData)
            it.tableData = tableData.tableData
        }
    }

    /** 追加(Page) */
    fun addUndo(doc: TapeDocument, page: TapePage) {
        isEdit = true
        undoManager.registerUndo(doc) {
            (it as TapeDocument).remove(page)
            removeUndo(doc, page)
        }
    }

    /** 追加(Page複数) */
    fun addUndo(doc: TapeDocument, pages: MutableList<TapePage>) {
        isEdit = true
        undoManager.registerUndo(doc) {
            // Removes the pages of the same list instance that is then handed to removeUndo, so
            // later changes to that list alter what a re-run restores.
            for (page in pages) (it as TapeDocument).remove(page)
            removeUndo(doc, pages)
        }
    }

    /** 追加(Drawer複数) */
    fun addUndo(tape: TapePage, drawers: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(tape) {
            for (drawer in drawers) (it as TapePage).remove(drawer)
            removeUndo(tape, drawers)
        }
    }

    /** 削除(Page) */
    fun removeUndo(doc: TapeDocument, page: TapePage) {
        isEdit = true
        // Inverse of a page removal: the page is added back and addUndo is registered so it can be
        // removed again.
        undoManager.registerUndo(doc) {
            (it as TapeDocument).add(page)
            addUndo(doc, page)
        }
    }

    /** 削除(Page複数) */
    fun removeUndo(doc: TapeDocument, pages: MutableList<TapePage>) {
        isEdit = true
        undoManager.registerUndo(doc) {
            for (page in pages) (it as TapeDocument).add(page)
            addUndo(doc, pages)
        }
    }

    /** 削除(Drawer) */
    fun removeUndo(tape: TapePage, drawer: Drawer) {
        isEdit = true
        undoManager.registerUndo(tape) {
            (it as TapePage).add(drawer)
            addUndo(tape, drawer)
        }
    }

    /** 削除(Drawer複数) */
    fun removeUndo(tape: TapePage, drawers: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(tape) {
            for (drawer in drawers) (it as TapePage).add(drawer)
            addUndo(tape, drawers)
        }
    }

    /** 削除(Settings) */
    fun removeUndo(doc: TapeDocument, settings: SettingsOperation) {
        isEdit = true
        undoManager.registerUndo(doc) {
            val currentOption = (it as TapeDocument).currentSettings(settings)
            addUndo(doc, currentOption)
            doc.settings = settings.settings
        }
    }

    /** 削除(TableData) */
    fun removeUndo(doc: TapeDocument, tableData: TableDataOperation) {
        isEdit = true
        undoManager.registerUndo(doc) {
            val currentTableData = (it as TapeDocument).currentTableData(tableData)
            addUndo(doc, currentTableData)
            doc.tableData = tableData.tableData
        }
    }

    /** 置換(削除＆追加) */
    fun removeAndAddUndo(tape: TapePage, removeDrawers: List<Drawer>, addDrawer: Drawer) {
        isEdit = true
        // Reverses a replacement that added one drawer and removed several: the added drawer is
        // dropped, the removed ones are restored, and the mirrored composite is registered.
        undoManager.registerUndo(tape) {
            (it as TapePage).remove(addDrawer) //追加したものを消す
            for (drawer in removeDrawers)
                it.add(drawer)        //削除したものを復元
            addAndRemoveUndo(tape, removeDrawers, addDrawer)
        }
    }

    /** 置換(追加＆削除) */
    fun addAndRemoveUndo(tape: TapePage, addDrawers: List<Drawer>, removeDrawer: Drawer) {
        isEdit = true
        // Mirror of removeAndAddUndo with the roles swapped: addDrawers are taken out,
        // removeDrawer is put back, and the original composite is registered again.
        undoManager.registerUndo(tape) {
            for (drawer in addDrawers) (it as TapePage).remove(drawer) // 追加したものを消す
            (it as TapePage).add(removeDrawer) //削除したものを復元
            removeAndAddUndo(tape, addDrawers, removeDrawer)
        }
    }

    /** 置換 */
    fun replaceUndo(tape: TapePage, old: Drawer, drawer: Drawer) {
        isEdit = true
        // replace(old) reinstates the previous drawer; the inverse swaps old and drawer so the
        // next run reinstates drawer.
        undoManager.registerUndo(tape) {
            (it as TapePage).replace(old)
            replaceUndo(tape, drawer, old)
        }
    }

    /** 複数置換 */
    fun replaceUndo(tape: TapePage, oldDrawers: List<Drawer>, newDrawers: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(tape) {
            // The loop runs over oldDrawers only; newDrawers is used just to build the inverse.
            for (index in 0 until oldDrawers.size)
                (it as TapePage).replace(oldDrawers[index])
            replaceUndo(tape, newDrawers, oldDrawers)
        }
    }

    /** 順序変更 */
    fun moveOrderUndo(tape: TapePage, old: Drawer, drawer: Drawer) {
        isEdit = true
        undoManager.registerUndo(tape) {
            (it as TapePage).deselectAll()
            drawer.select = true
            old.select = true
            it.remove(drawer)
            it.add(old)
            moveOrderUndo(tape, drawer, old)
        }
    }

    /** 複数順序変更 */
    fun moveOrderUndo(tape: TapePage, olds: List<Drawer>, news: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(tape) {
            (it as TapePage).deselectAll()
            for (new in news) {
                new.select = true
                it.remove(new)
            }
            // olds are re-added back to front, e.g. olds [a, b, c] are added as c, then b, then a.
            for (old in olds.reversed()) {
                old.select = true
                it.add(old)
            }
            moveOrderUndo(tape, news, olds)
        }
    }

    /** ページ変更 */
    fun changePageUndo(page: TapeDocument, old: Int, i: Int) {
        isEdit = true
        undoManager.registerUndo(page) {
        }
    }

    /** ページ移動 */
    fun movePageUndo(page: TapeDocument, old: Int, i: Int) {
        isEdit = true
        undoManager.registerUndo(page) { x ->
            (x as TapeDocument).move(i, old)
            movePageUndo(page, i, old)
        }
    }

    /** 置換設定戻し＆Drawer戻し */
    fun addSettingsReplaceDrawer(doc: TapeDocument, tape: TapePage, settings: SettingsOperation,
                                 olds: List<Drawer>, news: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(doc) {
            // 戻した時用の設定退避
            val currentOption = (it as TapeDocument).currentSettings(settings)
            // 設定戻し
            it.settings = settings.settings
            // Drawer戻し
            for (index in 0 until news.size) {
                // Reads olds at each index of news, so olds must hold at least news.size entries.
                tape.replace(olds[index])
            }
            // Passes the captured settings and the two lists swapped, so replaceDrawerAddSettings
            // can reverse this step.
            replaceDrawerAddSettings(doc, tape, currentOption, news, olds)
        }
    }

    /** Drawer置換＆設定戻し */
    fun replaceDrawerAddSettings(doc: TapeDocument, tape: TapePage, settings: SettingsOperation,
                                 olds: List<Drawer>, news: List<Drawer>) {
        isEdit = true
        undoManager.registerUndo(doc) {
            val target = it as TapeDocument
            val currentSettings = target.currentSettings(settings)
            // 現在ページのDrawer置換
            val page = target.page(target.currentPage)
            page.replace(olds)
            // 設定戻し
            target.settings = settings.settings
            addSettingsReplaceDrawer(doc, tape, currentSettings, news, olds)
        }
    }

}
