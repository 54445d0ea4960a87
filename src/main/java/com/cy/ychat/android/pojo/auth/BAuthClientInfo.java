/*
 * Read-only client details: a name, an icon and a list of scope strings, which stays null if never
 * filled.
 */
package com.cy.ychat.android.pojo.auth;

import java.util.List;

public class BAuthClientInfo {
    private String clientName;
    private String clientIcon;
    private List<String> scopeList;

    public String getClientName() {
        return clientName;
    }

    public String getClientIcon() {
        return clientIcon;
    }

    public List<String> getScopeList() {
        return scopeList;
    }
}
