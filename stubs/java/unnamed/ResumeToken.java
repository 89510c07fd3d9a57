// Stand-in type that unnamed/ResumableTask names (not in the first commit): the token of a resume.
package unnamed;

public interface ResumeToken {
}
