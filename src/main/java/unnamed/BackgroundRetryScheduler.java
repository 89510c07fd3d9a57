/*
 * Runs queued retry jobs on its own HandlerThread, picking the due task with the lowest job-kind
 * rank and retrying failures with growing delays. processQueue holds the Repository lock only
 * while it chooses and removes a task. The job then runs outside the lock, so other threads can
 * enqueue meanwhile. A job that returns false is retried up to three times; one that throws is
 * reported and given up at once. When nothing is due, the scheduler posts one delayed wakeup for
 * the earliest pending task and records its time in nextWakeTime so it does not post duplicates.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;

public final class BackgroundRetryScheduler {

    /**
     * Shared task store; its lock guards the tasks list while a task is chosen and removed.
     */
    public final Repository queue;
    public final Handler handler;
    public final HandlerThread thread;
    /**
     * Time of the wakeup posted last, or null when none is recorded; a requested time that is
     * later or equal posts nothing new.
     */
    public Long nextWakeTime;

    public BackgroundRetryScheduler(int instanceId, Repository taskQueue, SchedulerConfig configuration) {
        // The thread name joins the class name with instanceId, so threads from separate
        // schedulers can be told apart.
        String threadName = StringHelpers.joinInt(instanceId, ":", new StringBuilder(BackgroundRetryScheduler.class.getName()));

        this.queue = taskQueue;
        this.thread = new HandlerThread(threadName);
        this.thread.start();
        // start() has to come first, because getLooper() on an unstarted HandlerThread returns
        // null; posted wakeups then run on this thread.
        this.handler = new Handler(this.thread.getLooper());
        this.nextWakeTime = null;
    }

    /**
     * Runs every due task in turn and, once none is due, arranges at most one wakeup for the
     * earliest remaining task. Passing true forgets the recorded wakeup, so a new one is posted
     * even if its time is not earlier.
     */
    public final void processQueue(boolean cancelPendingWakeup) {
        if (cancelPendingWakeup) {
            this.nextWakeTime = null;
        }

        // Continue processing while the queue holds a task that is due.
        while (true) {
            // The clock is read again on each pass, so tasks that fall due while earlier jobs run
            // are handled in the same call.
            long currentTimeMillis = System.currentTimeMillis();
            Repository queue = this.queue;
            Object lock = queue.lock;
            PairResult nextResult;
            synchronized (lock) {
                // An empty queue gives null, which ends the call without posting any wakeup.
                if (((ArrayList) queue.tasks).isEmpty()) {
                    nextResult = null;
                } else {
                    ArrayList tasks = (ArrayList) queue.tasks;
                    int size = tasks.size();
                    int i = 0;
                    RetryTask best = null;
                    int index = 0;
                    // Pick the due task whose job kind ranks lowest; ties keep the earlier task.
                    while (index < size) {
                        Object item = tasks.get(index);
                        index++;
                        RetryTask candidate = (RetryTask) item;
                        if (candidate.runAt <= currentTimeMillis) {
                            if (best != null) {
                                RetryJob candidateJob = candidate.job;
                                RetryJob bestJob = best.job;
                                int candidateRank;
                                // Kinds 1 to 6 map to ranks 1, 1, 2, 5, 6 and 7. For example, a
                                // kind-3 candidate (rank 2) replaces a kind-5 best (rank 6). Any
                                // other kind reaches throw null, which raises a
                                // NullPointerException.
                                switch (candidateJob.kind) {
                                    case 1:
                                    case 2:
                                        candidateRank = 1;
                                        break;
                                    case 3:
                                        candidateRank = 2;
                                        break;
                                    case 4:
                                        candidateRank = 5;
                                        break;
                                    case 5:
                                        candidateRank = 6;
                                        break;
                                    case 6:
                                        candidateRank = 7;
                                        break;
                                    default:
                                        throw null;
                                }
                                int bestRank;
                                switch (bestJob.kind) {
                                    case 1:
                                    case 2:
                                        bestRank = 1;
                                        break;
                                    case 3:
                                        bestRank = 2;
                                        break;
                                    case 4:
                                        bestRank = 5;
                                        break;
                                    case 5:
                                        bestRank = 6;
                                        break;
                                    case 6:
                                        bestRank = 7;
                                        break;
                                    default:
                                        throw null;
                                }
                                if (candidateRank >= bestRank) {
                                    continue;
                                }
                            }
                            best = candidate;
                        }
                    }
                    // The chosen task leaves the queue before it runs; only the retry path puts it
                    // back, through enqueue.
                    if (best != null) {
                        ((ArrayList) queue.tasks).remove(best);
                        nextResult = new PairResult(best, 0L, (byte) 8);
                    } else {
                        // No task is due, so the smallest runAt across all tasks becomes the
                        // wakeup time carried in the result.
                        Object marker = PairResult.defaultValue;
                        long earliest = ((RetryTask) ((ArrayList) queue.tasks).get(0)).runAt;
                        ArrayList allTasks = (ArrayList) queue.tasks;
                        int total = allTasks.size();
                        while (i < total) {
                            Object item = allTasks.get(i);
                            i++;
                            earliest = Math.min(earliest, ((RetryTask) item).runAt);
                        }
                        nextResult = new PairResult(null, earliest, (byte) 8);
                    }
                }
            }

            if (nextResult == null) {
                this.thread.getId();
                return;
            }

            RetryTask readyTask = (RetryTask) nextResult.value;
            if (readyTask != null) {
                this.thread.getId();
                readyTask.job.toString();

                // A true result counts as success, and the loop goes on to the next due task;
                // false falls through to the retry logic below.
                try {
                    if (readyTask.job.execute()) {
                        readyTask.job.toString();
                        readyTask.job.onSuccess();
                        continue;
                    }
                } catch (Exception executionError) {
                    readyTask.job.toString();
                    ErrorReporter listener = readyTask.reporter;
                    String errorMessage = executionError + " - " + Log.getStackTraceString(executionError);
                    ((EventLog) listener.sink).report(new LogEntry(6, null, null, errorMessage));
                    readyTask.job.onGiveUp();
                    continue;
                }

                // The delay doubles with each attempt. Starting from 0 attempts, retries wait
                // 60000 << 0, 1 and 2 ms, that is 60, 120 and 240 seconds. Once attempts reaches
                // 3, the next failure calls onGiveUp.
                int attemptCount = readyTask.attempts;
                if (attemptCount < 3) {
                    readyTask.job.toString();
                    int attempts = readyTask.attempts;
                    readyTask.runAt = currentTimeMillis + (60000L << attempts);
                    readyTask.attempts = attempts + 1;
                    this.queue.enqueue(readyTask);
                } else {
                    readyTask.job.toString();
                    readyTask.job.onGiveUp();
                }
            } else {
                // Nothing is due yet. If a wakeup at an earlier or equal time is already pending,
                // return without posting another.
                long nextWakeTime = nextResult.timestamp;
                this.thread.getId();

                Long pendingWakeTime = this.nextWakeTime;
                if (pendingWakeTime != null && pendingWakeTime <= nextWakeTime) {
                    this.thread.getId();
                    return;
                }

                this.thread.getId();
                this.nextWakeTime = nextWakeTime;
                // The delay is clamped at zero in case the earliest runAt has already passed while
                // jobs were running.
                this.handler.postDelayed(
                        new WakeupRunnable(this, (byte) 1),
                        Math.max(nextWakeTime - currentTimeMillis, 0L));
                return;
            }
        }
    }
}
