/*
 * Keeps the dispNowButton flag in a ViewModel, so it outlives configuration changes; it starts
 * false.
 */
package com.vallaza.ARYamaNavi;

import androidx.lifecycle.ViewModel;

public final class YamaViewModel extends ViewModel {
    private boolean dispNowButton;

    public final boolean getDispNowButton() {
        return this.dispNowButton;
    }

    public final void setDispNowButton(boolean z) {
        this.dispNowButton = z;
    }
}
