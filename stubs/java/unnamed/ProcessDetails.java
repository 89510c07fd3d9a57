// Stand-in for the process details value that the merged class unnamed/ProcessInfoBuilder builds (not in the first
// commit): the process name, pid, importance and whether it is the default process.
package unnamed;

public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
