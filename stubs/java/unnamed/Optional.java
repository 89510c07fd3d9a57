// Stand-in for the shrinker's merged optional-value base (not in the first commit) that unnamed/Present extends:
// the value it holds and the optional of that value mapped by a function.
package unnamed;

public abstract class Optional {
    public abstract Object get();

    public abstract Optional transform(Function2 function);
}
