/*
 * Dialog that asks for the login password before a transfer and hands it to a listener set through
 * setOnMimaListener. onCreateView inflates the layout, and onViewCreated wires the two buttons.
 * Cancel only closes the dialog. Confirm closes the dialog and then passes the trimmed text to the
 * listener, if one was set.
 */
package com.velrinix.keepcool.activity.home.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrinix.keepcool.R;

/**
 * 转赠前输入登录密码
 */
public class MimaDialogFragment extends DialogFragment {

    private OnMimaResult onMimaResult;

    public void setOnMimaListener(OnMimaResult onMimaResult) {
        this.onMimaResult = onMimaResult;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mima, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EditText etMima = view.findViewById(R.id.et_mima);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onMimaResult != null) {
                    // Trimming means input of only spaces reaches the listener as an empty string,
                    // and nothing here checks for empty input.
                    onMimaResult.onResult(etMima.getText().toString().trim());
                }
            }
        });
    }

    public interface OnMimaResult {
        void onResult(String mima);
    }
}
