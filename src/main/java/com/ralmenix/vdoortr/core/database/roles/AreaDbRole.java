/*
 * Points the shared TableDbRole operations at the area table.
 */
package com.ralmenix.vdoortr.core.database.roles;

/**
 * 小区 (area表) <br>
 */
public class AreaDbRole extends TableDbRole {

    public AreaDbRole() {
        super("area");
    }
}
