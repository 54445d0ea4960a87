/* Stand-in for the RongCloud IMKit SDK (not served by any registry): told the total unread count. */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
