package com.lormero.forum.util;

import android.os.Build;

public class DeviceUtil {

    /** The maker, e.g. "Xiaomi". */
    public static String getPhoneType() {
        return Build.MANUFACTURER;
    }

    /** The system's name and version, e.g. "Android 15". */
    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** Whether the phone is of this maker (any case), e.g. "xiaomi". */
    public static boolean getPhone(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
