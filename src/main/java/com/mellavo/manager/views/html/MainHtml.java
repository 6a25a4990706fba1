/*
 * Builds an HTML fragment from a list of WeiTalkInfo entries. toString walks the list in order
 * inside one outer "main" div and turns each entry into a block by its type: 1 as text, 2 as an
 * image, and 3 as a product card read from a JSON value. Every string placed into the markup
 * passes through escapeHtml, and the price is formatted as a number.
 */
package com.mellavo.manager.views.html;

import com.mellavo.manager.http.entry.WeiTalkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说说html
 *
 */
public class MainHtml {

    /**
     * Entries render in list order. The setter stores the given list itself, so later changes to
     * that list show in the next toString.
     */
    private List<WeiTalkInfo> weiTalkInfos;

    public MainHtml() {
        weiTalkInfos = new ArrayList<>();
    }

    public List<WeiTalkInfo> getWeiTalkInfos() {
        return weiTalkInfos;
    }

    public void setWeiTalkInfos(List<WeiTalkInfo> weiTalkInfos) {
        this.weiTalkInfos = weiTalkInfos;
    }

    @Override
    public String toString() {

        StringBuilder html = new StringBuilder();
        html.append("<div class=\"main\">");

        // Entries whose type is not 1, 2 or 3 add nothing to the output.
        for (int i = 0; i < weiTalkInfos.size(); i++) {
            if (weiTalkInfos.get(i).getType() == 1) {
                html.append("<div class=\"text\">" + escapeHtml(weiTalkInfos.get(i).getValue()) + "</div>");
            } else if (weiTalkInfos.get(i).getType() == 2) {
                html.append("<div class=\"img\"><img src=\"" + escapeHtml(weiTalkInfos.get(i).getValue()) + "\" /></div>");
            } else if (weiTalkInfos.get(i).getType() == 3) {
                try {
                    // The JSONObject constructor throws before anything is appended, so a value
                    // that is not a JSON object leaves no partial card and the entry is skipped
                    // after the stack trace.
                    JSONObject jsonObject = new JSONObject(weiTalkInfos.get(i).getValue());
                    html.append("<div class=\"com\">");
                    html.append("<a class=\"click\" href=\"#\">");
                    html.append("<div class=\"pic\"><img src=\"" + escapeHtml(jsonObject.optString("image")) + "\" /></div>");
                    html.append("<div class=\"right\">");
                    html.append(" <div class=\"name\">" + escapeHtml(jsonObject.optString("name")) + "</div>");
                    // optDouble gives NaN for a missing or non-numeric price, which formats as
                    // "NaN"; a price of 12.5 shows as ￥12.50.
                    html.append("<div class=\"price\">￥" + String.format("%.2f", jsonObject.optDouble("price")) + "</div>");
                    html.append("</div></a> </div>");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty list yields only the opening and closing outer div.
        html.append(" </div>");
        return html.toString();
    }

    /**
     * Encodes & < > " ' so a value cannot close the element or quoted attribute it is placed in.
     * Example: a<b"c becomes a&lt;b&quot;c. A null value becomes "".
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
