/*
 * Records a table data change under the TableData opcode; because the constructor clones, copy
 * passes the stored table through it again, giving the new operation its own clone.
 */
package jp.co.lorletia.android.tepra2.drawer

import jp.co.lorletia.android.tepra2.TableData

/*流し込みテーブル変更のオペレーション*/
class TableDataOperation(tableData: TableData) : Operation() {
    /**
     * A clone, so rows inserted, removed or sorted in the document's table afterwards do not reach
     * the record.
     */
    var tableData: TableData = tableData.clone()

    init {
        opCode = OperationCode.TableData
    }

    override fun copy(): TableDataOperation {
        val op = TableDataOperation(tableData)
        op.identifier = identifier
        return op
    }
}
