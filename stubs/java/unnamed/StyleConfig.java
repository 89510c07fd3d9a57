// Stand-in type that the merged class unnamed/SettingsWrapper names (not in the first commit): the style that its settings
// hold; SettingsWrapper uses no member of it.
package unnamed;

public interface StyleConfig {
}
