/*
 * Declares callback-style operations to insert, update, delete, fetch and list a shop's WeiTalk
 * content through a CallBackHandler.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

public interface WeiTalkDao {

	/**
	 * updateWeiTalk and insertWeiTalk take the same three content strings in the same order.
	 */
	void updateWeiTalk(long shopId,String sessionId,String content1,String content2,String content3,CallBackHandler callBackHandler);

	void deleteWeiTalk(long shopId,String sessionId,CallBackHandler callBackHandler);

	void insertWeiTalk(long shopId,String sessionId,String content1,String content2,String content3,CallBackHandler callBackHandler);

	void getWeiTalk(long shopId,String sessionId,CallBackHandler callBackHandler);

	void weiTalkList(long shopId,String sessionId,int type,CallBackHandler callBackHandler);


	
}
