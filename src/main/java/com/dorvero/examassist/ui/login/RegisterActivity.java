/*
 * Sign-up screen: it collects a phone number, an SMS code and a password typed twice, checks them
 * locally, then asks for location permission and sends the registration through Client's API. The
 * permission reply decides the route. When permission is granted, the last known position is read
 * and turned into province and city by a reverse-geocoding call through ClientAMap, whose reply or
 * failure triggers doRegister(), which performs the registration. When permission is refused or
 * no position is known, doRegister() runs at once with the position fields unset. After a code is
 * sent, a Handler counts down one-second messages from sixty and keeps the send button disabled
 * until it reaches zero.
 */
package com.dorvero.examassist.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AMapPositionInfo;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.ClientAMap;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.iv_show_confirm)
    ImageView ivShowConfirm;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so the handler never touches the button of a destroyed
        // screen.
        mHandler.removeMessages(COUNTDOWN);
        // Stops the location updates that getLocation started when no cached fix was there.
        if (mLocationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The only request in this class uses code 1 and asks for fine and coarse location, and
        // just the first result, fine location, is checked here. Any other outcome, an interrupted
        // request with no results included, still registers, with province and city null and
        // lat/lon at 0.0, which String.valueOf sends as "0.0".
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            getPosition();
        } else {
            doRegister();
        }
    }

    @OnClick({R.id.ibtn_back, R.id.iv_show_pwd, R.id.iv_show_confirm, R.id.btn_code, R.id.btn_register, R.id.tv_login,R.id.tv_agreement1,R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_code://获取验证码
                getCode();
                break;
            case R.id.iv_show_pwd://展示明文
                // Same toggle as the login screen. Type InputType.TYPE_CLASS_TEXT means the
                // password is shown, so a tap hides it; any other type makes it visible.
                if (etPwd.getInputType() != InputType.TYPE_CLASS_TEXT) {//展现
                    ivShowPwd.setImageResource(R.mipmap.password_show);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {//隐藏
                    ivShowPwd.setImageResource(R.mipmap.password_hidden);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.iv_show_confirm://展示明文再次确认密码
                // Toggles the confirmation field independently of the password field, each with
                // its own icon.
                if (etPwdConfirm.getInputType() != InputType.TYPE_CLASS_TEXT) {//展现
                    ivShowConfirm.setImageResource(R.mipmap.password_show);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {//隐藏
                    ivShowConfirm.setImageResource(R.mipmap.password_hidden);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_login://已有账号立即登录
                // Starts a new login screen rather than finishing this one, so this registration
                // screen stays underneath it in the back stack.
                startActivity(new Intent(this, LoginAcitvity.class));
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_agreement1:
                startActivity(new Intent(this, WebSimpleActivity.class).putExtra("agree",true).putExtra("key","user_xieyi"));
                break;
            case R.id.tv_agreement2:
                startActivity(new Intent(this, WebSimpleActivity.class).putExtra("agree",true).putExtra("key","user_yinsiplus"));
                break;
        }
    }

    /**
     * Seconds left before another code may be requested. It is set to 60 on a successful send and
     * lowered by one for each handled message.
     */
    private int mCountdown;

    /**
     * Message what-code used both to schedule ticks and to remove them in onDestroy.
     */
    private final int COUNTDOWN = 1281;

    /**
     * Runs on the thread that created the activity, so it may update btnCode directly. Every
     * message, whatever its what-code, counts as one tick.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            mCountdown--;
            showCountdown();
            return true;
        }
    });

    /**
     * 获取验证码
     */
    private void getCode() {
        if (etPhone.getText().toString().length() == 0) {
            showToast(etPhone.getHint().toString());
        } else {
            // The countdown starts only after the server confirms the send. On error the button
            // stays enabled, so the user can retry at once.
            Client.getApi().sendCaptcha(etPhone.getText().toString(), 0).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("验证码发送成功");
                    // Example: 60 shows "(60)", the first tick after one second shows "(59)", and
                    // the tick that reaches 0 restores the label, so the button stays locked for
                    // about 60 seconds.
                    mCountdown = 60;
                    btnCode.setText("(" + mCountdown + ")");
                    btnCode.setEnabled(false);
                    mHandler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                }

                @Override
                protected void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }

    private void showCountdown() {
        // Each positive value schedules the next tick. Reaching zero stops the chain and
        // re-enables the button.
        if (mCountdown <= 0) {
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        } else {
            btnCode.setText("(" + mCountdown + ")");
            mHandler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
    }
    public Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, so the choice below never picks a switched-off one.
        List<String> providers = locationManager.getProviders(true);
        if (providers == null) return null;

        // 有网络定位时优先使用网络定位
        String locProvider;
        // Network wins whenever it is enabled; GPS is used only when it is enabled and network is
        // not. Example: [gps, network, passive] picks network, [gps, passive] picks gps, and
        // [passive] returns null.
        if (providers.contains(LocationManager.GPS_PROVIDER) && !providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            Log.v("wxbnb", "getLocation: 没有可用的位置提供器");
            return null;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有定位权限", Toast.LENGTH_LONG).show();
            return null;
        }

        // A cached fix is returned immediately, with no wait for a fresh one.
        Location location = locationManager.getLastKnownLocation(locProvider);
        if (location != null) {
            Log.v("wxbnb", "1纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
            return location;
        } else {
            // 注册位置监听器,定位频率; kept so that onDestroy removes it
            locationManager.requestLocationUpdates(locProvider, 1000, 0, mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            });
            Location location2 = locationManager.getLastKnownLocation(locProvider);
            if(location2 != null){
                Log.v("wxbnb", "2纬度：" + location2.getLatitude() +"经度："+location2.getLongitude());
            }
            return location2;
        }
    }
    private LocationListener mLocationListener;
    /**
     * Filled only by getPosition and its geocoding reply. Until then city and province are null
     * and lon/lat are 0.0, and doRegister sends whatever they hold.
     */
    private String city;
    private String province;
    private double lon;
    private double lat;
    private void doRegister(){
        // Submits the registration: phone, password and code, then province and city, then
        // latitude and longitude as strings, in that order.
        Client.getApi().register(etPhone.getText().toString(), etPwd.getText().toString(), etCode.getText().toString(),
                province,city,String.valueOf(lat),String.valueOf(lon)).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                showToast("注册成功");
                finish();
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }
        });
    }
    private void getPosition(){
        Location lastKnownLocation = getLocation(this);
        if (lastKnownLocation != null) {
            lon = lastKnownLocation.getLongitude();
            lat = lastKnownLocation.getLatitude();
            // Coordinates go to the geocoder as "lon,lat", longitude first; for example, lon 120.1
            // and lat 30.2 give "120.1,30.2".
            ClientAMap.getApi().regeo("json", lon+","+lat, "YOUR_AMAP_KEY")
                    .enqueue(new Callback<AMapPositionInfo>() {
                        @Override
                        public void onResponse(Call<AMapPositionInfo> call, Response<AMapPositionInfo> response) {
                            // Province and city come from the body's regeocode address component;
                            // an error reply without one registers with them unset.
                            AMapPositionInfo info = response.body();
                            if (info != null && info.getRegeocode() != null && info.getRegeocode().getAddressComponent() != null) {
                                city = info.getRegeocode().getAddressComponent().getCity();
                                province = info.getRegeocode().getAddressComponent().getProvince();
                            }
                            doRegister();
                        }

                        @Override
                        public void onFailure(Call<AMapPositionInfo> call, Throwable t) {
                            doRegister();
                        }
                    });
        } else {
            doRegister();
        }
    }
    /**
     * 注册
     */
    private void register() {
        // Checks run in this order and stop at the first failure, so the agreement box is checked
        // before the password rules and the confirmation field is checked last. Example:
        // "abc12345" has length 8 and both a digit and a letter, so it passes. "12345678" passes
        // the length check but fails the mix check.
        if (etPhone.getText().toString().length() == 0) {
            showToast(etPhone.getHint().toString());
        } else if (etCode.getText().toString().length() == 0) {
            showToast(etCode.getHint().toString());
        } else if (etPwd.getText().toString().length() == 0) {
            showToast(etPwd.getHint().toString());
        } else if (!cbAgreement.isChecked()) {
            showToast("请阅读并同意《隐私协议政策》");
        } else if (etPwd.getText().toString().length() < 8) {
            showToast("密码限定为8-20位");
        } else if (!isDigitAndLetter(etPwd.getText().toString())) {
            showToast("密码必须是数字加字母组合");
        } else if (etPwdConfirm.getText().toString().length() == 0) {
            showToast(etPwdConfirm.getHint().toString());
        } else if (!etPwd.getText().toString().equals(etPwdConfirm.getText().toString())) {
            showToast("密码不一致");
        } else {
            // Registration continues in onRequestPermissionsResult, where request code 1 is the
            // value checked.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }


    }

    /**
     * 判断字符串是否是数字和字母的组合
     *
     * @param str 输入字符串
     * @return 返回boolean值
     */
    public static boolean isDigitAndLetter(String str) {
        // Both flags start false, so an empty string returns false. The loop keeps going after
        // both flags are set and checks every character.
        boolean isDigit = false, isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit and isLetter accept any Unicode digit or letter, so a non-Latin
            // letter such as a Chinese character also satisfies the letter requirement.
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isDigit && isLetter;
    }


}
