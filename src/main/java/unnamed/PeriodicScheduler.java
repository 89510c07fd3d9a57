package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a repeated task on a {@link ScheduledExecutorWrapper} using fixed-rate or fixed-delay scheduling.
 *
 * <p>The scheduling strategy (fixed-rate or fixed-delay) is determined by the {@link #mode} field.
 */
public final class PeriodicScheduler implements ScheduleRequest {
   /**
    * The scheduling mode:
    * 0 = fixed-rate (scheduleAtFixedRate),
    * non-zero = fixed-delay (scheduleWithFixedDelay).
    */
   public final byte mode;

   /** The wrapper whose executor schedules the task. */
   public final ScheduledExecutorWrapper executor;
   /** The runnable task to schedule repeatedly. */
   public final Runnable task;
   /** The delay before first execution of the task. */
   public final long initialDelay;
   /** The period or delay between successive task executions. */
   public final long period;
   /** The time unit of the initialDelay and period parameters. */
   public final TimeUnit unit;

   /**
    * Constructs a PeriodicScheduler.
    *
    * @param executor the wrapper used for scheduling
    * @param task the runnable task to execute
    * @param initialDelay the delay before the first execution
    * @param period the delay or period between successive executions
    * @param unit the time unit for the initialDelay and period parameters
    * @param mode scheduling mode: 0 = fixed-rate, non-zero = fixed-delay
    */
   public PeriodicScheduler(
           ScheduledExecutorWrapper executor,
           Runnable task,
           long initialDelay,
           long period,
           TimeUnit unit,
           byte mode) {
      this.mode = mode;
      this.executor = executor;
      this.task = task;
      this.initialDelay = initialDelay;
      this.period = period;
      this.unit = unit;
   }

   /**
    * Schedules the periodic task on the wrapper's underlying executor
    * with either fixed-rate or fixed-delay scheduling according to {@link #mode}.
    *
    * @param adapter the adapter handed to the wrapped task
    * @return the future representing the scheduled periodic task
    */
   @Override
   public final ScheduledFuture schedule(BridgeAdapter adapter) {
      switch (mode) {
         default: {
            // fixed-delay mode: delay between end of execution and next start
            return executor.executorService.scheduleWithFixedDelay(
                    new ScheduledRunnable(executor, task, adapter, (byte) 2),
                    initialDelay,
                    period,
                    unit);
         }
         case 0: {
            // fixed-rate mode: scheduled at fixed intervals regardless of execution time
            return executor.executorService.scheduleAtFixedRate(
                    new ScheduledRunnable(executor, task, adapter, (byte) 0),
                    initialDelay,
                    period,
                    unit);
         }
      }
   }
}
