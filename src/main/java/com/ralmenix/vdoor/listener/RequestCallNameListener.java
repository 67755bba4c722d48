/*
 * Asks the host for a caller's name; the nested callback returns it.
 */
package com.ralmenix.vdoor.listener;

public interface RequestCallNameListener {

    void request(String callNum,RequestCallNameCallBack callBack);

    interface RequestCallNameCallBack{
        void onResult(String name);
    }
}
