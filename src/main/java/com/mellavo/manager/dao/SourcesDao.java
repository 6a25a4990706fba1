/*
 * Declares callback-style operations for product sources: purchasing-shop lists, a shop's own and
 * all market sources, publishing, pay checks, topping, messaging and rebates. Each method returns
 * void and reports through the CallBackHandler passed last.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

public interface SourcesDao {

	void purShopList(long shopId, String sessionId, int shopType, CallBackHandler handler);

	void myMarketSources(long shopId, String sessionId, CallBackHandler handler);

	void publishSources(long shopId, String sessionId, long categoryId, long proxyMarketTypeId, CallBackHandler handler);

	void checkPayMoney(long shopId, String sessionId, long productMarketId, CallBackHandler handler);

	void topProductMarket(long shopId, String sessionId, long productMarketId, CallBackHandler handler);

	void sendMsgToPurShop(long shopId, String sessionId, long receiverId, String title, String content, String image, CallBackHandler handler);

	/**
	 * Unlike its neighbours, setPurRebate takes sessionId before shopId, so check argument order
	 * at call sites.
	 */
	void setPurRebate(String sessionId, long shopId, String intentionPrice, CallBackHandler handler);

	void allMarketSources(String sessionId, int type, long shopType, CallBackHandler handler);

	void sourcesType(String sessionId, CallBackHandler handler);

	/**
	 * Keyed by productMarketId with no shopId.
	 */
	void updateMyProductMarket(long productMarketId, String sessionId, long categoryId, CallBackHandler handler);

	void hasPurPro(long shopId, String sessionId, CallBackHandler handler);

}
