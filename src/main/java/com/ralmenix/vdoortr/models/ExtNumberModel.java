/*
 * Pairs an external number with a name; with no getters, neither field can be read back here.
 */
package com.ralmenix.vdoortr.models;

/**
 * 外线号码 (extNumber) <br>
 */
public class ExtNumberModel {
    private String number;
    private String name;

    public ExtNumberModel(String number, String name) {
        this.number = number;
        this.name = name;
    }
}
