/*
 * Shows a centred confirm popup with the given message, and uses the title string as a mode key
 * that sets up the buttons rather than as displayed text. The constructor first picks the confirm
 * label and hides the cancel button for notice-only titles. The confirm handler then branches on
 * the same title. Most titles call back(), "app网址" copies the message to the clipboard, and
 * "添加商品分类" and "App充值" act on their own. Every confirm or cancel click ends by dismissing.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.ProductListManagerActivity;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class TextViewPW extends PopupWindow {
    /**
     * Kept so copy() can reach the clipboard service and show its toast after the constructor
     * returns.
     */
    private Activity context;

    /**
     * title must be non-null because every branch calls equals on it. A title that matches no
     * branch keeps the layout's default button labels, and its confirm button only dismisses.
     */
    public TextViewPW(final Activity context, View parent, final String title, final String context_text, final CallBack callBack) {
        this.context = context;
        View view = View.inflate(context, R.layout.pws_text_view, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        TextView dialog_msg = ViewHolder.get(view, R.id.dialog_msg);
        TextView sure = ViewHolder.get(view, R.id.sure);
        TextView line = ViewHolder.get(view, R.id.line);
        TextView cancle = ViewHolder.get(view, R.id.cancle);
        // These colours are set in code, so they are the same for every title.
        sure.setTextColor(context.getResources().getColor(R.color.red_fe4));
        cancle.setTextColor(context.getResources().getColor(R.color.black_9));
        dialog_msg.setText(context_text);
        // Each title in this chain sets only the confirm text. Notice titles also hide the divider
        // and the cancel button, which leaves confirm as the only button.
        if (title.equals("代理置顶")) {
            sure.setText("置顶");
        } else if (title.equals("加入代理说明")) {
            sure.setText("知道了");
            line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else if (title.equals("加入代理")) {
            sure.setText("确定");
        } else if (title.equals("货源置顶")) {
            sure.setText("置顶");
        } else if (title.equals("加入货源")) {
            sure.setText("确定");
        } else if (title.equals("删除规格第一次提示")) {
            sure.setText("确定");
        } else if (title.equals("删除规格第二次提示")) {
            sure.setText("确定");
        } else if (title.equals("删除商品")) {
            sure.setText("确定");
        } else if (title.equals("商品更新")) {
            sure.setText("更新");
        } else if (title.equals("App生成")) {
            sure.setText("生成");
        } else if (title.equals("app网址")) {
            sure.setText("复制");
        } else if (title.equals("加入诚信店铺")) {
            sure.setText("加入");
        } else if (title.equals("加入皇冠店铺")) {
            sure.setText("加入");
        } else if (title.equals("佣金说明")) {
            sure.setText("确认");
            line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else if (title.equals("佣金推广")) {
            sure.setText("发布");
        } else if (title.equals("删除返利商品")) {
            sure.setText("删除");
        } else if (title.equals("进货说明")) {
            sure.setText("确定");
            line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else if (title.equals("添加商品分类")) {
            sure.setText("添加");
        } else if (title.equals("店铺介绍")) {
            sure.setText("确定");
            line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else if (title.equals("删除分类")) {
            sure.setText("删除");
        } else if (title.equals("一元购续费")) {
            sure.setText("续费");
        } else if (title.equals("续费拼团功能")) {
            sure.setText("续费");
        } else if (title.equals("添加返利团")) {
            sure.setText("继续添加");
        } else if (title.equals("修改拼团商品")) {
            sure.setText("继续修改");
        } else if (title.equals("拼团过期")) {
            sure.setText("续费");
        }

        // These branches must stay in step with the label chain above: a title added only there
        // does nothing on confirm but dismiss. "App充值" appears only here, so its button keeps the
        // layout's default label.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.equals("代理置顶")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("加入代理")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("货源置顶")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("加入货源")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("删除规格第一次提示")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("删除规格第二次提示")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("删除商品")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("商品更新")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("App生成")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("app网址")) {
                    // Copies the message text, not the title, and does not notify the callback.
                    copy(context_text);
                } else if (title.equals("加入诚信店铺")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("加入皇冠店铺")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("佣金推广")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("删除返利商品")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("添加商品分类")) {
                    // Starts the screen from the activity passed in. Any callback given is ignored
                    // for this title.
                    context.startActivity(new Intent(context, ProductListManagerActivity.class));
                } else if (title.equals("删除分类")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("一元购续费")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("续费拼团功能")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("添加返利团")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("修改拼团商品")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("拼团过期")) {
                    if (callBack != null) {
                        callBack.back();
                    }
                } else if (title.equals("App充值")) {
                    // Like "添加商品分类", it acts itself: the recharge choice opens over the screen.
                    new RechargePW((RxAppCompatActivity) context, parent);
                }

                // Runs after every branch, including unmatched titles, so a confirm click closes
                // the popup in every case.
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For every other title, cancel just closes the popup; the callback is used only
                // for this one.
                if (title.equals("添加返利团")) {
                    if (callBack != null) {
                        callBack.cancelBack();
                    }
                }

                dismiss();
            }
        });
    }

    //复制
    private void copy(String text) {
        // Uses the android.text ClipboardManager, whose setText stores plain text. Leading and
        // trailing whitespace is trimmed before copying.
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setText(text.trim());
        SCToastUtil.showToast(context, "复制成功");
    }

    /**
     * Implementers must supply both methods, even though cancelBack() is only invoked for "添加返利团".
     */
    public interface CallBack {
        void back();

        void cancelBack();//取消回调（此处仅供继续添加返利团使用）
    }
}
