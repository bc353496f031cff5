package com.lormero.forum.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lormero.forum.entity.BaiduEntity;

public class BaiduLBSUtils {

    public interface LocCallBack {
        void response(BaiduEntity baiduEntity);
    }

    /**
     * Starts the client and hands its next fix to the callback, then stops it. A failed fix comes
     * with its loc type as the error code and no coordinates.
     */
    public void getLocationNum(LocationClient client, LocCallBack callBack) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                BaiduEntity entity = new BaiduEntity();
                int type = location.getLocType();
                entity.setErrorCode(type);
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeCacheLocation) {
                    entity.setLatitude(location.getLatitude());
                    entity.setLongitude(location.getLongitude());
                }
                callBack.response(entity);
            }
        });
        client.start();
    }
}
