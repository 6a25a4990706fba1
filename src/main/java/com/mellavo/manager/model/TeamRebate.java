/*
 * Holds a team sum with two money amounts, backMoney and teamerMoney, either read from JSON or
 * passed to the three-argument constructor.
 */
package com.mellavo.manager.model;

import com.mellavo.manager.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamRebate extends BaseItem {

    private static final long serialVersionUID = 34674308628034920L;

    public int teamSum = 0;

    public double backMoney = 0;

    public double teamerMoney = 0;

    public TeamRebate() {
        super();
    }

    /**
     * Sets the three values directly without any parsing and leaves id unassigned here.
     */
    public TeamRebate(int teamSum, double backMoney, double teamerMoney) {
        super();
        this.teamSum = teamSum;
        this.backMoney = backMoney;
        this.teamerMoney = teamerMoney;
    }

    /**
     * No "id" key is read here, so id comes only from the superclass call.
     */
    @Override
    public void initFromJson(JSONObject jsonObject) throws JSONException {
        super.initFromJson(jsonObject);
        teamSum = ParseUtils.getJsonInt(jsonObject, "teamSum");
        backMoney = ParseUtils.getJsonDouble(jsonObject, "backMoney");
        teamerMoney = ParseUtils.getJsonDouble(jsonObject, "teamerMoney");
    }

}
