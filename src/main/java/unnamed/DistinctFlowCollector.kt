/*
 * Forwards flow values to a downstream collector in one of two ways, chosen by the variant byte
 * that each constructor sets. Variant 0 passes a value on only when it differs by equals from the
 * last one passed, which is kept in the shared state reference; a NullMarker.value there lets the
 * next value through. Variant 1 passes every value and, if downstream throws, stores the exception
 * in the state before rethrowing it.
 */
package unnamed

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlowCollector : FlowCollector<Any?> {
    @JvmField
    val variant: Byte
    @JvmField
    val state: ObjectRef<Any?>
    @JvmField
    val downstream: FlowCollector<Any?>

    constructor(flow: DistinctFlow, state: ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        variant = 0
        this.state = state
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, state: ObjectRef<Any?>) {
        variant = 1
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (variant.toInt()) {
            0 -> {
                // Passes a value on only when it differs from the previous one.
                val previousValue = state.element
                // With 3 in the state, emitting 3 is dropped, while emitting 4 stores 4 and
                // forwards it; equal but distinct objects count as repeats.
                if (previousValue === NullMarker.value || previousValue != value) {
                    state.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                // Records a failure of the downstream collector before rethrowing it.
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    state.element = e
                    throw e
                }
            }
        }
    }
}
