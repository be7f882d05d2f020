/*
 * Orders Drawer objects by ascending index, using compareValues on their index fields.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.drawer.Drawer

class DrawerIndexClickDeleteComparator<T> : Comparator<Drawer> {
    override fun compare(a: Drawer, b: Drawer): Int = compareValues(a.index, b.index)
}
