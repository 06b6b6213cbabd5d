package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform names (not served): the platforms the app signs in
 * with.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
