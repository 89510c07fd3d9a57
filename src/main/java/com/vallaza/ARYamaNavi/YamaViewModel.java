package com.vallaza.ARYamaNavi;

import unnamed.BaseViewModel;

public final class YamaViewModel extends BaseViewModel {
    /**
     * Defaults to false until set.
     */
    private boolean dispNowButton;

    public final boolean getDispNowButton() {
        return this.dispNowButton;
    }

    public final void setDispNowButton(boolean z) {
        this.dispNowButton = z;
    }
}
