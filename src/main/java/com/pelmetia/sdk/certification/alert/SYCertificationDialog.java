/*
 * Shows a real-name verification form as a Fragment, sizes its panel from the screen, checks the
 * entered name and ID number, and posts them with signed headers to the certification endpoint.
 * The user id is kept in the fragment arguments so that a recreated instance can read it back in
 * onCreateView. onCreateView binds the views and the submit listener, onViewCreated wires the
 * close control and resizes the panel, and onActivityCreated supplies a default result callback
 * when none was set. A submit builds an SYCertificationInfo from the cleaned inputs and config
 * values, and submitCertificationInfo sends it and reports through the shared result field.
 */
package com.pelmetia.sdk.certification.alert;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmetia.sdk.certification.SYCertificationConfig;
import com.pelmetia.sdk.certification.http.HttpCallBack;
import com.pelmetia.sdk.certification.http.HttpUtils;
import com.pelmetia.sdk.certification.model.SYCertificationInfo;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.utils.LogUtils;
import com.pelmetia.sdk.core.utils.SYInflaterUtils;
import com.pelmetia.sdk.core.utils.ToastUtil;
import com.pelmetia.sdk.open.CertificationResultCallback;
import com.pelmetia.sdk.open.ICallBack;
import com.pelmetia.sdk.open.SYSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * title：实名认证的Fragment
 */
public class SYCertificationDialog extends Fragment {
    private View view;
    /**
     * Panel that onViewCreated resizes; its layout params are cast to LinearLayout.LayoutParams,
     * so its parent in the layout must be a LinearLayout.
     */
    private LinearLayout certification_view;
    private EditText certification_name, certification_number;
    private Button certification_submit;
    // cp回调实体类
    private ICallBack.Result result;
    // 实名认证信息
    private SYCertificationInfo syCertificationInfo;
    // 用户id
    private String uid;

    /**
     * 系统重建Activity时恢复表单用，uid从参数中读回
     */
    public SYCertificationDialog() {
    }

