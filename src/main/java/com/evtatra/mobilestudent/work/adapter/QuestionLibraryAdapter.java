/*
 * Shows HomeworkBean items as RecyclerView rows. onCreateViewHolder inflates item_homework_library
 * and returns the inner ViewHolder. Its @BindView fields are filled by
 * QuestionLibraryAdapter$ViewHolder_ViewBinding. onBindView then copies the homework name and
 * creation time of the item at that position into two of those text views.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

// 习题库adapter
public class QuestionLibraryAdapter extends MyRecyclerViewAdapter<HomeworkBean> {

    public QuestionLibraryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the recycler view only supplies layout params for the row root;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_homework_library, getRecyclerView(), false);
        return new QuestionLibraryAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        /**
         * The bound fields are package-private so the binding class in the same package can assign
         * and null them; they stay null until it runs.
         */
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.tv_insert_homework)
        TextView tvInsertHomework;
        private final View root;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
        @Override
        public void onBindView(int position) {
            // If the text views have not been bound yet, or have been unbound, the setText calls
            // below throw NullPointerException.
            HomeworkBean itemValue = getItem(position);
            tvHomeworkName.setText(itemValue.getHomeworkName());
            tvCreateHomeworkDate.setText(itemValue.getCreateTime());
        }
    }
}
