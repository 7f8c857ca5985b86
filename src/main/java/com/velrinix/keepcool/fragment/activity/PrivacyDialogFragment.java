/*
 * Asks the user to accept the privacy policy in a bottom sheet that cannot be cancelled. onCreate
 * sets the style and turns off cancelling. onCreateDialog returns a BottomSheetDialog that
 * stretches to full width, pins to the bottom, clears the sheet's background, and locks the sheet
 * expanded and undraggable. onCreateView inflates the layout, and onViewCreated builds the
 * agreement text with a clickable policy link and wires the two buttons. Only the agree button
 * stores the flag, starts the SDK and dismisses the sheet; disagree only shows a toast.
 */
package com.velrinix.keepcool.fragment.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.sign.UserAgreementActivity;
import com.velrinix.keepcool.app.MyApplication;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PrivacyDialogFragment extends BottomSheetDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // With cancelling off, neither back nor a touch outside the sheet closes it; the agree
        // button's dismiss() is the way out.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An anonymous subclass lets the window and behaviour settings run inside the dialog's own
        // onCreate, after the dialog's setup.
        return new BottomSheetDialog(getContext(), getTheme()) {
            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = getWindow();
                if (window != null) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);

                    // design_bottom_sheet is the Material library's sheet container; making it
                    // transparent leaves only the inflated layout's own background visible.
                    FrameLayout design_bottom_sheet = window.findViewById(R.id.design_bottom_sheet);
                    design_bottom_sheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

                    BottomSheetBehavior<FrameLayout> behavior = getBehavior();
                    // Skipping the collapsed state and forcing STATE_EXPANDED opens the sheet
                    // fully; with dragging off it cannot be swiped away.
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_privacy_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        TextView agreement = view.findViewById(R.id.agreement);

        // Both spans below cover the whole bracketed title, from 0 to its length, so underline and
        // click apply to the same range.
        SpannableString spannableString = new SpannableString("《酷养隐私政策》");

        // 下划线
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("type","2");
                ActivityUtils.startActivity(bundlePrivacy, UserAgreementActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 颜色
                ds.setColor(0xff5580FF);
            }
        }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Appending the SpannableString into the builder keeps its spans, so only the title part
        // is underlined and clickable.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("如您同意")
                .append(spannableString)
            .append("，请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");

        agreement.setText(spannableStringBuilder);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "first" flag is stored as true, then initSdk runs, then the sheet is
                // dismissed.
                SPUtils.getInstance().put("first",true);
                MyApplication.getInstance().initSdk();
                dismiss();
            }
        });
        view.findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open after this toast, so the user remains on the prompt until
                // they agree.
                ToastUtils.showLong("您需同意《酷养隐私政策》\n方可使用本软件");
            }
        });
    }
}
