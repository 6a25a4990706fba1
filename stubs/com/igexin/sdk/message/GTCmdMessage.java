// Stand-in for Getui's GTCmdMessage: the result of a command the app sent to the push service
// (set tag, bind alias, ...), identified by its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
