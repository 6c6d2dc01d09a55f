/*
 * Wraps a function that takes a nullable value as a LiveData Observer. Equality and hash code
 * follow the wrapped function, so two adapters around the same function count as one observer in
 * any equality-based lookup.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that delegates to a function and compares equal by that function
internal class ObserverAdapter<T>(val function: kotlin.Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
