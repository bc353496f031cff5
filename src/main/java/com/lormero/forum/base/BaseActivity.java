package com.lormero.forum.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lormero.forum.MainTabActivity;
import com.lormero.forum.wedgit.LoadingView;

/**
 * Screens set their theme in setAppTheme() and their content in init(); every content view gets
 * mLoadingView laid over it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void setAppTheme();

    /**
     * Makes the views that every screen lays over its content.
     */
    public void initExtraViews() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        addLoadingView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addLoadingView();
    }

    private void addLoadingView() {
        initExtraViews();
        if (mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Back by swiping: the system's back gesture already closes the screen.
     */
    public void setSlideBack() {
    }

    public void setUniversalTitle(TextView title) {
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Closes the screen; when it was the task's only screen, the main screen opens in its place.
     */
    public void finishAndGoToMain() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
