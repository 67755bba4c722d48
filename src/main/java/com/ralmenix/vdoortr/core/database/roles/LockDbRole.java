/*
 * Points the shared TableDbRole operations at the lock table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 门锁 (lock表) <br>
 */
public class LockDbRole extends TableDbRole {

    public LockDbRole() {
        super("lock");
    }
}
