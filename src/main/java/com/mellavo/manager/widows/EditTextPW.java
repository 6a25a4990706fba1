/*
 * One text-entry popup shared by many editing tasks, shown at once on construction. The title
 * string picks the field's hint and input type at construction, and it also picks what the confirm
 * button does. Confirm either copies the text into parent, which must then be a TextView, reports
 * it through CallBackEdit, or starts a request: user feedback, adding or renaming a product
 * category, or an Alipay or WeChat recharge order. A failed check shows a toast and returns, so
 * the popup stays open; every other confirm path ends by dismissing it. Requests read the user,
 * shop and session from BaseActivity's static fields.
 */
package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.PayResult;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.AddProductTypeApi;
import com.mellavo.manager.http.entry.api.UpdateProductTypeApi;
import com.mellavo.manager.http.entry.api.UserOpinionInfoApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.model.WXPay;
import com.mellavo.manager.response.AlipayInfoResponse;
import com.mellavo.manager.response.WXPayResponse;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class EditTextPW extends PopupWindow {

    /**
     * Used for toasts and as the context passed to each request and handler, which may still run
     * after the popup closes.
     */
    private RxAppCompatActivity context;
    /**
     * May be null on the store-field and category paths, which check it. The quantity, customer
     * and reply paths call it without a check.
     */
    private CallBackEdit callBack;

    /**
     * 账号设置编辑
     * 商品编辑
     */
    public EditTextPW(final RxAppCompatActivity context, final View parent, final String title,
                      final String content, final ProductType productType, final CallBackEdit callBack) {
        this.context = context;
        this.callBack = callBack;

        View view = View.inflate(context, R.layout.pws_edit_text, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        this.update();

        final EditText dialogMsg = ViewHolder.get(view, R.id.dialog_msg);
        dialogMsg.setText(content);
        // For a withdrawal, content holds the available balance. It is cleared from the field here
        // but kept as the upper limit checked on confirm.
        if (title.equals("提现")) {
            dialogMsg.setHint("请输入金额（0.01元）");
            // Allows digits with a decimal point only, with no sign.
            dialogMsg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            dialogMsg.setText("");

        } else if (title.equals("店铺名称")) {
            dialogMsg.setHint("请填写店铺名称");

        } else if (title.equals("店铺介绍")) {
            dialogMsg.setHint("请填写店铺介绍");
            // The shop introduction is the only field given three lines.
            dialogMsg.setLines(3);

        } else if (title.equals("店铺微信")) {
            dialogMsg.setHint("请填写店铺微信");

        } else if (title.equals("店铺QQ")) {
            dialogMsg.setHint("请填写店铺QQ");
            dialogMsg.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (title.equals("店铺电话")) {
            dialogMsg.setHint("请填写店铺电话");
            dialogMsg.setInputType(InputType.TYPE_CLASS_PHONE);

        } else if (title.equals("需求反馈")) {
            dialogMsg.setHint("请留下您的宝贵意见");

        } else if (title.equals("商品分类")) {

        } else if (title.equals("商品数量")) {
            // Quantity accepts digits only, so the text is either empty or a non-negative whole
            // number.
            dialogMsg.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (title.equals("查找客户")) {
            dialogMsg.setHint("请输入客户电话");
            dialogMsg.setInputType(InputType.TYPE_CLASS_PHONE);

        }

        // Titles with no setup branch above, such as 回复评论 and the two recharge titles, keep the
        // prefilled content with no hint set here. 商品分类 does the same.
        ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.equals("提现")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入提现金额");
                        return;
                    } else if (!dialogMsg.getText().toString().matches(WDApplication.PRICE_REG)) {
                        SCToastUtil.showToast(context, "金额精确到小数点后2位");
                        return;
                    } else if (Double.valueOf(dialogMsg.getText().toString()) > Double.valueOf(content)) {
                        SCToastUtil.showToast(context, "您的钱包里没有这么多钱");
                        return;
                    } else {
                        ((TextView) parent).setText(dialogMsg.getText().toString());
                    }

                } else if (title.equals("店铺名称") || title.equals("店铺介绍") || title.equals("店铺微信")
                        || title.equals("店铺QQ") || title.equals("店铺电话")) {
                    ((TextView) parent).setText(dialogMsg.getText().toString());
                    // Store fields accept empty text. The callback runs after parent already shows
                    // the new value.
                    if (callBack != null) {
                        callBack.back();
                    }

                } else if (title.equals("需求反馈")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入您的意见");
                        return;
                    }
                    // The popup closes right after the request is queued; the thank-you toast
                    // appears only if the request reaches onNext.
                    sendMsg(dialogMsg.getText().toString());

                } else if (title.equals("商品分类")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入分类名称");
                        return;
                    }
                    // productType must be non-null here. An id of 0 creates a new category, and
                    // any other id renames that category.
                    if (productType.getId() == 0) {
                        addProductType(dialogMsg.getText().toString());
                    } else {
                        editProductType(productType.getId(), dialogMsg.getText().toString());
                    }

                } else if (title.equals("商品数量")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请填写数量");
                        return;
                    } else {
                        try {
                            // Integer.valueOf throws for values beyond int range, such as
                            // 3000000000, so the field is reset to 1 and the popup stays open. The
                            // empty check runs first, so empty text never reaches this call.
                            callBack.numBack(Integer.valueOf(dialogMsg.getText().toString()));

                        } catch (NumberFormatException e) {
                            SCToastUtil.showToast(context, "您填写的数量太多");
                            dialogMsg.setText("1");
                            return;
                        }
                    }

                } else if (title.equals("查找客户")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入手机号");
                        return;
                    } else if (!dialogMsg.getText().toString().matches(WDApplication.PHONE_NUMBER_REG)) {
                        // Empty input and text that does not match PHONE_NUMBER_REG give the same
                        // toast.
                        SCToastUtil.showToast(context, "请输入手机号");
                        return;
                    } else {
                        callBack.customerPhone(dialogMsg.getText().toString());
                    }

                } else if (title.equals("回复评论")) {
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入回复内容");
                        return;
                    } else {
                        // Reply text goes out through customerPhone, the same method the customer
                        // search uses.
                        callBack.customerPhone(dialogMsg.getText().toString());
                    }

                } else if (title.equals("支付宝充值") || title.equals("微信充值")) {
                    // Recharge amounts are only checked for being non-empty, and the raw text is
                    // sent as the amount.
                    if (dialogMsg.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请输入充值金额");
                        return;
                    } else if (title.equals("支付宝充值")) {
                        alipayRecharge(dialogMsg.getText().toString());
                    } else {
                        wxRecharge(dialogMsg.getText().toString());
                    }
                }

                // Reached only when no check returned early. Requests started above keep running
                // after the popup is gone.
                EditTextPW.this.dismiss();
            }
        });
        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextPW.this.dismiss();
            }
        });
    }

    /**
     * 编辑回调
     */
    public interface CallBackEdit {
        /**
         * Receives the entered quantity as an int.
         */
        void numBack(int num);

        /**
         * Signals that a store field was changed or a category was saved.
         */
        void back();

        /**
         * Receives either a customer phone number or reply text, depending on the title.
         */
        void customerPhone(String phone);
    }

    /**
     * 意见反馈请求
     */
    private void sendMsg(String msg) {
        UserOpinionInfoApi userOpinionInfoApi = new UserOpinionInfoApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Shown only when the feedback request reports a result through onNext.
                SCToastUtil.showToast(context, "感谢您的反馈！我们会努力做得更好");
            }
        }, context);
        userOpinionInfoApi.setUserId(BaseActivity.userId);
        userOpinionInfoApi.setContent(msg);
        HttpManager.getInstance().doHttpDeal(userOpinionInfoApi);
    }

    /**
     * 支付宝充值: the backend's recharge order goes to Alipay's PayTask, read as PayPW reads it.
     */
    private void alipayRecharge(String money) {
        // Only a message with what == 1 carries the AlipayInfoResponse; other values are left to
        // CallBackHandler's own handling.
        CollectionHelper.getInstance().getPurseDao().alipayRecharge(BaseActivity.shopId, BaseActivity.sessionId, money, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        final String payInfo = ((AlipayInfoResponse) msg.obj).result;
                        // PayTask.pay() blocks until Alipay finishes, so it runs on a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The raw Alipay result is wrapped in PayResult to read its status
                                // code, which picks one of the three toasts below.
                                final String status = new PayResult(new PayTask(context).pay(payInfo)).getResultStatus();
                                // Toasts must be shown on the UI thread, so the status is passed
                                // back from the worker thread.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Status 9000 shows success, 8000 shows that the result is
                                        // still being confirmed, and any other value shows
                                        // failure.
                                        SCToastUtil.showToast(context, TextUtils.equals(status, "9000") ? "充值成功"
                                                : TextUtils.equals(status, "8000") ? "支付结果确认中" : "支付失败");
                                    }
                                });
                            }
                        }).start();
                        break;
                }
            }
        });
    }

    /**
     * 微信充值: the backend's recharge order goes to the WeChat app, as PayPW sends its PayReq.
     */
    private void wxRecharge(String money) {
        CollectionHelper.getInstance().getPurseDao().wxPay(BaseActivity.shopId, BaseActivity.sessionId, money, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // As with Alipay, only what == 1 carries a WXPayResponse.
                        WXPay wxPay = ((WXPayResponse) msg.obj).result;
                        PayReq req = new PayReq();
                        req.appId = wxPay.appid;
                        req.partnerId = wxPay.partnerid;
                        req.prepayId = wxPay.prepayid;
                        req.nonceStr = wxPay.noncestr;
                        req.timeStamp = wxPay.timestamp;
                        // Unlike the other fields, packageValue is the fixed string set here
                        // rather than a value from the backend.
                        req.packageValue = "Sign=WXpay";
                        req.sign = wxPay.sign;
                        // The request is handed to the WeChat app, and its payment result is not
                        // read in this class.
                        WXAPIFactory.createWXAPI(context, wxPay.appid).sendReq(req);
                        break;
                }
            }
        });
    }

    /**
     * 添加商品分类
     */
    private void addProductType(String name) {
        // back() runs only from onNext, after the add request returns.
        AddProductTypeApi productTypeApi = new AddProductTypeApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (callBack != null) {
                    callBack.back();
                }
            }
        }, context);
        // Shop and session come from BaseActivity's static fields, which must be set before this
        // request is made.
        productTypeApi.setShopId(BaseActivity.shopId);
        productTypeApi.setSessionId(BaseActivity.sessionId);
        productTypeApi.setName(name);
        HttpManager.getInstance().doHttpDeal(productTypeApi);
    }

    /**
     * 编辑商品分类
     */
    private void editProductType(long id, String name) {
        // Same flow as adding, but the request also carries the id of the category to rename.
        UpdateProductTypeApi updateProductTypeApi = new UpdateProductTypeApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (callBack != null) {
                    callBack.back();
                }
            }
        }, context);
        updateProductTypeApi.setShopId(BaseActivity.shopId);
        updateProductTypeApi.setSessionId(BaseActivity.sessionId);
        updateProductTypeApi.setId(id);
        updateProductTypeApi.setName(name);
        HttpManager.getInstance().doHttpDeal(updateProductTypeApi);
    }
}
