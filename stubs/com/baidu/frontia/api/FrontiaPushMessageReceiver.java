// Stand-in for Baidu Frontia's FrontiaPushMessageReceiver: the older name of Baidu push's
// receiver base with the same callbacks; it receives the same broadcasts and dispatches them the
// same way (actions and extras are listed in com.baidu.android.pushservice.PushMessageReceiver).
package com.baidu.frontia.api;

public abstract class FrontiaPushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
}
