/*
 * Declares the shop's remote calls for its goods, batches, winning records and delivery. No method
 * returns a value; each hands its result to the CallBackHandler passed as its last argument. Every
 * call carries a sessionId, and most also carry a shopId. The list calls take a pageNo.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

public interface ShopGoDao {

	void getGoshop(long shopId, String sessionId, CallBackHandler callback) ;
	
	void getGoshopTypeList(String sessionId, CallBackHandler callback) ;
	
	void joinGoshop(long shopId, String sessionId, long typeId, CallBackHandler callback) ;
	
	void goGoodsList(long shopId, String sessionId, int status, int pageNo, CallBackHandler callback) ;
	
	void getGoGoods(long shopId, String sessionId, long goodsId, CallBackHandler callback) ;
	
	/**
	 * Price and qishu are passed as strings exactly as the caller typed them, not as numbers.
	 */
	void addGoGoods(long shopId, String sessionId, String name, String image, String pics, String description, String price, String qishu, CallBackHandler callback) ;
	
	void updateGoGoods(long shopId, String sessionId, long id, String name, String image, String pics, String description, String price, String qishu, CallBackHandler callback) ;
	
	void dateleGoGoods(long shopId, String sessionId, long goodsId, CallBackHandler callback) ;
	
	void goBatchListByGoodsId(long shopId, String sessionId, long goodsId, int pageNo, CallBackHandler callback) ;
	
	void goBatchListOnLine(long shopId, String sessionId, int pageNo, CallBackHandler callback) ;
	
	void getGoWinRecordList(long shopId, String sessionId, int status, int pageNo, CallBackHandler callback) ;
	
	void findRecordById(long shopId, String sessionId, long recordId, CallBackHandler callback) ;
	
	/**
	 * This call and sendGoRecord name the record by recordId alone, with no shopId.
	 */
	void alertSetOrderAddrss(String sessionId, long recordId, CallBackHandler callback) ;
	
	void sendGoRecord(String sessionId, long recordId, long deliveryId, String deliveryName, String deliveryNum, CallBackHandler callback) ;
	
	void getGoWinRecordCount(long shopId, String sessionId, CallBackHandler callback) ;
	
	void findBatchHistoryRecord(String sessionId, long batchId, int pageNo, CallBackHandler callback) ;
}
