/*
 * Drives the setup stages in a fixed order, keeping one worker and one event object per stage in
 * static tables keyed by the stage's value. startProcess stops whatever is running, records the
 * previous and current stage, and starts the worker with a single shared callback. That callback
 * turns worker results into event calls bound to the caller's result listener. On success it
 * advances to the next entry of processTable; on failure it rolls the current stage back. A stage
 * equal to the current one is not restarted.
 */
package com.ralmenix.vdoortr.managers;

import android.os.Bundle;
import android.util.SparseArray;

import com.ralmenix.vdoortr.core.controller.EventController;
import com.ralmenix.vdoortr.core.process.AuthenticateProcess;
import com.ralmenix.vdoortr.core.process.DownloadConfigProcess;
import com.ralmenix.vdoortr.core.process.IProcess;
import com.ralmenix.vdoortr.core.process.events.AuthenticateEvent;
import com.ralmenix.vdoortr.core.process.events.DownLoadConfigEvent;
import com.ralmenix.vdoortr.core.process.events.IEvent;
import com.ralmenix.vdoortr.utils.ProcessSequence;
import com.ralmenix.vdoortr.utils.TRLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程管理器 <br>
 */

public class ProcessManager {

    //tag
    private static final String TAG = ProcessManager.class.getSimpleName();

    //实例
    private static ProcessManager mProcessManager;

    //当前执行的流程
    private ProcessSequence curProcess = null;

    //流程上一个
    private ProcessSequence beforeProcess;

    //绑定流程事件
    private static SparseArray<IEvent> processEvent = new SparseArray<>();

    //绑定流程线程
    private static SparseArray<IProcess> processWorker = new SparseArray<>();

    //流程多少
    private static List<ProcessSequence> processTable = new ArrayList<>();

    /**事件分发监听*/
    private IProcessCallback iProcessCallback;

    /**结果回调*/
    private IProcessResult iProcessResult;

    static {
        // INIT sits first in the table but has no worker; it only marks the start, and
        // startProcess maps it to AUTH.
        processTable.add(ProcessSequence.INIT);
        processTable.add(ProcessSequence.AUTH);
        processTable.add(ProcessSequence.CONFIGRATION);

        // Workers are created once and shared by every ProcessManager instance, so a stage started
        // again later reuses the same object.
        processWorker.put(ProcessSequence.AUTH.getValue(), new AuthenticateProcess());
        processWorker.put(ProcessSequence.CONFIGRATION.getValue(), new DownloadConfigProcess());

        processEvent.put(ProcessSequence.AUTH.getValue(), new AuthenticateEvent());
        processEvent.put(ProcessSequence.CONFIGRATION.getValue(), new DownLoadConfigEvent());
    }

    /**
     * Lazy singleton with a double check inside the class lock; the constructor is public, and any
     * other instance shares the same static tables.
     */
    public static ProcessManager getManager() {
        if (null == mProcessManager)
            synchronized (ProcessManager.class) {
                if (null == mProcessManager) {
                    mProcessManager = new ProcessManager();
                }
            }

        return mProcessManager;
    }

    public ProcessManager() {

        init();
    }

    /**
     * <br>初始化<br>
     */
    private void init() {
        // One callback object is handed to every worker, so each result names its stage through
        // the ProcessSequence argument.
        iProcessCallback = new IProcessCallback() {
            @Override
            public void onProcessSuccess(ProcessSequence processSequence) {
                TRLog.e(TAG, "执行进程 [" + processSequence.name() + "]成功，开始执行下一个进程...");

                //执行流程成功也需要抛出该事件
                new EventController(processEvent.get(processSequence.getValue()).bindUserCallback(iProcessResult)).onEventSuccess();

                startNextProcess(processSequence);
            }

            @Override
            public void onProcessFailed(ProcessSequence processSequence, Exception e, String errCode, String errMsg) {
                TRLog.e(TAG, "执行进程 [" + processSequence.name() + "]失败，原因: " + errMsg);

                //恢复到前一个传唤的状态
                curProcess = beforeProcess;

                //事件分发
                new EventController(processEvent.get(processSequence.getValue()).bindUserCallback(iProcessResult)).onEventFailed(e, errCode, errMsg);
            }

            @Override
            public void dispatchProcess(ProcessSequence processSequence, int code, Bundle bundle) {
                TRLog.e(TAG, "执行进程 [" + processSequence.name() + "]触发事件 " + code);

                //分发事件
                new EventController(processEvent.get(processSequence.getValue()).bindUserCallback(iProcessResult)).dispatchEvent(code, bundle);
            }
        };
    }

