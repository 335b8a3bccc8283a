/*
 * Builds the account page: it shows the logged-in user's name, exam year and remaining VIP days,
 * and routes each tapped entry either to a feature screen or, for a logged-out user, to the login
 * screen. The user object lives in the static MainActivity.mUser. This fragment reads it, and it
 * is overwritten by every user fetch here and cleared by both logout paths. The header is refilled
 * from the server on every resume, while the update check runs once per view creation. VIP access
 * comes through a chain of dialogs: a selection dialog leads to code redemption, Jigou code
 * redemption or the payment screen.
 */
package com.dorvero.examassist.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.VersionData;
import com.dorvero.examassist.network.data.VipData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseFragment;
import com.dorvero.examassist.ui.common.ConfirmDialog;
import com.dorvero.examassist.ui.common.JigouConvertDialog;
import com.dorvero.examassist.ui.common.LoadingDialog;
import com.dorvero.examassist.ui.common.SelectVipConvertDialog;
import com.dorvero.examassist.ui.common.VipDialog;
import com.dorvero.examassist.ui.login.LoginAcitvity;
import com.dorvero.examassist.ui.mine.CollectionSpecialityActivity;
import com.dorvero.examassist.ui.mine.CollectionUniversityActivity;
import com.dorvero.examassist.ui.mine.EditPwdActivity;
import com.dorvero.examassist.ui.mine.MessageListActivity;
import com.dorvero.examassist.ui.mine.UserAchievEditActivity;
import com.dorvero.examassist.ui.mine.UserInforActivity;
import com.dorvero.examassist.ui.pay.PayActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;
import com.dorvero.examassist.ui.wish.WishListActivity;
import com.dorvero.examassist.update.UpdataDialogFragment;

