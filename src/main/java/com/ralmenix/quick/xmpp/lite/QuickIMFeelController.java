/*
 * Takes a Context and exposes feel(); both bodies are empty.
 */
package com.ralmenix.quick.xmpp.lite;

import android.content.Context;

public class QuickIMFeelController {
    public QuickIMFeelController(Context context) {}

    public void feel() {
    }

}
