/*
 * Declares operations to check activity, cancel with a cause, and resume with a value, either
 * directly or through tryResume and completeResume.
 */
package unnamed;

public interface ResumableTask extends ResumeTarget {
   boolean isActive();

   boolean cancel(Throwable cause);

   ResumeToken tryResume(Object value, CancelHandler onCancellation);

   void completeResume(Object value, CancelHandler onCancellation);

   void resume(Object value);
}
