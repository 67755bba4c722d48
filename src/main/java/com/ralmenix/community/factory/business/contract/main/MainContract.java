/*
 * Declares only a view role, with one callback saying whether any new message exists.
 */
package com.ralmenix.community.factory.business.contract.main;

import com.ralmenix.quick.component.mvp.Contract;

public interface MainContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void displayNewMessage(boolean hasNew);
    }
}
