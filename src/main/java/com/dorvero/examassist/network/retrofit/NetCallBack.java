package com.dorvero.examassist.network.retrofit;

import com.dorvero.examassist.ui.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：用于处理各类接口请求回调的帮助类
 */
public abstract class NetCallBack<T> implements Callback<NetData<T>> {
    private BaseActivity mActivity;

    public NetCallBack(BaseActivity activity){
        mActivity = activity;
    }

    /**
     * 请求成功的回调
     * @param call Call
     * @param response Response
     */
    @Override
    public void onResponse(Call<NetData<T>> call, Response<NetData<T>> response) {
        //回调数据
        if (response.body() != null && response.body().code == 200) {
            onSuccess(response.body().total, response.body().data);
        } else if (response.body() != null) {
            onError(response.body().code, response.body().msg);
        } else {
            onError(-1,null);
        }
    }

    /**
     * 网络请求失败的回调
     * @param call Call
     * @param t Throwable
     */
    @Override
    public void onFailure(Call<NetData<T>> call, Throwable t) {
        if("logout".equals(t.getMessage()) && mActivity != null){
            mActivity.logOut();
        }else{
            onError(-2, t.getMessage());
        }
    }

    /**
     * 调用onSuccess回调来返回相应数据
     * @param total 总数（用于分页）
     * @param data 返回数据T（用于产生各类数据结构）
     */
    protected abstract void onSuccess(int total, T data);

    /**
     * 调用onError回调
     * @param code 错误码
     * @param msg 提示语句
     */
    protected abstract void onError(int code, String msg);

}
