/*
 * Shows a fixed layout in a dialog whose window background is transparent, and closes the dialog
 * when its image is tapped.
 */
package com.dorvero.examassist.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvero.examassist.R;

public class TestModelDialog extends Dialog {

    private TextView tvText;

    public TestModelDialog(Context context) {
        super(context);
        // A transparent window background, so only the layout's own shapes show; it must run
        // before setContentView.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_test_model);

        ImageView imageView = findViewById(R.id.iv_image);
        // The listener is attached only to the image, so the switch matches on every call and each
        // tap on the image dismisses the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_image:
                        dismiss();
                        break;
                }
            }
        });
    }
}
