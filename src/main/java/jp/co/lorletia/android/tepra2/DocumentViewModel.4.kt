package jp.co.lorletia.android.tepra2

import android.graphics.RectF
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import jp.co.lorletia.android.tepra2.common.PrintManager
import jp.co.lorletia.android.tepra2.common.getActionManager
import jp.co.lorletia.android.tepra2.contacts.ContactsSettingsFragment
import jp.co.lorletia.android.tepra2.drawer.CompositeDrawer
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.NSTextAlignment
import jp.co.lorletia.android.tepra2.drawer.TableDrawer
import jp.co.lorletia.android.tepra2.drawer.TextDrawer
import jp.co.lorletia.android.tepra2.drawer.TextInfo
import jp.co.lorletia.android.tepra2.drawer.VerticalAlignment
import jp.co.lorletia.android.tepra2.font.boldFontName
import jp.co.lorletia.android.tepra2.font.italicFontName
import jp.co.lorletia.android.tepra2.ui.abstraction.AbstractViewModel
import jp.co.lorletia.android.tepra2.ui.abstraction.SingleLiveEvent
import jp.co.lorletia.android.tepra2.ui.widgets.AlertModel

class DocumentViewModel : AbstractViewModel(), ImageSettingsViewModel.OnUpdateImageListener, TextSettingsViewModel.OnUpdateTextListener, PrintManager.PrintManagerCallback, Tepra2Application.OnUpdateApplicationStatusListener, AddObjectViewModel.OnAddObjectListener, BarcodeSettingsViewModel.OnSelectCode, ContactsSettingsFragment.OnSelectContacts, OuterFrameFragment.OnSelectOuterFrame, TranslateViewModel.OnTranslate, SerialTextViewModel.OnSelectSerialText, AddPourViewModel.OnSelectPourListener, SortSettingsViewModel.OnSelectSortParam, ModeSelectFragment.OnSelectModeListener {

    private var needsMoveSelectDrawer = false
    private var showGlobalMenu = false
    private var tapeDoc = TapeDocument()
    private val selectDrawers = mutableListOf<Drawer>()
    val needsUpdate: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val fontButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val hideGlobalMenu: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val translateButton: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val scrollToTop: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showInput: MutableLiveData<Boolean> = MutableLiveData()
    val textInputCancel: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val textInputDone: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val textInputNext: SingleLiveEvent<Boolean> = SingleLiveEvent()


    /******************************************
     * Handler
     ******************************************/
    /*** テキスト追加 */
    fun onClickText() {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false

        deselectDrawer()

        val width = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // 追加するフレーム算出
        val frame: RectF = if (tapeDoc.settings.tapeVertical) {
            // When tapeVertical, the tape width runs along x and the object width along y.
            // Otherwise the two are swapped.
            RectF(origin.x, origin.y, origin.x + width, origin.y + getObjectWidth())
        } else {
            RectF(origin.x, origin.y, origin.x + getObjectWidth(), origin.y + width)
        }
        // Items added from this button are created with vertical = true, while addText creates
        // them with vertical = false.
        val t = TextDrawer(textInfo = TextInfo(), tapeInfo = setupTapeInfo(), frame = frame,
            tapeWidth = tapeDoc.settings.tapeVertical, vertical = true, first = true)
        t.select = true
        getTapePage().add(t)
        // Added drawers are marked selected on the page and in selectDrawers, and deselectDrawer
        // runs first, so each new drawer becomes the only selection.
        needsMoveSelectDrawer = true
        getActionManager().addUndo(getTapePage(), t)

        selectDrawers.add(t)
        scrollToTop.value = true
        updateControls()
    }

    /*** テキスト追加 */
    fun addText(text: String) {
        tapeDoc.resetUpdate()
        hideGlobalMenu.value = true
        showGlobalMenu = false

        deselectDrawer()

        val width = settingsTapeWidthDisplay(tapeDoc.settings)
        val origin = getObjectOrigin()
        // 追加するフレーム算出
        val frame: RectF = if (tapeDoc.settings.tapeVertical) {
            RectF(origin.x, origin.y, origin.x + width, origin.y + getObjectWidth())
        } else {
            RectF(origin.x, origin.y, origin.x + getObjectWidth(), origin.y + width)
        }
        val t = TextDrawer(textInfo = TextInfo(text), tapeInfo = setupTapeInfo(), frame = frame,
            tapeWidth = tapeDoc.settings.tapeVertical, vertical = false, first = true)
        t.select = true
        getTapePage().add(t)
        needsMoveSelectDrawer = true
        getActionManager().addUndo(getTapePage(), t)

        selectDrawers.add(t)
        scrollToTop.value = true
        updateControls()
    }

