/*
 * Edits the values of one specification for SpecAddEditActivity. Rows are drawn from listData,
 * while edits and deletions act on the public specValues list, which the text watcher indexes by
 * row position. Deleting a saved value, one with a non-zero id, is also reported to the activity
 * through deleteSpecValue.
 */
package com.mellavo.manager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.SpecAddEditActivity;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpecValueEditAdapter extends BaseAdapter {

    private SpecAddEditActivity context;
    private List<SpecificationValue> listData;
    /**
     * Values being edited; row i writes into specValues.get(i), so this list needs at least as
     * many entries as listData has rows.
     */
    public List<SpecificationValue> specValues = new ArrayList<>();

    public SpecValueEditAdapter(SpecAddEditActivity context) {
        this.context = context;
    }

    public void setListData(List<SpecificationValue> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public SpecificationValue getItem(final int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call, so each EditText gets exactly one TextWatcher
        // instead of gathering watchers from earlier rows.
        view = LayoutInflater.from(context).inflate(R.layout.item_spec_value_edit, null);
        final TextView line = ViewHolder.get(view, R.id.line);
        ImageView mSpecDelete = ViewHolder.get(view, R.id.spec_value_delete);
        final EditText valueEdit = ViewHolder.get(view, R.id.spec_value_edit);
        final SpecificationValue item = getItem(i);
        line.setVisibility(View.VISIBLE);
        // The divider line is hidden only above the first row.
        if (i == 0)
            line.setVisibility(View.GONE);
        // Text is set before the watcher is added, so filling the field does not write back into
        // specValues.
        valueEdit.setText(item.getValue());
        valueEdit.setTag(i);
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The row index is read back from the tag, and each change stores the whole field
                // text; typing L after X stores XL.
                specValues.get((Integer) valueEdit.getTag()).setValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSpecDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit Iterator lets entries be removed during the scan without a
                // ConcurrentModificationException.
                Iterator<SpecificationValue> svi = specValues.iterator();
                while (svi.hasNext()) {
                    SpecificationValue sv = svi.next();
                    // A non-zero id marks a saved value: it is matched by id, removed and reported
                    // through deleteSpecValue. Id 0 values are matched by text, and only when the
                    // deleted value is unsaved too. An empty text removes every empty unsaved
                    // entry, while other text removes only the first match.
                    if (sv.getId() != 0) {
                        if (sv.getId() == item.getId()) {
                            svi.remove();
                            context.deleteSpecValue(item);
                        }
                        continue;
                    }
                    if (item.getId() != 0)
                        continue;
                    if (item.getValue().equals("")) {
                        if (sv.getValue().equals(item.getValue()))
                            svi.remove();
                        continue;
                    }
                    if (sv.getValue().equals(item.getValue())) {
                        svi.remove();
                        break;
                    }
                }
                // Only specValues changes here, so the shown rows drop the entry only when
                // listData is that same list object.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
