/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (not served): receives the fixes
 * of a LocationClient it is registered with, on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