    /*** 流し込み設定 */
    private fun showPourSetting() {
        // Switching into pour mode with edits present asks first. Cancel leaves the document
        // untouched, and OK starts a new document before adding the pour drawer.
        if (getActionManager().isEdit() && !tapeDoc.settings.pourMode) {
            getAlert().value = AlertModel(R.string.document_pouring_mode, R.string.document_change_pouring, cancelRunnable = {
            }, okRunnable = {
                newDocument(true)
                addPourDrawer(AddPourInfo())
            }, okRes = R.string.alert_ok)
        } else {
            // In pour mode the pour drawer is appended to the current document without starting a
            // new one.
            if (!tapeDoc.settings.pourMode) {
                newDocument(true)
            }
            addPourDrawer(AddPourInfo())
        }
    }

    /*** テキスト入力Cancel */
    fun onClickInputCancel() {
        textInputCancel.value = true
        showInput.value = false
    }

    /*** テキスト入力Done */
    fun onClickInputDone() {
        textInputDone.value = true
        showInput.value = false
    }

    /*** テキスト入力next */
    fun onClickInputNext() {
        // Unlike Cancel and Done, Next keeps the input shown.
        textInputNext.value = true
    }

    /*** 回転 */
    fun onClickRotate() {
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val new = drawer.copy()
            new.rotate = rotateNext(drawer.rotate)
            new.select = true
            drawers.add(new)
        }
        // The undo receives a snapshot of the old selection, taken before selectDrawers is
        // replaced by the rotated copies.
        getTapePage().replace(drawers)
        // 回転アンドゥ追加
        getActionManager().replaceUndo(getTapePage(), selectDrawers.toMutableList(), drawers)
        selectDrawers.clear()
        selectDrawers.addAll(drawers)
        updateControls()
    }

    /*** グループまたはグループ解除 */
    fun onClickGroup() {
        var needDeGroup = false
        for (drawer in selectDrawers) {
            if (drawer is CompositeDrawer) {
                needDeGroup = true
                break
            }
        }
        // Ungrouping happens only when the selection is a single CompositeDrawer. A
        // multi-selection that contains a group is grouped again instead.
        if (needDeGroup && selectDrawers.size == 1) {
            unGroup()
        } else {
            group()
        }
    }

    /*** グループ化 */
    fun group() {
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        // 前後関係が関連する描画
        for (drawer in selectDrawers) {
            val index = getTapePage().index(drawer)
            if (index != null) {
                drawer.index = index
            } else {
                drawer.index = Int.MAX_VALUE
            }
        }
        // Drawers not found on the page get Int.MAX_VALUE, so they sort after all found ones and
        // the group keeps page stacking order. Example: page indices 4, 1 and a missing one become
        // children in order 1, 4, missing.
        for (child in selectDrawers.sortedWith(compareBy<Drawer> { it.index }).toMutableList()) {
            drawers.add(child.copy())
        }

        val d = CompositeDrawer(tapeInfo = setupTapeInfo(), frame = RectF(), drawers = drawers)
        d.select = true
        getTapePage().add(d)
        // The group is added before its members are removed. The undo gets a copy of selectDrawers
        // because the list is cleared and refilled just after.
        getTapePage().remove(selectDrawers)
        // グループ化アンドゥ追加
        getActionManager().removeAndAddUndo(getTapePage(), selectDrawers.toMutableList(), d)
        selectDrawers.clear()
        selectDrawers.add(d)
        updateControls()
    }

    /*** グループ化解除 */
    fun unGroup() {
        // Only the first selected drawer is checked. If it is not a CompositeDrawer, nothing
        // changes and no undo is recorded.
        val composite = selectDrawers.firstOrNull() as? CompositeDrawer ?: return
        tapeDoc.resetUpdate()
        val drawers = mutableListOf<Drawer>()
        for (drawer in composite.drawers) {
            val new = drawer.copy()
            new.select = true
            drawers.add(new)
        }
        // Copies of the children are added before the composite is removed. The undo uses the
        // separate drawers list, so clearing selectDrawers does not affect it.
        getTapePage().add(drawers)
        getTapePage().remove(composite)
        selectDrawers.clear()
        // グループ解除アンドゥ追加
        getActionManager().addAndRemoveUndo(getTapePage(), drawers, composite)
        selectDrawers.addAll(drawers)
        updateControls()
    }

    /*** 前面へ */
    fun onClickFront() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val i = getTapePage().index(drawer) ?: continue
            if (getTapePage().drawers.size - 1 >= i) {
                val new = drawer.copy()
                new.select = true
                // The old drawer keeps its original position in index for the undo. The copy's
                // index is the page size after removal, which is one past the last slot. Example:
                // 4 drawers, one removed, new.index = 3.
                drawer.index = i
                getTapePage().remove(drawer)
                new.index = getTapePage().drawers.size
                getTapePage().add(new)
                olds.add(drawer)
                news.add(new)
            }
        }
        if (news.isNotEmpty()) {
            selectDrawers.clear()
            selectDrawers.addAll(news)
            getActionManager().moveOrderUndo(getTapePage(), olds, news)
        }
        // needsUpdate fires even when nothing moved. An undo entry is recorded only when news is
        // not empty.
        needsUpdate.value = true
        updateControls()
    }

    /*** 背面へ */
    fun onClickBack() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            val i = getTapePage().index(drawer) ?: continue
            if (i >= 0 && getTapePage().drawers.size > 1) {
                val new = drawer.copy()
                new.select = true
                drawer.index = i
                getTapePage().remove(drawer)
                // Every moved copy targets index 0, and each is handled one at a time in selection
                // order.
                new.index = 0
                getTapePage().add(new)
                olds.add(drawer)
                news.add(new)
            }
        }
        if (news.isNotEmpty()) {
            selectDrawers.clear()
            selectDrawers.addAll(news)
            getActionManager().moveOrderUndo(getTapePage(), olds, news)
        }
        needsUpdate.value = true
        updateControls()
    }

    /*** 前に出す */
    fun onClickForward() {
        // Only the first selected drawer moves, by one step.
        val drawer = selectDrawers.firstOrNull() ?: return
        val i = getTapePage().index(drawer) ?: return
        // The drawer must not already be last. Example: 3 drawers, i = 1 gives new.index = 2; i =
        // 2 does nothing.
        if (getTapePage().drawers.size - 1 > i) {
            tapeDoc.resetUpdate()
            val new = drawer.copy()
            new.select = true
            drawer.index = i
            // The copy replaces the old drawer at slot 0 of the selection, so the rest of the
            // selection keeps its order.
            selectDrawers.removeAt(0)
            selectDrawers.add(0, new)
            getTapePage().remove(drawer)
            new.index = i + 1
            getTapePage().add(new)
            getActionManager().moveOrderUndo(getTapePage(), drawer, new)
            updateControls()
        }
    }

    /*** 後ろに戻す */
    fun onClickBackword() {
        val drawer = selectDrawers.firstOrNull() ?: return
        val i = getTapePage().index(drawer) ?: return
        // i > 0 means the drawer is not already first, so it can step back to i - 1.
        if (i > 0 && getTapePage().drawers.size > 1) {
            tapeDoc.resetUpdate()
            val new = drawer.copy()
            new.select = true
            drawer.index = i
            selectDrawers.removeAt(0)
            selectDrawers.add(0, new)
            getTapePage().remove(drawer)
            new.index = i - 1
            getTapePage().add(new)
            getActionManager().moveOrderUndo(getTapePage(), drawer, new)
            updateControls()
        }
    }

    /*** 削除 */
    fun onClickDelete() {
        tapeDoc.resetUpdate()
        // アンドゥ用に順番維持のためindex設定
        for (drawer in selectDrawers) {
            val index = getTapePage().index(drawer)
            if (index != null) {
                drawer.index = index
            } else {
                // Drawers not on the page get -1, so they sort ahead of all found ones in the undo
                // list.
                drawer.index = -1
            }
        }
        val drawers = selectDrawers.sortedWith(compareBy<Drawer> { it.index })
        // The page removes the unsorted selection. Only the undo list needs page order.
        getTapePage().remove(selectDrawers)
        getActionManager().removeUndo(getTapePage(), drawers.toMutableList())
        selectDrawers.clear()
        updateControls()
    }

    /*** 左寄せ */
    fun onClickAlignLeft() {
        onUpdateTextAlign(NSTextAlignment.Left)
    }

    /*** 中央寄せ */
    fun onClickAlignCenter() {
        onUpdateTextAlign(NSTextAlignment.Center)
    }

    /*** 右寄せ */
    fun onClickAlignRight() {
        onUpdateTextAlign(NSTextAlignment.Right)
    }

    /*** 上寄せ */
    fun onClickAlignTop() {
        onUpdateVerticalTextAlign(VerticalAlignment.Top)
    }

    /*** 上下中央寄せ */
    fun onClickAlignVerticalCenter() {
        onUpdateVerticalTextAlign(VerticalAlignment.Center)
    }

    /*** 下寄せ */
    fun onClickAlignBottom() {
        onUpdateVerticalTextAlign(VerticalAlignment.Bottom)
    }

    /*** 縦切り替え */
    fun onClickTextVertical() {
        onUpdateVertical()
    }

    /*** 幅固定切り替え */
    fun executeOnFixedStatusChanged(switch: CompoundButton, isFixedChecked: Boolean) {
        val drawer = selectDrawers.firstOrNull() ?: return
        // onUpdateFixed runs only when the first selected drawer is a TextDrawer whose holdAspect
        // already equals the new checked state. An empty or non-text selection does nothing.
        if (drawer is TextDrawer && drawer.holdAspect == isFixedChecked) {
            onUpdateFixed()
        }
    }

    /*** 翻訳ボタン */
    fun onClickTranslate() {
        translateButton.value = true
    }

    /*** フォントボタン */
    fun onClickFont() {
        fontButton.value = true
    }

    /*** B */
    fun onClickBold() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        val selects = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            var isSelect = false
            // A TextDrawer is toggled only when boldFontName returns a font for its current font
            // name. Otherwise it stays selected unchanged.
            if (drawer is TextDrawer && boldFontName(drawer.textInfo.fontName) != null) {
                val n = drawer.copy()
                n.isBold = !n.isBold
                // getFont() runs after the flag flip, not before.
                n.getFont()
                n.select = true
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is TableDrawer) {
                val n = drawer.copy()
                n.select = true
                n.changeBold()
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is CompositeDrawer) {
                val n = drawer.copy()
                n.select = true
                // The flag is set from the original drawer's localIsBold rather than toggling the
                // copy's own value.
                n.isBold = !drawer.localIsBold
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            // Unchanged drawers are kept as they are in the selection, and only changed ones are
            // replaced on the page and in the undo.
            if (!isSelect) {
                selects.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(selects)
        getTapePage().replace(news)
        getActionManager().replaceUndo(getTapePage(), olds, news)
        updateControls()
    }

    /*** I */
    fun onClickItalic() {
        tapeDoc.resetUpdate()
        val olds = mutableListOf<Drawer>()
        val news = mutableListOf<Drawer>()
        val selects = mutableListOf<Drawer>()
        for (drawer in selectDrawers) {
            var isSelect = false
            // A TextDrawer is toggled only when italicFontName returns a font for its current font
            // name.
            if (drawer is TextDrawer && italicFontName(drawer.textInfo.fontName) != null) {
                val n = drawer.copy()
                n.isItalic = !n.isItalic
                n.getFont()
                n.select = true
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is TableDrawer) {
                val n = drawer.copy()
                n.select = true
                n.changeItalic()
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (drawer is CompositeDrawer) {
                val n = drawer.copy()
                n.select = true
                // The flag is set from the original drawer's localIsItalic rather than toggling
                // the copy's own value.
                n.isItalic = !drawer.localIsItalic
                olds.add(drawer)
                news.add(n)
                selects.add(n)
                isSelect = true
            }
            if (!isSelect) {
                selects.add(drawer)
            }
        }
        selectDrawers.clear()
        selectDrawers.addAll(selects)
        getTapePage().replace(news)
        // アンドゥスタック
        getActionManager().replaceUndo(getTapePage(), olds, news)
        updateControls()
    }

}
