/*
 * Points the shared TableDbRole operations at the pmnum table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 中心管理机 (pmnum表) <br>
 */
public class PmnDbRole extends TableDbRole {

    public PmnDbRole() {
        super("pmnum");
    }
}
