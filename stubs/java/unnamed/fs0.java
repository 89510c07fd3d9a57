// Stand-in type of a file that unnamed/FileContentsEncoder encodes (not in the first commit); its contents are
// read through cv.
package unnamed;

public interface fs0 {
}
