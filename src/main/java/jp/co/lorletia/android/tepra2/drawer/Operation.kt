/*
 * Base class for drawing operations: each instance gets a random UUID identifier. index ends at -1
 * because init runs after its initializer, and copy keeps only the identifier.
 */
package jp.co.lorletia.android.tepra2.drawer

import java.util.UUID

/*オペレーションの基本クラス*/
open class Operation {
    var identifier: String = UUID.randomUUID().toString()      //uuid
    var opCode: OperationCode = OperationCode.None
    open var index: Int = 0    //何枚目か

    init {
        index = -1
    }

    open fun copy(): Operation {
        val op = Operation()
        op.identifier = identifier
        return op
    }

}
