// Stand-in type that the merged class unnamed/UndefinedValue names (not in the first commit): the context a
// script function is called in; UndefinedValue uses no member of it.
package unnamed;

public interface ScriptContext {
}
