// Stand-in for the shrinker's merged continuation base vz (not in the first commit) that
// unnamed/RestrictedCoroutine extends: a continuation that keeps the completion it is made with.
package unnamed;

public abstract class vz implements zp0 {
    public final zp0 completion;

    public vz(zp0 completion) {
        this.completion = completion;
    }
}