    /**
     * 当前用户id
     *
     * @param uid
     */
    public SYCertificationDialog(String uid) {
        // Setting only the field would be lost when the framework recreates the fragment through
        // the no-arg constructor; the arguments Bundle survives that.
        this.uid = uid;
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments to have been set; the field from the constructor is overwritten here
        // with the same value.
        uid = getArguments().getString("uid");
        // Layout and view ids are looked up by resource name at runtime, so the layout must define
        // every name used here and in onViewCreated.
        view = inflater.inflate(SYInflaterUtils.getLayout(getActivity(), "sy_dialog_certification"), container, false);
        certification_view = view.findViewById(SYInflaterUtils.getId(getActivity(), "sy_certification_view"));
        certification_name = view.findViewById(SYInflaterUtils.getId(getActivity(), "sy_certification_name"));
        certification_number = view.findViewById(SYInflaterUtils.getId(getActivity(), "sy_certification_number"));
        certification_submit = view.findViewById(SYInflaterUtils.getId(getActivity(), "sy_certification_submit"));
        certification_submit.setOnClickListener(clickSubmit);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(SYInflaterUtils.getId(getActivity(), "sy_certification_detach")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(true);
            }
        });

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) certification_view.getLayoutParams();
        Window window = getActivity().getWindow();
        Point size = new Point();
        // 拿到手机显示屏尺寸
        window.getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        float alpha_x, alpha_y;
        // A square screen takes the landscape branch. Landscape 1920x1080: width
        // (int)(1080*0.82*1.1)=974, height (int)(1080*0.694)=749. Portrait 1080x1920: width
        // (int)(1080*0.888)=959, height (int)(1080*0.8)=864. Both branches scale from the shorter
        // side.
        if (screenWidth >= screenHeight) {
            alpha_x = 0.82F;
            alpha_y = 0.694F;
            layoutParams.width = (int) (size.y * alpha_x * 1.1);
            layoutParams.height = (int) (size.y * alpha_y);
        } else {
            alpha_x = 0.888F;
            alpha_y = 0.8F;
            layoutParams.width = (int) (size.x * alpha_x);
            layoutParams.height = (int) (size.x * alpha_y);
        }
        //为控件赋值
        certification_view.setLayoutParams(layoutParams);
    }

    /**
     * Only true detaches; false leaves the form in place. commitAllowingStateLoss lets the detach
     * run even after the activity state was saved.
     */
    public void closeDialog(boolean result) {
        if (result) {
            getFragmentManager().beginTransaction().detach(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 重建后的表单没有setResult，结果仍交给SYSDKManager
        if (result == null) {
            // setResult still replaces this at any later time, since it only assigns the field.
            result = new CertificationResultCallback(SYSDKManager.getInstance(), getActivity(), this);
        }
    }

    // 提交
    public View.OnClickListener clickSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only ASCII spaces are removed, so "张 三" becomes "张三"; tabs and other whitespace
            // stay.
            String certification_name_s = certification_name.getText().toString().replace(" ", "");
            String certification_number_s = certification_number.getText().toString().replace(" ", "");
            if (certification_name_s.equals("")) {
                ToastUtil.showToast("姓名不能为空");
                return;
            }

            // The name is checked in full, while the ID number is only checked for emptiness; its
            // format is left to the server.
            if(!isLegalName(certification_name_s)){
                ToastUtil.showToast("输入的姓名不规范");
                return;
            }

            if (certification_number_s.equals("")) {
                ToastUtil.showToast("身份证号不能为空");
                return;
            }

            syCertificationInfo = new SYCertificationInfo();
            syCertificationInfo.setName(certification_name_s);
            syCertificationInfo.setNumber(certification_number_s);
            // String.valueOf turns a missing config entry into the text "null", so the field is
            // never null here.
            syCertificationInfo.setGame_id(String.valueOf(ConfigInfo.getInstance().getConfigInfo().get("cp_game_id")));
            syCertificationInfo.setGame_key(String.valueOf(ConfigInfo.getInstance().getConfigInfo().get("cp_game_key")));
            syCertificationInfo.setUid(uid);
            submitCertificationInfo(syCertificationInfo);
        }
    };

    /**
     * title：Cp回调接口
     *
     * @param result
     */
    public void setResult(ICallBack.Result result) {
        this.result = result;
    }

    /**
     * 判断姓名是否符合标准
     * @param name
     * @return
     */
    public static boolean isLegalName(String name) {
        //\u00b7 \u2022 中文点
        if (name.contains("·") || name.contains("•")) {
            //双名字，有 中文点
            if (name.matches("^[\\u4e00-\\u9fa5]+[\\u00b7\\u2022][\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        } else {//没有中文点
            if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * title：原样返回参数值
     *
     * @param value
     * @return
     */
    private String urlCode(String value) {
        return value;
    }

    /**
     * title：提交实名认证合法验证
     *
     * @param syCertificationInfo
     */
    private void submitCertificationInfo(SYCertificationInfo syCertificationInfo) {
        // game_key is not sent as a parameter; it only enters the signature built by getSign.
        Map<String, String> params = new HashMap<>();
        params.put("uid", urlCode(syCertificationInfo.getUid()));
        params.put("realname", urlCode(syCertificationInfo.getName()));
        params.put("idcard", urlCode(syCertificationInfo.getNumber()));
        params.put("game_id", urlCode(syCertificationInfo.getGame_id()));
        // Seconds since the epoch; the same t goes into x-time and into the signature, so the two
        // always match.
        long t = System.currentTimeMillis() / 1000;
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "multipart/form-data");
        headMap.put("x-time", urlCode(String.valueOf(t)));
        headMap.put("x-sign", urlCode(getSign(syCertificationInfo, t)));
        HttpUtils.doPost(SYCertificationConfig.SUBMIT_URL, params, headMap, "certification", new HttpCallBack() {
            @Override
            public void doSucess(String jsonResult) {
                // result comes from setResult, or from onActivityCreated for a restored form.
                if (result != null) {
                    result.success("实名认证成功");
                }
            }

            @Override
            public void doFailure(String callBackMsg, int errorCode) {
                // The server's message only reaches the log; the caller always gets the same text
                // and code 1, whatever errorCode was.
                LogUtils.e("ContentValues", "certification_" + callBackMsg);
                postFailure("实名认证失败");
            }

            private void postFailure(String res) {
                if (result != null) {
                    result.failed(res, 1);
                }
            }
        });
    }

    /**
     * 生成签名
     * @param syCertificationInfo
     * @param t
     * @return
     */
    private String getSign(SYCertificationInfo syCertificationInfo, long t) {
        String game_id = syCertificationInfo.getGame_id();
        String number = syCertificationInfo.getNumber();
        String name = syCertificationInfo.getName();
        String uid = syCertificationInfo.getUid();
        String game_key = syCertificationInfo.getGame_key();
        // Fixed order: game_id, number, name, uid, t, game_key. With "10", "X", "张三", "7", 100 and
        // "k" the input is "10X张三7100k". The values are the space-stripped ones from the form.
        String sign = game_id + number + name + uid + t + game_key;
        return HttpUtils.digest(sign);
    }

}
