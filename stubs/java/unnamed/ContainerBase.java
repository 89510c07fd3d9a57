// Stand-in for the merged base that unnamed/ActivityComponent extends (not in the first commit);
// ActivityComponent uses no member of it.
package unnamed;

public abstract class ContainerBase {
}
