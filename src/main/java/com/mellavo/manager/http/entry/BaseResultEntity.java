package com.mellavo.manager.http.entry;

/**
 * 服务器返回的统一格式 {"code": int, "msg": String, "url": String, "data": T}
 * code 1 成功，0 失败(msg 为原因)，2 未登录，-1 无数据。
 * url 只有上传图片的返回才有，其余接口为 null (BaseEntity 在 url 不为 null 时返回 url)。
 */
public class BaseResultEntity<T> {

    private int code;
    private String msg = "";
    /**
     * Stays null unless the reply carries it.
     */
    private String url;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResultEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                '}';
    }
}
