package com.mellavo.manager.dao;

import com.mellavo.manager.dao.callback.CallBackHandler;

/**<p>Title: OrderBackDao</p>
 * <p>Description: 退单数据访问接口</p>
 */
public interface OrderBackDao {

    /**
     * 拒绝退单账单列表
     *
     * @param teamId 团队id
     * @param token  令牌
     * @param callBackHandler 回调接口
     */
    public void findRejectItemList(long teamId, String token, CallBackHandler callBackHandler);

    /**
     * 当前拒绝退单记录
     *
     * @param rejectId 拒绝id
     * @param token    令牌
     * @param callBackHandler 回调接口
     */
    public void findTeamRejectById(long rejectId, String token, CallBackHandler callBackHandler);

    /**
     * 当前订单拒绝退单记录
     *
     * @param rejectId 拒绝id
     * @param token    令牌
     * @param callBackHandler callBackHandler
     */
    public void findTeamRejectByOrderId(long rejectId, String token, CallBackHandler callBackHandler);

    /**
     * 查询拒绝退单列表
     *
     * @param teamId       团队id
     * @param token        令牌
     * @param page       页码
     * @param pageSize     每页条数
     * @param callBackHandler 回调接口
     */
    public void findTeamRejectList(long teamId, String token, int page,int pageSize, CallBackHandler callBackHandler);

    /**
     * 添加拒绝退单物流信息
     *
     * @param backId          退单id
     * @param token           令牌
     * @param logisticsId     物流公司id
     * @param logisticsNumber 物流单号
     * @param logisticsSpot 物流网点
     * @param logisticsPerson  联系人
     * @param callBackHandler 回调接口
     */
    public void addRejectLogisticsInfo(Long backId,String token, String logisticsId, String logisticsNumber, String logisticsSpot, String logisticsPerson, CallBackHandler callBackHandler);

    /**
     * 同意退单
     *
     * @param teamId       团队id
     * @param token        令牌
     * @param callBackHandler 回调接口
     */
    public void agreeReject(Long teamId, String token, CallBackHandler callBackHandler);

    /**
     *
     拒绝理由
     * @param teamId       团队id
     * @param token        令牌
     * @param reason       理由
     * @param others       其他
     * @param imagesUrl    图片地址
     * @param callBackHandler 回调接口
     */
    public void refuseReject(Long teamId, String token, String reason, String others,String imagesUrl, CallBackHandler callBackHandler);
}
