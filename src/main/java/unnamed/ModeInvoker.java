/*
 * Function object that takes a qu3, calls qu3.k or qu3.o on it with the stored ru3 and two zero
 * arguments, and returns tl5.a.
 */
package unnamed;

public final class ModeInvoker implements xy1 {
    public final byte mode;
    public final ru3 target;

    public ModeInvoker(ru3 callback, byte mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object state) {
        byte mode = this.mode;
        tl5 unit = tl5.a;
        ru3 callback = this.target;
        qu3 context = (qu3) state;
        // Modes 1 and 3 call o; modes 0, 2 and 4 and every other value call k, so several cases
        // have identical bodies.
        switch (mode) {
            case 0:
                qu3.k(context, callback, 0, 0);
                break;
            case 1:
                qu3.o(context, callback, 0, 0);
                break;
            case 2:
                qu3.k(context, callback, 0, 0);
                break;
            case 3:
                qu3.o(context, callback, 0, 0);
                break;
            case 4:
                qu3.k(context, callback, 0, 0);
                break;
            default:
                qu3.k(context, callback, 0, 0);
                break;
        }
        return unit;
    }
}
