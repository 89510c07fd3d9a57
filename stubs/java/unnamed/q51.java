// Stand-in type for an annotation (shrunk name) on jp/obnotia/sscore/adrequest/SSCoreAdRequestOSVersionValidator
// (not in the first commit); nothing reads it.
package unnamed;

public @interface q51 {
}
