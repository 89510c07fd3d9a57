// Stand-in type for a component library that the merged class unnamed/DefaultComponent names (not in the first commit):
// only the members it uses.
package unnamed;

public class BaseComponent {
}
