/*
 * Keeps the signed-in user as one JSON string under a single settings key. loginSuccess serializes
 * the entity, and every getter reads and parses that string again, so each call pays a settings
 * read and a JSON parse but sees the latest write. When nothing is stored, the getters report
 * null, or 0 for the uid.
 */
package com.wangjing.dbhelper.utils;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

/**
 * The signed-in user, kept as JSON in the settings so that it outlives the process.
 */
public class UserDataUtils {

    private static final String KEY = "user_data";
    /**
     * Created eagerly; the class holds no state beyond the constant key.
     */
    private static final UserDataUtils instance = new UserDataUtils();

    public static UserDataUtils getInstance() {
        return instance;
    }

    public void loginSuccess(UserDataEntity entity) {
        SpUtils.getInstance().putString(KEY, JSON.toJSONString(entity));
    }

    public UserDataEntity getUserDataEntity() {
        String json = SpUtils.getInstance().getString(KEY, null);
        // Only the null default yields null here; any stored string is handed to fastjson.
        return json == null ? null : JSON.parseObject(json, UserDataEntity.class);
    }

    public boolean isLogin() {
        return getUserDataEntity() != null;
    }

    /**
     * 0 when signed out.
     */
    public int getUid() {
        UserDataEntity entity = getUserDataEntity();
        return entity == null ? 0 : entity.getUid();
    }

    public String getUserName() {
        UserDataEntity entity = getUserDataEntity();
        return entity == null ? null : entity.getUsername();
    }

    public String getFaceurl() {
        UserDataEntity entity = getUserDataEntity();
        return entity == null ? null : entity.getFaceurl();
    }

    public String getPhone() {
        UserDataEntity entity = getUserDataEntity();
        return entity == null ? null : entity.getPhone();
    }
}
