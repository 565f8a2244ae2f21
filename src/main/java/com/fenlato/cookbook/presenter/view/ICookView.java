/*
 * Result sink: success receives an int tag and payload, while failed receives a message.
 */
package com.fenlato.cookbook.presenter.view;

public interface ICookView {
    void success(int code, Object data);
    void failed(String msg);
}
