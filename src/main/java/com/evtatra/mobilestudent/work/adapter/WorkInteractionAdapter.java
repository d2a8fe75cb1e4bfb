/*
 * Shows InteractionBean items as RecyclerView rows inflated from item_work_interaction_list. The
 * inner ViewHolder's fields are assigned by WorkInteractionAdapter$ViewHolder_ViewBinding. For the
 * item at its position, onBindView writes the course, teacher, date and interaction name as text.
 * It then picks a bracketed type label from the string type id and a status background from the
 * integer status. Last, it sets the avatar from the user sex code.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.bean.InteractionBean;

public class WorkInteractionAdapter extends MyRecyclerViewAdapter<InteractionBean> {
    /**
     * The context is kept here because onBindView passes it to ImageLoader.with when loading the
     * avatar.
     */
    Context context;

    public WorkInteractionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public WorkInteractionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The recycler view only lends layout params to the row root; attachToRoot false leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_interaction_list, getRecyclerView(), false);
        return new WorkInteractionAdapter.ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        /**
         * The bound fields are package-private so the binding class in the same package can set
         * and clear them; they are null before it runs.
         */
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_code)
        TextView tvCourseCode;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;
        @BindView(R.id.rl_course)
        RelativeLayout rlCourse;
        @BindView(R.id.tv_create_homework_date)
        TextView tvCreateHomeworkDate;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_interaction_type)
        TextView tvInteractionType;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;

        @BindView(R.id.iv_interaction_status)
        ImageView ivInteractionStatus;

        private final View root;
        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
        @Override
        public void onBindView(int position) {
            InteractionBean itemValue = getItem(position);
            tvCourseName.setText(itemValue.getCourseName());
            tvCourseCode.setText(itemValue.getCourseCode());
            tvTeacher.setText(itemValue.getUserName());
            tvCreateHomeworkDate.setText(itemValue.getCreateTime());
            tvHomeworkName.setText(itemValue.getInteractionName());

            // The type id is a String, so a null id makes this switch throw NullPointerException.
            // Ids "1" to "4" map to the labels exercise, Q&A discussion, task and brainstorm. Any
            // other id leaves the label this holder showed for its previous item.
            switch (itemValue.getInteractionTypeId()) {
                case "1":
                    tvInteractionType.setText("[习题]");
                    break;
                case "2":
                    tvInteractionType.setText("[答疑讨论]");
                    break;
                case "3":
                    tvInteractionType.setText("[任务]");
                    break;
                case "4":
                    tvInteractionType.setText("[头脑风暴]");
                    break;

            }

            // Status 0 to 3 selects class_resource001 to class_resource004 as the background; for
            // example, status 2 gives class_resource003. Other values keep the background from the
            // holder's previous item.
            switch (itemValue.getStatus()) {
                case 0:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource001);
                    break;
                case 1:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource002);
                    break;
                case 2:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource003);
                    break;
                case 3:
                    ivInteractionStatus.setBackgroundResource(R.mipmap.class_resource004);
                    break;


            }


            // Code 1 loads my_default003 and code 2 loads my_default004, both through
            // ImageLoader's circle option. Any other code clears the drawable, so a recycled row
            // does not keep the previous item's avatar.
            int userSex = itemValue.getUserSex();
            if (userSex == 1) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default003).into(ivHead);
            } else if (userSex == 2) {
                ImageLoader.with(context).circle().load(R.mipmap.my_default004).into(ivHead);
            } else {
                ivHead.setImageDrawable(null);
            }

        }
    }
}
