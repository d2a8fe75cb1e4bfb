// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.x, not served): a
// dialog with a title, a "取消"/"确定" bar and one list row per item (getPickerViewText() for
// IPickerViewData items, toString() otherwise). Tapping a row selects it; "确定" reports the selected
// index to OnOptionsSelectListener.onOptionsSelect(index, 0, 0, view) and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The real OptionsPickerView turns up to three linked WheelView wheels, while this stub lists only
 * one level of options in a ListView.
 */
public class OptionsPickerView<T> implements View.OnClickListener {

    private final Dialog mDialog;
    private final ListView mListView;
    private final ArrayAdapter<String> mAdapter;
    private final TextView mCancelView;
    private final TextView mSubmitView;
    private final OnOptionsSelectListener mListener;
    private List<T> mItems;

    public OptionsPickerView(Context context, String title, int cancelColor, int submitColor,
                             OnOptionsSelectListener listener) {
        mListener = listener;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        mCancelView = addButton(bar, "取消", cancelColor != 0 ? cancelColor : 0xFF057DFF, Gravity.START);
        mSubmitView = addButton(bar, "确定", submitColor != 0 ? submitColor : 0xFF057DFF, Gravity.END);
        TextView titleView = addButton(bar, title, Color.BLACK, Gravity.CENTER);
        titleView.setClickable(false);

        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                new ArrayList<String>());
        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(mAdapter);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (250 * context.getResources().getDisplayMetrics().density)));
        mDialog.setContentView(root);
    }

    private TextView addButton(FrameLayout bar, String text, int color, int gravity) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int padding = (int) (12 * bar.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        bar.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Sets the rows' list; like the library's wheel adapter it keeps the list, so show() shows its current items. */
    public void setPicker(List<T> items) {
        mItems = items;
        refresh();
    }

    private void refresh() {
        List<String> texts = new ArrayList<>();
        if (mItems != null) {
            for (T item : mItems) {
                texts.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        mAdapter.clear();
        mAdapter.addAll(texts);
        mListView.clearChoices();
        if (!texts.isEmpty()) {
            mListView.setItemChecked(0, true);
        }
    }

    public void show() {
        // Calling refresh() here checks row 0 again on every show(), while the real picker keeps
        // its wheels where they were last left or set.
        refresh();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == mSubmitView) {
            int position = mListView.getCheckedItemPosition();
            if (position == ListView.INVALID_POSITION || position >= mAdapter.getCount()) {
                return;
            }
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onOptionsSelect(position, 0, 0, v);
            }
        } else if (v == mCancelView) {
            mDialog.dismiss();
        }
    }
}
