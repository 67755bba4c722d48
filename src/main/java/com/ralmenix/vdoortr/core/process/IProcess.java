/*
 * Contract for a named step that ProcessManager can run with a callback and stop.
 */
package com.ralmenix.vdoortr.core.process;

import com.ralmenix.vdoortr.managers.ProcessManager;

/**
 * 流程 <br>
 */
public interface IProcess {

    void actionProcess(ProcessManager.IProcessCallback iProcessCallback);

    void stopProcess();

    String getProcessName();
}
