/*
 * Creates, edits, deletes, reads and lists a shop's WeiTalk entries on the shop server. Each
 * method builds a fresh parameter map, joins a relative path from the fields below to the server
 * base address, and calls the inherited post with a CustomRequestCallBack for the caller's
 * handler. insertWeiTalk and weiTalkList address the shop by shopId, while update, delete and get
 * identify an entry only by its id. The three write calls expect CommissionResponse, getWeiTalk
 * expects WeiTalkResponse and weiTalkList expects WeiTalkListResponse.
 */
package com.mellavo.manager.dao.impl;

import com.mellavo.manager.dao.WeiTalkDao;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.dao.callback.CustomRequestCallBack;
import com.mellavo.manager.response.CommissionResponse;
import com.mellavo.manager.response.WeiTalkListResponse;
import com.mellavo.manager.response.WeiTalkResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * // 微聊
 */
public class WeiTalkDaoImpl extends BaseDaoImpl implements WeiTalkDao {

    private String INSERT_WEI_TALK = "weiTalk/insertWeiTalk"; // 新增微聊
    private String UPDATE_WEI_TALK = "weiTalk/updateWeiTalk"; // 修改微聊
    private String DELETE_WEI_TALK = "weiTalk/deleteWeiTalk"; // 删除微聊
    private String GET_WEI_TALK = "weiTalk/getWeiTalk"; // 微聊详情
    private String WEI_TALK_LIST = "weiTalk/weiTalkList"; // 微聊列表

    @Override
    public void insertWeiTalk(long shopId, String sessionId, String title, String image, String content, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        params.put("title", title);
        params.put("image", image);
        params.put("content", content);
        post("http://www.shopserver.example/" + INSERT_WEI_TALK, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void updateWeiTalk(long id, String sessionId, String title, String image, String content, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        // No shopId is sent, so the entry is located by id alone. Title, image and content are all
        // sent as passed, including null values.
        params.put("id", id);
        params.put("sessionId", sessionId);
        params.put("title", title);
        params.put("image", image);
        params.put("content", content);
        post("http://www.shopserver.example/" + UPDATE_WEI_TALK, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void deleteWeiTalk(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        // Deleting needs only the entry id and the session.
        params.put("id", id);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + DELETE_WEI_TALK, params, new CustomRequestCallBack<>(handler, CommissionResponse.class));
    }

    @Override
    public void getWeiTalk(long id, String sessionId, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sessionId", sessionId);
        post("http://www.shopserver.example/" + GET_WEI_TALK, params, new CustomRequestCallBack<>(handler, WeiTalkResponse.class));
    }

    @Override
    public void weiTalkList(long shopId, String sessionId, int pageNo, CallBackHandler handler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("sessionId", sessionId);
        // pageNo is sent without a row count, unlike the paged calls in the other two classes, so
        // the page size is not set by this class.
        params.put("pageNo", pageNo);
        post("http://www.shopserver.example/" + WEI_TALK_LIST, params, new CustomRequestCallBack<>(handler, WeiTalkListResponse.class));
    }
}
