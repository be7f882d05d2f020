/*
 * Handles the action spinner on one column header of the table. Choice 0 opens showPourSettings, 1
 * inserts and 2 removes the column, 3 opens the shared input panel on the header text, and 4
 * presents sort settings starting at this column. Every choice ends by moving the spinner to index
 * 10, so the same entry is reported again if picked next time.
 */
package jp.co.lorletia.android.tepra2

import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.TextView
import jp.co.lorletia.android.tepra2.DocumentViewFragment.HeaderHorizontalHolder
import jp.co.lorletia.android.tepra2.common.actionManager
import jp.co.lorletia.android.tepra2.drawer.TableDataOperation

class HeaderHorizontalItemSelectedListener(private val fragment: DocumentViewFragment, private val position: Int, private val holder: HeaderHorizontalHolder) : OnItemSelectedListener
{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long)
    {
        when(pos)
        {
            0->
                {
                    fragment.showPourSettings(position)
                }
            1->
                {
                    // The undo operation is built from tableData and registered before
                    // insertColumn changes the table. Reversing these steps would record the table
                    // as it is after the edit.
                    val op = TableDataOperation(fragment.tapeDoc.tableData)
                    actionManager.addUndo(fragment.tapeDoc, op)
                    fragment.tapeDoc.tableData.insertColumn(position)
                    // The full CSV refresh flag is set before updateControls runs, as in the
                    // remove branch.
                    fragment.viewModel.updateAllCSV.value = true
                    fragment.viewModel.updateControls()
                }
            2->
                {
                    val op = TableDataOperation(fragment.tapeDoc.tableData)
                    actionManager.addUndo(fragment.tapeDoc, op)
                    fragment.tapeDoc.tableData.removeColumn(position)
                    fragment.viewModel.updateAllCSV.value = true
                    fragment.viewModel.updateControls()
                }
            3->
               {
                   // isHeader and inputCellColumn tell the shared input panel that it is editing
                   // the header of column position. The separator and Next controls are hidden for
                   // this mode.
                   fragment.isHeader = true
                   fragment.binding.viewTableInput.viewSeparatorDone.visibility = View.GONE
                   fragment.binding.viewTableInput.buttonInputNext.visibility = View.GONE
                   fragment.viewModel.showInput.value = true
                   fragment.inputCellColumn = position
                   val inputMethodManager = fragment.requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                   // Loads the current header text and places the cursor after its last character.
                   fragment.binding.viewTableInput.edittextCell.setText(fragment.tapeDoc.tableData.header[position], TextView.BufferType.NORMAL)
                   fragment.binding.viewTableInput.edittextCell.requestFocus()
                   fragment.binding.viewTableInput.edittextCell.setSelection(fragment.binding.viewTableInput.edittextCell.length())
                   // showSoftInput runs 200 ms later on the main looper, after the focus request.
                   // At that point the cursor is moved to the end again.
                   val handler = Handler(Looper.getMainLooper())
                   handler.postDelayed({
                       inputMethodManager.showSoftInput(fragment.binding.viewTableInput.edittextCell, 0)
                       fragment.binding.viewTableInput.edittextCell.setSelection(fragment.binding.viewTableInput.edittextCell.length())
                   }, 200)
               }
            4->
               {
                   val tag = "SortSettingsFragment"
                   val frag = SortSettingsFragment()
                   // The view model receives the chosen sort settings, and initalColumn preselects
                   // this column.
                   frag.onSelectSortSettingsListener = fragment.viewModel
                   frag.tapeDoc = fragment.tapeDoc
                   frag.initalColumn = position
                   fragment.presentFragment(frag, tag)
               }
        }
        // Runs after every branch, including positions with no case.
        holder.spinner.setSelection(10)
    }

    override fun onNothingSelected(parent: AdapterView<*>?)
    {
    }

}
