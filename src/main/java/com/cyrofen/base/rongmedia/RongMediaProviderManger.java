/*
 * Holds one RongMediaProvider, created when the class loads and shared by every caller.
 */
package com.cyrofen.base.rongmedia;

public class RongMediaProviderManger {

    private static final RongMediaProvider provider = new RongMediaProvider();

    public static RongMediaProvider getProvider() {
        return provider;
    }
}
