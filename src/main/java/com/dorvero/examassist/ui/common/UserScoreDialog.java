/*
 * Collects four score strings in a dialog. setScore fills the fields, and the confirm button
 * checks that each field is non-empty before passing all four to the registered listener. Cancel
 * just dismisses. Confirm does not dismiss, so closing the dialog after a confirm is up to the
 * caller that set the listener.
 */
package com.dorvero.examassist.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvero.examassist.R;

public class UserScoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Both setScore and onConfirm take the fields in the order yw, sx, yy, fs, which differs from
     * the order they are declared here.
     */
    EditText etYy, etSx, etYw, etFs;

    Button btnCancel, btnConfirm;

    private OnContorlListener mListener;

    public UserScoreDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_user_score);

        etYy = findViewById(R.id.et_yy);
        etSx = findViewById(R.id.et_sx);
        etYw = findViewById(R.id.et_yw);
        etFs = findViewById(R.id.et_fs);

        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    public void setControlListener(OnContorlListener listener) {
        this.mListener = listener;
    }

    /**
     * Each argument goes to its field by name, not by its position in the layout; a null argument
     * shows as empty text.
     */
    public void setScore(String yw, String sx, String yy, String fs) {
        etFs.setText(fs);
        etYw.setText(yw);
        etSx.setText(sx);
        etYy.setText(yy);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Fields are checked in the order fs, yw, sx, yy. Only the first empty one is
                // reported, with its hint text as the message. A field that holds only spaces
                // counts as filled.
                if (etFs.getText().toString().length()==0){
                    Toast.makeText(getContext(), etFs.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etYw.getText().toString().length()==0){
                    Toast.makeText(getContext(), etYw.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etSx.getText().toString().length()==0){
                    Toast.makeText(getContext(), etSx.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etYy.getText().toString().length()==0){
                    Toast.makeText(getContext(), etYy.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, a valid confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.onConfirm(etYw.getText().toString(),
                            etSx.getText().toString(),
                            etYy.getText().toString(),
                            etFs.getText().toString());
                }
                break;
        }
    }

    public interface OnContorlListener {
        void onConfirm(String ywScore, String sxScore, String yyScore, String fsScore);
    }
}
