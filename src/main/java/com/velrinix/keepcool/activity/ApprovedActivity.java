/*
 * Shows the outcome of a teacher or project application, chosen by the "title" and "type" extras
 * from the launching screen. Type "0" shows a pending state and "1" a success; "2" shows a
 * failure, then fetches the refusal reason from the teacher or project status endpoint, picked by
 * whether the title is exactly "申请", and on server status "2" reveals the matching retry row.
 * Tapping either retry row applies the same title test to open ApplyTeacherActivity or
 * ApplyForActivity, so the title decides both the request and where the user goes next.
 */
package com.velrinix.keepcool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.teaching.ApplyTeacherActivity;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.TeacherStatusBean;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

public class ApprovedActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_apply_for)
    RelativeLayout rlApplyFor;
    @BindView(R.id.rl_apply_for2)
    RelativeLayout rlApplyFor2;
    /**
     * Holds the latest status response; only one of the two failure requests runs per screen.
     */
    TeacherStatusBean teacherStatusBean;

    /**
     * Kept as a field so onClick can reuse the title for routing.
     */
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approved;
    }


    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        bundle = this.getIntent().getExtras();
        // Without extras the screen keeps its layout defaults and sets no title.
        if (bundle != null) {
            tvTitle.setText(bundle.getString("title"));
            // Extras must carry a "type", since switching on a null String throws; values other
            // than "0", "1" and "2" leave the layout defaults.
            switch (bundle.getString("type")) {
                case "0":
                    tvType.setText("审核中");
                    ivImage.setImageResource(R.drawable.icon_check);
                    tvContent.setVisibility(View.GONE);
                    break;
                case "1":
                    tvType.setText("认证成功");
                    ivImage.setImageResource(R.drawable.icon_win);
                    tvContent.setVisibility(View.GONE);
                    break;
                case "2":
                    tvType.setText("认证失败");
                    ivImage.setImageResource(R.drawable.icon_fail);
                    // Only the exact title "申请" takes the teacher path; ApplyForActivity passes
                    // 申请项目方, so its results go to the project branch.
                    if (bundle.getString("title").equals("申请")) {
                        OkGoUtils.excuteGet("https://api.server.example/app-dev/xrapi/teacher/getTeacherStatus", null, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                teacherStatusBean = FastJsonUtils.getModel(rsp, TeacherStatusBean.class);
                                if (teacherStatusBean.getCode() == 0) {
                                    // Concatenating with "" turns the reason into text before it
                                    // is shown.
                                    tvContent.setText("" + teacherStatusBean.getData().getRefusecase());
                                    // Teacher status "2" shows rlApplyFor2 and hides rlApplyFor;
                                    // the project branch below does the reverse, so each flow has
                                    // its own retry row.
                                    if (teacherStatusBean.getData().getStatus().equals("2")) {
                                        rlApplyFor2.setVisibility(View.VISIBLE);
                                        rlApplyFor.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });

                    } else {
                        OkGoUtils.excuteGet("https://api.server.example/app-dev/xrapi/project/getProjectStatus", null, 1, new StrCallback() {
                            @Override
                            public void requestOk(String rsp) {
                                teacherStatusBean = FastJsonUtils.getModel(rsp, TeacherStatusBean.class);
                                if (teacherStatusBean.getCode() == 0) {
                                    tvContent.setText("" + teacherStatusBean.getData().getRefusecase());
                                    if (teacherStatusBean.getData().getStatus().equals("2")) {
                                        rlApplyFor.setVisibility(View.VISIBLE);
                                        rlApplyFor2.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.toolbar, R.id.rl_apply_for, R.id.rl_apply_for2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.rl_apply_for:
            case R.id.rl_apply_for2:
                // Same title test as in initData, so a retry opens the form for the flow whose
                // result was shown.
                if (bundle.getString("title").equals("申请")) {
                    startActivity(new Intent(this, ApplyTeacherActivity.class));
                } else {
                    startActivity(new Intent(this, ApplyForActivity.class));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's annotated views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
