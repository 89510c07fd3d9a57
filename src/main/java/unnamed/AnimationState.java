/*
 * Mutable record of one animation's progress: elapsed and total durations in nanoseconds, the
 * easing spec, the completion flag, the current value, and the start and initial-velocity vectors.
 */
package unnamed;

public final class AnimationState {
   public long progressNanos;
   public EasingSpec animationSpec;
   public boolean isComplete;
   public float value;
   public final FloatVector start = new FloatVector(0.0F);
   public FloatVector initialVelocity;
   public long durationNanos;
   public long animationSpecDuration;

   /**
    * Prints every field, labelled by name, on one line.
    */
   @Override
   public final String toString() {
      return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.isComplete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
   }
}
