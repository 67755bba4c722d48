/*
 * Lists the value kinds a BusinessValue item can hold: integer, decimal or plain text.
 */
package com.ralmenix.community.factory.business.data.bean;

public enum BusinessValueType {
    INT,
    FLOAT,
    TEXT;
}
