/*
 * Shows a single image. onCreate reads the "url" extra, puts Client.BASE_URL in front of it and
 * has Glide load the result into the bound ImageView. The back button leaves the screen the same
 * way the system back key does.
 */
package com.dorvero.examassist.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.ui.base.BaseActivity;

public class PicActivity extends BaseActivity {

    public static String mContent;

    @BindView(R.id.iv_content)
    ImageView ivContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // Plain concatenation with no separator added, so an extra of "img/a.png" is appended
        // directly after whatever Client.BASE_URL ends with.
        Glide.with((Activity) this).load(Client.BASE_URL + url).into(ivContent);
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {

        onBackPressed();
    }

}
