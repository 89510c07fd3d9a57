/*
 * Runs as a two-argument suspend lambda whose two variants, chosen by the variant byte, follow the
 * same steps. invoke calls create to get a fresh copy bound to the given continuation and starts
 * it. On its first run it reads the interval from the shared TimedState, sets started, and runs a
 * new CollectStep built from the source's owner and itself, carrying the mapper and that interval.
 * If the step suspends, COROUTINE_SUSPENDED is returned. A later resume only rethrows a failed
 * result and then finishes with Unit.
 */
package unnamed

class TimedCollectorCoroutine(
    @JvmField val source: CollectStep,
    @JvmField val mapper: TimedMapper,
    @JvmField val state: TimedState,
    completion: Continuation?,
    @JvmField val variant: Byte,
) : SuspendLambda(2, completion), BinaryBlock {
    // Set once the collection step has been started.
    @JvmField
    var started = false

    /**
     * The copy keeps the source, mapper and state, and maps variant 0 to 0 and any other variant
     * to 1; the value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (variant.toInt()) {
            0 -> return TimedCollectorCoroutine(source, mapper, state, completion, 0)
            else -> return TimedCollectorCoroutine(source, mapper, state, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeReceiver?
        val completion = p2 as Continuation
        when (variant.toInt()) {
            0 -> return (create(scope, completion) as TimedCollectorCoroutine).invokeSuspend(Unit)
            else -> return (create(scope, completion) as TimedCollectorCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // started tells the first entry apart from a resume after CollectStep suspended,
                // so the step is built and run only once per instance.
                val resumed = started
                if (resumed) {
                    if (!resumed) {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // The interval is read when the coroutine first runs, not when it is created,
                    // so any change to the TimedState before then is picked up.
                    val interval = state.interval
                    started = true
                    val step = CollectStep(source.owner, this)
                    step.mapper = mapper
                    step.interval = interval
                    if (step.invokeSuspend(Unit) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val resumed = started
                if (resumed) {
                    if (!resumed) {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val interval = state.interval
                    started = true
                    val step = CollectStep(source.owner, this)
                    step.mapper = mapper
                    step.interval = interval
                    if (step.invokeSuspend(Unit) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
