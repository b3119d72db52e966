/*
 * Edits the user's nickname locally and hands the result back to the caller; it makes no network
 * call. The confirm action in the toolbar trims the input, rejects an empty value with a toast,
 * and otherwise sets result code 1 with the "nickName" extra and finishes. onRetry fills the field
 * from the stored User.
 */
package com.zalravan.mft.app.mine.account.AccountManager;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.ClearEditText;

public class ChangeNameActivity extends BaseActivity {


    @BindView(R.id.et_change_name)
    ClearEditText etChangeName;

    private User user;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {
        // The initial text comes only from this retry hook, not from initData or loadData.
        user=PrefsStore.getUser();
        etChangeName.setText(user.getNickName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupRightTextBar(this, "修改昵称", "确认", v -> saveNickname());
    }

    //保存昵称的修改，点击请求
    private void saveNickname() {
        String nickname1=etChangeName.getText().toString().trim();
        // Whitespace-only input trims to length 0 and is rejected like an empty field.
        if(nickname1.length()==0){
            showToast("昵称不能为空");
        }else {
            //跳转回上一页并传回昵称值
            Intent intent=new Intent().putExtra("nickName", nickname1);
            // Result code 1, not RESULT_OK, is what the caller receives with the nickname.
            setResult(1,intent);
            finish();
        }

    }
}