    /**
     * <br>启动默认进程<br>
     *
     * @param iProcessResult
     */
    public void startDefaultProcess(IProcessResult iProcessResult) {
        processTable.clear();

        processTable.add(ProcessSequence.INIT);
        processTable.add(ProcessSequence.AUTH);
        processTable.add(ProcessSequence.CONFIGRATION);

        this.iProcessResult = iProcessResult;

        // INIT becomes AUTH inside startProcess, so a default run begins with authentication.
        startProcess(ProcessSequence.INIT);
    }

    /**
     * <br>启动流程<br>
     *
     * @param processSequence
     */
    public void startProcess(ProcessSequence processSequence, IProcessResult iProcessResult) {
        if (null == processSequence) {
            TRLog.e(TAG, "执行进程为Null");
            return;
        }

        // This check runs before INIT is mapped to AUTH, so INIT passes here and is checked again
        // after mapping in the overload below.
        if (null != curProcess && processSequence == curProcess) {
            TRLog.e(TAG, "正在执行这个流程呢,不重新开始...");
            return;
        }

        this.iProcessResult = iProcessResult;

        startProcess(processSequence);
    }

    public synchronized void startProcess(ProcessSequence processSequence) {
        if (null == processSequence) {
            TRLog.e(TAG, "执行进程为Null");
            return;
        }

        //init切成权限认证
        if (processSequence == ProcessSequence.INIT)
            processSequence = ProcessSequence.AUTH;

        // Compared after the INIT mapping, so a request for INIT while AUTH runs is also ignored.
        if (null != curProcess && processSequence == curProcess) {
            TRLog.e(TAG, "正在执行这个流程呢,不重新开始...");
            return;
        }
        //停止之前的流程
        stopProcess();

        // A stage without a worker is only logged; by then stopProcess has already stopped any
        // previous worker and set curProcess to INIT.
        IProcess iProcess = processWorker.get(processSequence.getValue());

        if (null != iProcess) {
            TRLog.d(TAG, "开始启动进程: [" + iProcess.getProcessName() + "]");
            // Because stopProcess just set a running stage to INIT, beforeProcess is INIT whenever
            // a stage was replaced, and null when nothing was running.
            beforeProcess = curProcess;
            curProcess = processSequence;
            iProcess.actionProcess(iProcessCallback);
        } else {
            TRLog.e(TAG, "该进程不存在工作表中: [" + processSequence.name() + "]");
        }
    }

    private void startNextProcess(ProcessSequence processSequence) {
        // With the table INIT, AUTH, CONFIGRATION, AUTH at index 1 starts CONFIGRATION.
        // CONFIGRATION at index 2 reaches size minus one and ends the run with curProcess null. A
        // stage missing from the table gives -1 and restarts from index 0, INIT.
        int curIndex = processTable.indexOf(processSequence);

        if (curIndex >= processTable.size() - 1) {
            TRLog.d(TAG, "进程已经全部执行完毕了...");

            //send result
            send();

            curProcess = null;
            return;
        }

        startProcess(processTable.get(curIndex + 1));
    }

    /**
     * <br>结束所有流程<br>
     */
    public synchronized void stopProcess() {
        if (null == curProcess) return;

        IProcess iProcess = processWorker.get(curProcess.getValue());

        if (null != iProcess) {
            TRLog.d(TAG, "开始停止进程: [" + iProcess.getProcessName() + "]");
            // Marks the current stage as INIT before stopping its worker; AuthenticateProcess, for
            // one, drops its callback on stop, so its later results are not reported.
            curProcess = ProcessSequence.INIT;
            iProcess.stopProcess();
        } else if (curProcess != ProcessSequence.INIT) {//init是初始状态不需要显示
            TRLog.e(TAG, "该进程不存在工作表中: [" + curProcess.name() + "]");
        }
    }

    //release
    public void release() {
        stopProcess();
    }

    public void send() {
    }

    /**
     * <br>事件处理结果<br>
     */
    public interface IProcessResult {
        /**
         * <br>进程执行的结果<br>
         */
        void onResult(int type, String eventCode, String msg);
    }

    /**
     * <br>流程回调<br>
     */
    public interface IProcessCallback {
        //成功
        void onProcessSuccess(ProcessSequence processSequence);

        //失败
        void onProcessFailed(ProcessSequence processSequence, Exception e, String errCode, String errMsg);

        //事件
        void dispatchProcess(ProcessSequence processSequence, int code, Bundle bundle);
    }
}
