/*
 * Declares callback-style operations for commission spreading and shop unions: publishing a
 * commission scale to shops, joining or cancelling a union, and reading commission and alliance
 * income and expenditure. Every method returns void and reports through the CallBackHandler passed
 * last.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

public interface SpreadDao {

	void myCommission(long shopId, String sessionId, int type, CallBackHandler handler);

	/**
	 * shopIds is one String, so the caller decides how several shop ids are joined into it.
	 */
	void publishCommission(long shopId, String sessionId, String brokerageScale,
			String shopIds, CallBackHandler handler);

	void unionSpread(long shopId, String sessionId, int proxyType, CallBackHandler handler);

	void cancelUnion(long shopId, String sessionId, long proxyMarketId, CallBackHandler handler);

	void joinUnion(long shopId, String sessionId, long proxyMarketId, CallBackHandler handler);

	void allCommission(long shopId, String sessionId, int proxyType, CallBackHandler handler);

	/**
	 * Each Ajax variant takes an extra int type that its plain counterpart, such as commIncome,
	 * lacks.
	 */
	void commIncomeAjax(long shopId, String sessionId, int type, CallBackHandler handler);

	void commExpenditureAjax(long shopId, String sessionId, int type, CallBackHandler handler);

	void commIncome(long shopId, String sessionId, CallBackHandler handler);

	void commExpenditure(long shopId, String sessionId, CallBackHandler handler);

	void selfUnion(long shopId, String sessionId, CallBackHandler handler);

	void allianceIncomeAjax(long shopId, String sessionId, int type, CallBackHandler handler);

	void allianceExpenditureAjax(long shopId, String sessionId, int type,
			CallBackHandler handler);

	void allianceIncome(long shopId, String sessionId, CallBackHandler handler);

	void allianceExpenditure(long shopId, String sessionId,
			CallBackHandler handler);
	
}
