/*
 * Stand-in for the QQ Connect SDK's IUiListener: the three answers of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
