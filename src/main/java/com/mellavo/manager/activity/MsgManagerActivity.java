package com.mellavo.manager.activity;

/**
 * 消息 (push target, layout ac_msg_list): a push whose "Activity" is
 * com.mellavo.manager.activity.MsgManagerActivity (PushMessageReceiver, and MyPushMessageReceiver
 * by that name through Class.forName) opens the shop's message list with no extras. That is exactly
 * what MsgListActivity shows (shopTool getShopMsgList, a row opens NewsWebActivity), so this screen
 * is MsgListActivity under the name the pushes use; ButterKnife binds it through
 * MsgListActivity$$ViewBinder.
 */
public class MsgManagerActivity extends MsgListActivity {
}
