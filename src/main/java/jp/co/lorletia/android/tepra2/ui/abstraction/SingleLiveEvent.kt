/*
 * Wraps every observer so it runs only while a non-null value is pending, and each setValue raises
 * or clears that one pending flag.
 */
package jp.co.lorletia.android.tepra2.ui.abstraction

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MutableLiveData for one-off events: each value set is delivered once, so an observer registered
 * again after its view is recreated does not receive it a second time. Null is never delivered, so
 * setting null inside an observer only clears the value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers registered, only the first one notified sees the value, since
        // compareAndSet clears the flag for the others.
        super.observe(owner) {
            if (it != null && pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(value != null)
        super.setValue(value)
    }
}
