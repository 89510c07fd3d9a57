// Stand-in type that the merged class unnamed/TimedSource names (not in the first commit): the owner
// that createSession is given; TimedSource uses no member of it.
package unnamed;

public interface SessionOwner {
}
