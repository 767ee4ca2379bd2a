// Stand-in for AgentWeb's filechooser resource class (com.just.agentweb.filechooser.R): the colour the
// app reads through it, handed on to the app's own resources.
package com.just.agentweb.filechooser;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int white = com.tortedor.app.R.color.white;
        public static final int black = com.tortedor.app.R.color.black;

        private color() {
        }
    }
}
