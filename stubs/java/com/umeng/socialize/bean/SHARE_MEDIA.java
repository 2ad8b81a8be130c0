/*
 * Plain stand-in for the Umeng social share SDK (com.umeng.socialize.bean): the places a share can
 * go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Far fewer targets than Umeng's own enum lists.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
