package com.dorvero.examassist.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.ui.base.BaseDialogFragment;

/**
 * Offers a new version: shows its name and notes (arguments "VerName", "VerInfor") and opens the
 * download link ("URL", a path on the server, like the images' paths) in the browser. The caller
 * makes it not cancelable, so its own buttons close it.
 */
public class UpdataDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_infor)
    TextView tvInfor;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvVersion.setText("发现新版本：" + getArguments().getString("VerName"));
        tvInfor.setText(getArguments().getString("VerInfor"));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Client.IMAGE_URL + getArguments().getString("URL"))));
        }
        dismiss();
    }
}
