/*
 * Wraps a lambda as a LiveData Observer whose onChanged just calls it. Because it also implements
 * FunctionAdapter, it compares equal to, and hashes like, any such adapter wrapping the same
 * function.
 */
package jp.co.lorletia.android.tepra2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T?) -> Unit): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only Observers that are also FunctionAdapters can match, and only by their wrapped
        // function.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
