/*
 * Handles the action spinner on one row header. Choice 0 inserts a row at this position, but only
 * while actives[0] is true. Choice 1 removes the row and does not check actives. Both branches
 * register a TableDataOperation undo step before changing the table, then refresh the whole table
 * and the controls.
 */
package jp.co.lorletia.android.tepra2

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import jp.co.lorletia.android.tepra2.DocumentViewFragment.HeaderVerticalHolder
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation

class HeaderVerticalItemSelectedListener(private val actives: MutableList<Boolean>, private val fragment: DocumentViewFragment, private val position: Int, private val holder: HeaderVerticalHolder) : OnItemSelectedListener
{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long)
    {
        when(pos)
        {
            0->
                if(actives[0])
                {
                    val op = TableDataOperation(fragment.tapeDoc.tableData)
                    actionManager.addUndo(fragment.tapeDoc, op)
                    fragment.tapeDoc.tableData.insertRow(position)
                    fragment.updateAllTable()
                    fragment.viewModel.updateControls()
                }
            1->
                {
                    val op = TableDataOperation(fragment.tapeDoc.tableData)
                    actionManager.addUndo(fragment.tapeDoc, op)
                    fragment.tapeDoc.tableData.removeRow(position)
                    fragment.updateAllTable()
                    fragment.viewModel.updateControls()
                }
        }
        // Moves the spinner off the chosen entry so that choosing it again fires a new selection.
        // The ?. call skips this when holder.spinner is null.
        holder.spinner?.setSelection(10000)
    }

    override fun onNothingSelected(parent: AdapterView<*>?)
    {
    }

}
