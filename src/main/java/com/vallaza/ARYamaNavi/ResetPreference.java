/*
 * Lets a settings item restore its stored value to its default.
 */
package com.vallaza.ARYamaNavi;

public interface ResetPreference {
    void resetPreference();
}