/**
 * The ButterKnife-bound views below are null until binding, so setUserInfor treats a null tvName
 * as the sign that the views are not ready yet.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_infor)
    TextView tvInfor;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;

    /**
     * Set only when the update check returns a non-null result. While it stays null, the update
     * entry reports that the app is already current.
     */
    private VersionData mVersionData;

    /**
     * The dialogs are kept and reused across taps. mVipDialog, mCancelDialog and mVipConfirmDialog
     * get their listener once, when first created. mDialog gets a new listener on every show
     * because that listener captures the current VipData.
     */
    private VipDialog mVipDialog;
    private ConfirmDialog mDialog;
    private ConfirmDialog mCancelDialog;
    private ConfirmDialog mVipConfirmDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the user on every resume, so the header reflects changes made while other
        // screens were in front. The result also replaces the shared MainActivity.mUser. Errors
        // are ignored, which leaves the previous header in place.
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(mActivity) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                MainActivity.mUser = data;
                setUserInfor(data);
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the cached user at once, before the onResume request answers. When no user is
        // cached, the layout's default texts stay.
        if (MainActivity.mUser != null) setUserInfor(MainActivity.mUser);

        // Stays 0 if the package lookup throws, and 0 is still sent to the update check below.
        int versionCode = 0;
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            tvVersion.setText("版本：" + versionName);
        } catch (Exception e) {
        }

        // Runs once per view creation, not on every resume like the user refresh.
        getVersion(versionCode);
    }

    /**
     * One handler serves every clickable entry. Two different login tests are used. Some entries
     * check MainActivity.mUser, while others compare the edit label with the logged-out text,
     * which only the logout paths set and only setUserInfor replaces. The two tests can disagree,
     * for example after a user fetch fails on a fresh start.
     */
    @OnClick({R.id.iv_programme, R.id.tv_data, R.id.tv_edit,
            R.id.tv_speciality, R.id.tv_university,
            R.id.tv_order, R.id.tv_update, R.id.tv_logout,
            R.id.tv_password, R.id.tv_help, R.id.tv_question,
            R.id.tv_vip, R.id.tv_cancel,
            R.id.tv_agreement1, R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_programme:
                getVipInfor();
                break;
            case R.id.tv_data:
                if (MainActivity.mUser == null) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                startActivity(new Intent(mActivity, UserInforActivity.class));
                break;
            case R.id.tv_edit:
                if ("去登录".equals(tvEdit.getText().toString())) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                startActivity(new Intent(mActivity, UserAchievEditActivity.class));
                break;
            case R.id.tv_speciality:
                if (MainActivity.mUser == null) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                startActivity(new Intent(mActivity, CollectionSpecialityActivity.class));
                break;
            case R.id.tv_university:
                if (MainActivity.mUser == null) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                startActivity(new Intent(mActivity, CollectionUniversityActivity.class));
                break;
            case R.id.tv_order:
                mActivity.showToast("敬请期待");
                break;
            case R.id.tv_update:
                // The update dialog receives the download link, version name and change text under
                // the keys URL, VerName and VerInfor. setCancelable(false) stops back presses and
                // outside touches from closing it.
                if (mVersionData != null) {
                    UpdataDialogFragment newFragment = new UpdataDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", mVersionData.downloadlink);
                    bundle.putString("VerName", mVersionData.versionname);
                    bundle.putString("VerInfor", mVersionData.content);
                    newFragment.setArguments(bundle);
                    newFragment.setCancelable(false);
                    newFragment.show(getFragmentManager(), "DialogFragment");
                } else {
                    mActivity.showToast("当前已是最新版本");
                }
                break;
            case R.id.tv_logout:
                // Local logout: the header is reset to the logged-out texts and the agreement row
                // and account-cancel entry are hidden. Then a null token is passed to Client, the
                // shared user is cleared and the login screen opens. No server call is made here,
                // unlike the cancel-account path.
                tvName.setText("未登录");
                tvInfor.setText("请登录查看更多");
                tvEdit.setText("去登录");
                tvVipTime.setText("您的VIP剩余0天");
                tvEdit.setCompoundDrawables(null, null, null, null);
                llAgreement.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                Client.setToken(mActivity, null);
                MainActivity.mUser = null;
                startActivity(new Intent(mActivity, LoginAcitvity.class));
                break;
            case R.id.tv_password:
                if ("去登录".equals(tvEdit.getText().toString())) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                startActivity(new Intent(mActivity, EditPwdActivity.class));
                break;
            case R.id.tv_help:
                // The help and question entries open the same list screen and differ only in the
                // type extra, -1 or -2.
                startActivity(new Intent(mActivity, MessageListActivity.class).putExtra("type", -1));
                break;
            case R.id.tv_question:
                startActivity(new Intent(mActivity, MessageListActivity.class).putExtra("type", -2));
                break;
            case R.id.tv_vip:
                if (MainActivity.mUser == null) {
                    startActivity(new Intent(mActivity, LoginAcitvity.class));
                    return;
                }
                showVipConvertDialog();
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_agreement1:
                // Both agreement entries open WebSimpleActivity with agree set to true and a
                // different key string.
                startActivity(new Intent(mActivity, WebSimpleActivity.class)
                        .putExtra("agree", true)
                        .putExtra("key", "user_xieyi"));
                break;
            case R.id.tv_agreement2:
                startActivity(new Intent(mActivity, WebSimpleActivity.class)
                        .putExtra("agree", true)
                        .putExtra("key", "user_newyinsi"));
                break;
        }
    }

    /**
     * A selection result of 1 opens VIP code redemption, 2 opens Jigou code redemption and 3 opens
     * the payment screen. Any other value only closes the selection dialog. The selection dialog
     * is always dismissed before the next step opens. showConfirmDialog builds the same chain for
     * VIP type -1.
     */
    private void showVipConvertDialog() {
        SelectVipConvertDialog convert = new SelectVipConvertDialog();
        convert.setControlListener(new SelectVipConvertDialog.OnContorlListener() {
            @Override
            public void onConfirm(int type) {
                convert.dismiss();
                switch (type) {
                    case 1:
                        showVipCodeDialog();
                        break;
                    case 2:
                        showJigouCodeDialog();
                        break;
                    case 3:
                        showPayDialog();
                        break;
                }
            }
        });
        convert.show(getFragmentManager(), "vip code");
    }

    private void showPayDialog() {
        startActivity(new Intent(mActivity, PayActivity.class));
    }

    private void showJigouCodeDialog() {
        // A fresh loading dialog and code dialog are made on each call, so the listener works on
        // these instances. On confirm, the code dialog closes and the loading dialog stays up
        // until conversionVip answers; both outcomes dismiss it. After a success the user is
        // refetched so the header shows the new VIP days, and errors from that refetch are
        // ignored.
        LoadingDialog loadingDialog = new LoadingDialog(getLifecycleActivity());
        JigouConvertDialog convert = new JigouConvertDialog();
        convert.setControlListener(new JigouConvertDialog.OnContorlListener() {
            @Override
            public void onConfirm(String code) {
                convert.dismiss();
                loadingDialog.show();
                Client.getApi().conversionVip(code).enqueue(new NetCallBack<String>(mActivity) {
                    @Override
                    protected void onSuccess(int total, String data) {
                        loadingDialog.dismiss();
                        mActivity.showToast("兑换成功");
                        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(mActivity) {
                            @Override
                            protected void onSuccess(int total, LoginData.User data) {
                                MainActivity.mUser = data;
                                setUserInfor(data);
                            }

                            @Override
                            protected void onError(int code, String message) {

                            }
                        });
                    }

                    @Override
                    protected void onError(int code, String message) {
                        loadingDialog.dismiss();
                        mActivity.showToast(message);
                    }
                });
            }
        });
        convert.show(getFragmentManager(), "Jigou code");
    }

    /**
     * Fills the header from a user. Nothing happens when the views are not bound or data is null.
     * A null gaokaoyear shows an empty year. A null vipDays leaves whatever tvVipTime already
     * shows, such as the zero-days text set by logout. Replacing the edit label's logged-out text
     * is what lets the label-based login checks in onViewClicked pass.
     */
    public void setUserInfor(LoginData.User data) {
        if (tvName != null && data != null) {
            tvName.setText(data.nickname);
            tvInfor.setText("高考年份：" + (data.gaokaoyear != null ? data.gaokaoyear : ""));
            tvEdit.setText("完善信息");
            Drawable drawable = getResources().getDrawable(R.mipmap.add_score_icon);
            // setCompoundDrawables uses the bounds exactly as set, so without explicit bounds the
            // icon would have no size and would not be visible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEdit.setCompoundDrawables(drawable, null, null, null);
            if (data.vipDays != null) {
                tvVipTime.setText("您的VIP剩余" + data.vipDays + "天");
            }
            llAgreement.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server whether the wish list may open. Type 0 opens it. Types -1, -2 and -3 show a
     * confirm dialog. Any other type shows data.msg as a toast. A null result does nothing, and a
     * failure shows the error message.
     */
    private void getVipInfor() {
        Client.getApi().isVip().enqueue(new NetCallBack<VipData>(mActivity) {
            @Override
            protected void onSuccess(int total, VipData data) {
                if (data != null) {
                    if (data.type == 0) {
                        startActivity(new Intent(mActivity, WishListActivity.class));
                    } else if (data.type == -1 || data.type == -2 || data.type == -3) {
                        showConfirmDialog(data);
                    } else {
                        mActivity.showToast(data.msg);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                mActivity.showToast(message);
            }
        });
    }

    /**
     * The dialog instance is reused, but its listener is replaced on each call because it captures
     * this call's data. On confirm, -1 opens the VIP selection dialog and -3 refetches the user
     * before opening the score edit screen; -2 has no confirm action. The message is fixed text
     * for -1 and -2 and the server's msg for -3.
     */
    private void showConfirmDialog(VipData data) {
        if (mDialog == null) {
            mDialog = new ConfirmDialog();
        }
        mDialog.setControlListener(new ConfirmDialog.OnContorlListener() {
            @Override
            public void onConfirm() {
                if (data.type == -1) {
                    SelectVipConvertDialog convert = new SelectVipConvertDialog();
                    convert.setControlListener(new SelectVipConvertDialog.OnContorlListener() {
                        @Override
                        public void onConfirm(int type) {
                            convert.dismiss();
                            switch (type) {
                                case 1:
                                    showVipCodeDialog();
                                    break;
                                case 2:
                                    showJigouCodeDialog();
                                    break;
                                case 3:
                                    showPayDialog();
                                    break;
                            }
                        }
                    });
                    convert.show(getFragmentManager(), "vip code");
                } else if (data.type == -3) {
                    getUserInfor();
                }
            }
        });
        if (data.type == -1) {
            mDialog.setInfor("您当前是普通账号，此功能需要开通VIP账号才能使用，是否立即开通?");
        } else if (data.type == -2) {
            mDialog.setInfor("可至线下移动营业厅办理服务，产品名称:高考王者(升级版年包)");
        } else {
            mDialog.setInfor(data.msg);
        }
        mDialog.show(getFragmentManager(), "buy vip");
    }

    /**
     * The listener is attached only when the dialog is first created. Confirming calls logout() on
     * the server. On success, the returned string is shown and the header, token and shared user
     * are reset as in the local logout, but no login screen is opened. On error only the message
     * is shown, and the user stays logged in.
     */
    private void showCancelDialog() {
        if (mCancelDialog == null) {
            mCancelDialog = new ConfirmDialog();
            mCancelDialog.setControlListener(new ConfirmDialog.OnContorlListener() {
                @Override
                public void onConfirm() {
                    Client.getApi().logout().enqueue(new NetCallBack<String>(mActivity) {
                        @Override
                        protected void onSuccess(int total, String data) {
                            mActivity.showToast(data);
                            tvName.setText("未登录");
                            tvInfor.setText("请登录查看更多");
                            tvEdit.setText("去登录");
                            tvVipTime.setText("您的VIP剩余0天");
                            tvEdit.setCompoundDrawables(null, null, null, null);
                            llAgreement.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);

                            Client.setToken(mActivity, null);
                            MainActivity.mUser = null;
                        }

                        @Override
                        protected void onError(int code, String message) {
                            mActivity.showToast(message);
                        }
                    });
                }
            });
        }
        mCancelDialog.setInfor("账号一旦注销成功后，该手机号码将无法再次申请新账号！");
        mCancelDialog.show(getFragmentManager(), "buy vip");
    }

    /**
     * The dialog's four inputs (phone, code, captcha code and uuid) are sent to exchangeVip. On
     * success the dialog closes, the success dialog appears and the user is refetched. Only the
     * VIP days text is updated from that fetch, and MainActivity.mUser is left as it was. On error
     * the message is shown and the dialog is asked to load a new captcha image, so a retry does
     * not reuse the old one.
     */
    private void showVipCodeDialog() {
        if (mVipDialog == null) {
            mVipDialog = new VipDialog();
            mVipDialog.setControlListener(new VipDialog.OnContorlListener() {
                @Override
                public void onConfirm(String phone, String code, String captchaCode, String uuid) {
                    Client.getApi().exchangeVip(phone, code, captchaCode, uuid)
                            .enqueue(new NetCallBack<String>(mActivity) {
                                @Override
                                protected void onSuccess(int total, String data) {
                                    mVipDialog.dismiss();
                                    showVipConfirmDialog();
                                    Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(mActivity) {
                                        @Override
                                        protected void onSuccess(int total, LoginData.User data) {
                                            if (data.vipDays != null) {
                                                tvVipTime.setText("您的VIP剩余" + data.vipDays + "天");
                                            }
                                        }

                                        @Override
                                        protected void onError(int code, String message) {

                                        }
                                    });
                                }

                                @Override
                                protected void onError(int code, String message) {
                                    mActivity.showToast(message);
                                    mVipDialog.getCaptchaImage();
                                }
                            });
                }
            });
        }
        mVipDialog.show(getFragmentManager(), "vip code");
    }

    /**
     * The success dialog has an empty confirm listener and only displays the exchange result.
     */
    private void showVipConfirmDialog() {
        if (mVipConfirmDialog == null) {
            mVipConfirmDialog = new ConfirmDialog();
            mVipConfirmDialog.setControlListener(new ConfirmDialog.OnContorlListener() {
                @Override
                public void onConfirm() {

                }
            });
        }
        mVipConfirmDialog.setInfor("Vip兑换成功");
        mVipConfirmDialog.show(getFragmentManager(), "vip confirm");
    }

    /**
     * Used for VIP type -3. It stores the fetched user in MainActivity.mUser and then opens the
     * score edit screen. The header is not refreshed here, and on error nothing opens.
     */
    private void getUserInfor() {
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(mActivity) {

            @Override
            protected void onSuccess(int total, LoginData.User data) {
                MainActivity.mUser = data;
                startActivity(new Intent(mActivity, UserAchievEditActivity.class));
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    /**
     * Sends the installed versionCode to the server and treats any non-null result as an available
     * update: it is stored for the update entry and the ivUpdate badge is shown. A null result or
     * an error leaves mVersionData null, so tapping the update entry then shows the
     * already-current toast.
     */
    private void getVersion(int versionCode) {
        Client.getApi().autoUpdate(versionCode).enqueue(new NetCallBack<VersionData>(mActivity) {
            @Override
            protected void onSuccess(int total, VersionData data) {
                if (data != null) {
                    mVersionData = data;
                    ivUpdate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }
}
