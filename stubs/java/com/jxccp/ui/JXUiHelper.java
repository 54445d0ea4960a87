/* Stand-in for the JX customer-service SDK (not served by any registry): the UI switches the app sets. */
package com.jxccp.ui;

public class JXUiHelper {
    private static final JXUiHelper INSTANCE = new JXUiHelper();
    private boolean msgBoxEnable = true;
    private boolean showRobotTransferEnable = true;

    public static JXUiHelper getInstance() {
        return INSTANCE;
    }

    public void setMsgBoxEnable(boolean enable) {
        msgBoxEnable = enable;
    }

    public boolean isMsgBoxEnable() {
        return msgBoxEnable;
    }

    public void setShowRobotTransferEnable(boolean enable) {
        showRobotTransferEnable = enable;
    }

    public boolean isShowRobotTransferEnable() {
        return showRobotTransferEnable;
    }
}
