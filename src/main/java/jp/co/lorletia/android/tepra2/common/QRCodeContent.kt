/*
 * Turns a QR code element of a page description into drawers. Construction marks the kind and
 * reads the code text by content ID, using an empty string when the content is missing or not a
 * string. convert copies the incoming drawers, adds a frame drawer only when a border type is set,
 * then the QR drawer, both over the rectangle built from position and real size.
 */
package jp.co.lorletia.android.tepra2.common

import android.graphics.RectF

import jp.co.lorletia.android.tepra2.drawer.BorderType
import jp.co.lorletia.android.tepra2.drawer.Drawer
import jp.co.lorletia.android.tepra2.drawer.FrameDrawer
import jp.co.lorletia.android.tepra2.drawer.QRCodeDrawer

class QRCodeContent(frame: Map<String, Any>,
                             env: IsaacHeader,
                             attr: IsaacAttribute,
                             parent: FrameContent?
): BaseContent(frame, env, attr, parent) {

    var code = ""

    init {
        kind = Kind.Qrcode
        code = readContent(contentID, env.pages) as? String ?: ""
    }

    override fun measure(parent: FrameContent?) {
        super.measure(parent)
    }

    override fun convert(parent: FrameContent?, objs: List<Drawer>): MutableList<Drawer> {
        val objList = objs.toMutableList()

        val realFrame = RectF(position.x, position.y, position.x + realSize.width, position.y + realSize.height)
        if (borderInfo.borderType != BorderType.None) {
            objList.add(FrameDrawer(this.identifier, tapeInfo, realFrame, borderInfo))
        }
        objList.add(QRCodeDrawer(this.identifier, tapeInfo, realFrame, code = code))
        return objList
    }
}
