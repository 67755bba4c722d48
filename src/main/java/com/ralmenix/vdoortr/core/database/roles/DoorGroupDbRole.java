/*
 * Points the shared TableDbRole operations at the doorgroup table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 门组 (doorgroup表) <br>
 */
public class DoorGroupDbRole extends TableDbRole {

    public DoorGroupDbRole() {
        super("doorgroup");
    }
}
