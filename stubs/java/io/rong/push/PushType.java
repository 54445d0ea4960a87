/* Stand-in for the RongCloud push SDK (not served by any registry): the push channels. */
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO }
