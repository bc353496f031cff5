/*
 * Checks that both fields are filled, then sends them to UserService.login with a loading view up.
 * On success it stores the user through UserDataUtils and posts UpdateUserInfoEvent and LoginEvent
 * before closing. A failed request or a non-success answer leaves the screen open with a toast.
 */
package com.lormero.forum.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.apiservice.UserService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.cmd.UpdateUserInfoEvent;
import com.lormero.forum.event.LoginEvent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.StringUtils;

import retrofit2.Call;

/**
 * Sign-in: stores the user the server answers and closes.
 */
public class LoginActivity extends BaseActivity {

    private EditText etUsername;
    private EditText etPassword;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    protected void setAppTheme() {
    }

    private void login() {
        // Only the username is trimmed; spaces in the password are sent as typed.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Nothing is sent while either field is empty.
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            showToast(getString(R.string.login_empty));
            return;
        }
        // The onAfter callback below hides this loading view again.
        mLoadingView.showLoading(false);
        RetrofitUtils.getInstance().creatBaseApi(UserService.class).login(username, password)
                .enqueue(new QfCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> response) {
                        // The user is stored before the events go out, so a listener that reads
                        // the stored user already finds this one.
                        UserDataUtils.getInstance().loginSuccess(response.getData());
                        MyApplication.getBus().post(new UpdateUserInfoEvent());
                        MyApplication.getBus().post(new LoginEvent());
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                        // A failure of the request itself gets a generic network message.
                        showToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> response, int ret) {
                        // A non-success answer shows the server's own text.
                        showToast(response.getText());
                    }
                });
    }
}
