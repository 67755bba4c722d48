/*
 * Value holding a name and age, with an injectable no-argument constructor; toString prints the
 * name, then the age in parentheses, such as "(22)".
 */
package com.ralmenix.community.factory.samples;

import javax.inject.Inject;

public class TestBean {

    public String name = "路飞-海贼王";
    public int age = 22;

    @Inject
    public TestBean() {
    }

    @Override
    public String toString() {
        return String.format("%s (%d)", name, age);
    }
}
