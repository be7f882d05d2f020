/*
 * Orders Drawer objects by ascending index through compareValues, as the click-delete comparator
 * does.
 */
package jp.co.lorletia.android.tepra2

import jp.co.lorletia.android.tepra2.drawer.Drawer

class DrawerIndexGroupComparator<T> : Comparator<Drawer> {
    override fun compare(a: Drawer, b: Drawer): Int = compareValues(a.index, b.index)
}
