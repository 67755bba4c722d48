/*
 * Points the shared TableDbRole operations at the lockgroup table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 门锁分组 (lockgroup表) <br>
 */
public class LockGroupDbRole extends TableDbRole {

    public LockGroupDbRole() {
        super("lockgroup");
    }
}
