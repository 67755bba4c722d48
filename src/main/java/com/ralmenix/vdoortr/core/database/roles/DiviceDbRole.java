/*
 * Points the shared TableDbRole operations at the doornum table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 门口机设备 (doornum表) <br>
 */
public class DiviceDbRole extends TableDbRole {

    public DiviceDbRole() {
        super("doornum");
    }
}
