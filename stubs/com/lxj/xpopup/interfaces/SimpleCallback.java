// Stands in for XPopup's SimpleCallback: told when a popup's content has been built.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    public void onCreated(BasePopupView popupView) {
    }
}
