/* Stand-in for the RongCloud contact card module (not served by any registry): supplies the
   contacts a card can be sent for. */
package io.rong.contactcard;

import java.util.List;

import io.rong.imlib.model.UserInfo;

public interface IContactCardInfoProvider {
    void getContactAllInfoProvider(IContactCardInfoCallback callback);

    void getContactAppointedInfoProvider(String userId, String name, String portraitUri, IContactCardInfoCallback callback);

    interface IContactCardInfoCallback {
        void getContactCardInfoCallback(List<? extends UserInfo> list);
    }
}
