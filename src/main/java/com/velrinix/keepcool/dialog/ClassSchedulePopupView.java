/*
 * Bottom popup that lists a course's lessons and reports which one was picked. The constructor
 * stores the lesson list. onCreate binds the views, shows the lesson count and fills a
 * ClassSchedulePopupAdapter with the list. A child click inside a row passes the row position to
 * the listener given through setClassScheduleOnClickListener and then closes the popup; the close
 * text only dismisses it.
 */
package com.velrinix.keepcool.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.adapter.teaching.ClassSchedulePopupAdapter;
import com.velrinix.keepcool.bean.AudioCourseDetailsBean;
import com.velrinix.keepcool.utils.ClassScheduleOnClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * @描述 课程表
 */
public class ClassSchedulePopupView extends BottomPopupView {
    @BindView(R.id.tv_mun)
    TextView tvMun;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_close)
    TextView tvClose;
    ClassSchedulePopupAdapter classSchedulePopupAdapter;
    /**
     * Read in onCreate for both the count and the rows, so it must be non-null before the popup is
     * shown.
     */
    List<AudioCourseDetailsBean.DataBean.TeacherLinkListBean> bean;
    ClassScheduleOnClickListener classScheduleOnClickListener;

    public ClassSchedulePopupView(Context context, List<AudioCourseDetailsBean.DataBean.TeacherLinkListBean> bean) {
     super(context);
     this.bean=bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //绑定初始化
        ButterKnife.bind(this);
        // For a list of 12 lessons this shows "（共12节课）".
        tvMun.setText("（共"+bean.size()+"节课）");
        classSchedulePopupAdapter = new ClassSchedulePopupAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(classSchedulePopupAdapter);
        classSchedulePopupAdapter.setList(bean);
        classSchedulePopupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is only read here, so setClassScheduleOnClickListener must be
                // called before a row is tapped.
                classScheduleOnClickListener.setOnClickListener(position);
                dismiss();
            }
        });
    }
    //布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.classschedulepopupview;
    }

    @OnClick({R.id.tv_close})
    public void onClick() {
            dismiss();
    }

    public void setClassScheduleOnClickListener(ClassScheduleOnClickListener classScheduleOnClickListener) {
        this.classScheduleOnClickListener = classScheduleOnClickListener;
    }
}
