/*
 * Edits rebate settings in list rows and keeps each row's computed totals in step with the typed
 * values. A row holds a group count, a per-head rebate and a fixed leader amount. From these it
 * derives the total price (personPrice times count), the rebate total (per-head rebate times count
 * plus leader amount) and the remainder after rebates. Each edit is written into the public
 * teamRebates list at the row's position, then read back to re-render the derived fields. The
 * delete button removes the matching entry from teamRebates and refreshes. Rows come from listData
 * while edits go to teamRebates, so both must index the same entries.
 */
package com.mellavo.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamRebateAdapter extends BaseAdapter {
    private List<TeamRebate> listData;
    /**
     * Amount per person, multiplied by the group count to give the total price; set once in the
     * constructor.
     */
    private double personPrice = 0;
    /**
     * Receives every edit and delete; watchers index it by row position, so it must hold an entry
     * at every position the list shows.
     */
    public List<TeamRebate> teamRebates = new ArrayList<>();
    private Context context;

    public TeamRebateAdapter(Context context, double personPrice) {
        this.context = context;
        this.personPrice = personPrice;
    }

    public void setListData(List<TeamRebate> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public TeamRebate getItem(int i) {
        // No null or range guard: data must be set and the position below getCount.
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call and ignores the recycled view, so the watchers added
        // below are only ever attached to new EditTexts.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_team_rebate, null);

        ImageView goodsDelete = ViewHolder.get(view1, R.id.goods_delete);
        final EditText teamSumED = ViewHolder.get(view1, R.id.team_sum);
        final EditText backMoneyED = ViewHolder.get(view1, R.id.back_money);
        final EditText teamerMoneyED = ViewHolder.get(view1, R.id.teamer_money);
        final TextView totalMoney = ViewHolder.get(view1, R.id.total_money);
        final TextView totalRebate = ViewHolder.get(view1, R.id.total_rebate);
        final TextView getMoney = ViewHolder.get(view1, R.id.get_money);

        final TeamRebate item = getItem(i);

        // Only the two money fields are set to decimal number input here.
        backMoneyED.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        teamerMoneyED.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // A count of 0 shows blank fields rather than "0"; count 10 with personPrice 50 shows 10
        // and 500.00.
        if (item.getTeamSum() == 0) {
            teamSumED.setText("");
            totalMoney.setText("");
        } else {
            teamSumED.setText(item.getTeamSum() + "");
            totalMoney.setText(String.format("%.2f", personPrice * item.getTeamSum()));
        }
        // The position is stored as a tag and read back inside the watcher to find the matching
        // entry in teamRebates.
        teamSumED.setTag(i);
        // Added after the setText above, so filling the field during bind does not fire this
        // watcher.
        teamSumED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //团购价格
                if (editable.toString().equals("")) {
                    teamRebates.get((Integer) teamSumED.getTag()).setTeamSum(0);
                    totalMoney.setText("");
                } else {
                    // Integer.valueOf throws NumberFormatException for text that is not a whole
                    // number.
                    teamRebates.get((Integer) teamSumED.getTag()).setTeamSum(Integer.valueOf(editable.toString()));
                    totalMoney.setText(String.format("%.2f", personPrice * Integer.valueOf(editable.toString())));
                }
                //返利合计
                int teamSum = teamRebates.get((Integer) backMoneyED.getTag()).getTeamSum();
                double backMoney = teamRebates.get((Integer) backMoneyED.getTag()).getBackMoney();
                double teamerMoney = teamRebates.get((Integer) backMoneyED.getTag()).getTeamerMoney();
                // Values are read through backMoneyED's tag, which this bind sets to the same
                // position before any user edit can fire; count 10, per-head 2 and leader 5 give a
                // rebate of 2 × 10 + 5 = 25.00.
                double rebate = backMoney * teamSum + teamerMoney;
                if (rebate == 0) {
                    totalRebate.setText("");
                } else {
                    totalRebate.setText(String.format("%.2f", rebate));
                }
                //扣除返利后所得
                if (personPrice * teamSum - rebate <= 0) {
                    getMoney.setText("");
                } else {
                    // Shows price times count minus rebate, e.g. 50 × 10 − 25 = 475.00; a zero or
                    // negative remainder leaves the field blank.
                    getMoney.setText(String.format("%.2f", personPrice * teamSum - rebate));
                }

            }
        });

        // Computes the starting rebate total with the same formula the watchers use, so a freshly
        // bound row matches what editing would show.
        if (item.getBackMoney() * item.getTeamSum() + item.getTeamerMoney() == 0) {
            totalRebate.setText("");
        } else {
            totalRebate.setText(String.format("%.2f", item.getBackMoney() * item.getTeamSum() + item.getTeamerMoney()));
        }

        // Left blank when rebates reach or exceed the total price, as in the watchers.
        if (personPrice * item.getTeamSum() - (item.getBackMoney() * item.getTeamSum() + item.getTeamerMoney()) <= 0) {
            getMoney.setText("");
        } else {
            getMoney.setText(String.format("%.2f", personPrice * item.getTeamSum() - (item.getBackMoney() * item.getTeamSum() + item.getTeamerMoney())));
        }

        if (item.getBackMoney() == 0) {
            backMoneyED.setText("");
        } else {
            backMoneyED.setText(item.getBackMoney() + "");
        }
        backMoneyED.setTag(i);

        // Added after setText and setTag so filling the field during bind does not fire it.
        backMoneyED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field or a lone "." counts as 0 because Double.valueOf would throw on
                // either; "1." parses as 1.0.
                if (editable.toString().equals("") || editable.toString().equals(".")) {
                    teamRebates.get((Integer) backMoneyED.getTag()).setBackMoney(0);
                } else {
                    teamRebates.get((Integer) backMoneyED.getTag()).setBackMoney(Double.valueOf(editable.toString()));
                }

                int teamSum = teamRebates.get((Integer) backMoneyED.getTag()).getTeamSum();
                double backMoney = teamRebates.get((Integer) backMoneyED.getTag()).getBackMoney();
                double teamerMoney = teamRebates.get((Integer) backMoneyED.getTag()).getTeamerMoney();
                double rebate = backMoney * teamSum + teamerMoney;
                if (rebate == 0) {
                    totalRebate.setText("");
                } else {
                    totalRebate.setText(String.format("%.2f", rebate));
                }
                if (personPrice * teamSum - rebate <= 0) {
                    getMoney.setText("");
                } else {
                    getMoney.setText(String.format("%.2f", personPrice * teamSum - rebate));
                }
            }
        });

        if (item.getTeamerMoney() == 0) {
            teamerMoneyED.setText("");
        } else {
            teamerMoneyED.setText(item.getTeamerMoney() + "");
        }
        teamerMoneyED.setTag(i);
        teamerMoneyED.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same empty and lone-dot rule as the per-head rebate field.
                if (editable.toString().equals("") || editable.toString().equals(".")) {
                    teamRebates.get((Integer) teamerMoneyED.getTag()).setTeamerMoney(0);
                } else {
                    teamRebates.get((Integer) teamerMoneyED.getTag()).setTeamerMoney(Double.valueOf(editable.toString()));
                }

                // Reads the entry through backMoneyED's tag, which holds the same position as this
                // field's tag.
                int teamSum = teamRebates.get((Integer) backMoneyED.getTag()).getTeamSum();
                double backMoney = teamRebates.get((Integer) backMoneyED.getTag()).getBackMoney();
                double teamerMoney = teamRebates.get((Integer) backMoneyED.getTag()).getTeamerMoney();
                double rebate = backMoney * teamSum + teamerMoney;
                if (rebate == 0) {
                    totalRebate.setText("");
                } else {
                    totalRebate.setText(String.format("%.2f", rebate));
                }

                if (personPrice * teamSum - rebate <= 0) {
                    getMoney.setText("");
                } else {
                    getMoney.setText(String.format("%.2f", personPrice * teamSum - rebate));
                }
            }
        });

        goodsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only the first entry whose id matches this row's item, then refreshes;
                // getCount reads listData, so the row count drops only when listData is that same
                // list.
                Iterator<TeamRebate> ite = teamRebates.iterator();
                while (ite.hasNext()) {
                    TeamRebate userRebate = ite.next();
                    if (item.getId() == userRebate.getId()) {
                        ite.remove();
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });

        return view1;
    }
}
