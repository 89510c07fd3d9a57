// Stand-in type that unnamed/ResumableTask extends (not in the first commit): what
// unnamed/TaggedClickListener kind 16 does with a task, run it or complete it with a result.
package unnamed;

public interface ResumeTarget {
    void execute();

    void complete(Object result);
}
